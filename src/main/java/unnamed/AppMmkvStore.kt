/*
 * Holds the logged-in session: the token goes to NetworkTokenStore, while the user JSON and login
 * method are written to MMKV and mirrored into Compose states. init() must run before any state or
 * clearSession is touched, since each reads mmkv. Login, fetch, bind and profile calls all go
 * through the repository and then saveUser. handleLoginResult stores the token, login method and
 * user, then reports the login. Logout and clearSession clear the token, the stored keys and the
 * states together.
 */
package unnamed

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.lanbevik.base.network.NetworkTokenStore
import com.lanbevik.base.social.SocialAuthResult
import com.lanbevik.pindou.success.network.LoginData
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.network.UpdateUserProfileRequest
import com.lanbevik.pindou.success.network.UserData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.tencent.mmkv.MMKV
import kotlin.coroutines.cancellation.CancellationException

/**
 * 登录会话单例。
 *
 * 注意：token 仍通过 [NetworkTokenStore] 维护。
 */
object AppMmkvStore {
    /**
     * MMKV key for the user serialized by userAdapter; saveUser writes it and clearSession removes
     * it.
     */
    private const val KEY_CURRENT_USER_JSON = "current_user_json"
    private const val KEY_CURRENT_LOGIN_METHOD = "current_login_method"

    /**
     * The session states below read this on first use, so they fail with this error until init()
     * has set MmkvHolder.mmkv.
     */
    val mmkv: MMKV
        get() = MmkvHolder.mmkv
            ?: error("AppMmkvStore 未初始化，请在 Application.onCreate 中调用 AppMmkvStore.init()")

    // 须在 currentUserState 之前初始化，恢复本地用户时要用到
    val userAdapter: JsonAdapter<UserData> by lazy {
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(UserData::class.java)
    }

    /** 可观察的当前登录用户。 */
    val currentUserState: MutableState<UserData?> by lazy {
        // A blank stored value or JSON that fails to parse both give null, so bad stored data
        // reads as logged out instead of throwing.
        mutableStateOf(
            (mmkv.decodeString(KEY_CURRENT_USER_JSON, "") ?: "").let { json ->
                if (json.isBlank()) null
                else runCatching { userAdapter.fromJson(json) }.getOrNull()
            }
        )
    }

    /** 当前登录方式。 */
    val currentLoginMethodState: MutableState<String> by lazy {
        // A missing key or a null decode both end as an empty string.
        mutableStateOf(mmkv.decodeString(KEY_CURRENT_LOGIN_METHOD, "") ?: "")
    }

    val refreshTick: MutableState<Int> = mutableStateOf(0)

    /** 初始化本地存储，须在 Application.onCreate 中、首次使用会话前调用。 */
    fun init(context: Context) {
        // MMKV must be initialized before defaultMMKV() can be used, so these two calls have to
        // stay in this order.
        MMKV.initialize(context)
        MmkvHolder.mmkv = MMKV.defaultMMKV()
    }

    fun clearSession() {
        // Touching currentUserState here can trigger its lazy load from mmkv first, so this also
        // needs init().
        NetworkTokenStore.clear()
        mmkv.removeValueForKey(KEY_CURRENT_USER_JSON)
        mmkv.removeValueForKey(KEY_CURRENT_LOGIN_METHOD)
        currentUserState.value = null
        currentLoginMethodState.value = ""
    }

    @JvmStatic
    fun getCurrentUser(): UserData? = currentUserState.value

    @JvmStatic
    fun isLoggedIn(): Boolean {
        val token = NetworkTokenStore.token
        // Both must be present: a token with no cached user counts as not logged in here, and
        // checkLogin then tries a remote fetch.
        return !token.isNullOrBlank() && getCurrentUser() != null
    }

    /** 判断是否已登录：本地先认定，再远程校验 token 有效性。 */
    suspend fun checkLogin(): Boolean {
        if (isLoggedIn()) return true
        val token = NetworkTokenStore.token
        if (token.isNullOrBlank()) return false
        // A successful fetch also saves the user, so later isLoggedIn calls pass locally. Any
        // other failure gives false, but cancellation is rethrown so the coroutine still stops.
        return runCatching {
            fetchCurrentUser()
            true
        }.onFailure { if (it is CancellationException) throw it }.getOrElse { false }
    }

    fun saveUser(user: UserData) {
        // The observable state changes before the JSON is written, so the UI sees the new user
        // even if encoding fails afterwards.
        currentUserState.value = user
        val text = userAdapter.toJson(user)
        mmkv.encode(KEY_CURRENT_USER_JSON, text)
    }

    /**
     * 拉取当前用户信息并写入本地会话。
     */
    suspend fun fetchCurrentUser(): UserData {
        val user = PindouRepository.me()
        saveUser(user)
        return user
    }

    suspend fun bindPhone(phone: String, code: String): UserData {
        val user = PindouRepository.bindPhone(phone, code)
        saveUser(user)
        return user
    }

    suspend fun updateProfile(request: UpdateUserProfileRequest): UserData {
        val user = PindouRepository.updateMe(request)
        saveUser(user)
        return user
    }

    suspend fun logout() {
        try {
            PindouRepository.logout()
        } catch (e: Exception) {
            // On cancellation the local session is still cleared before rethrowing; every other
            // error falls through to the clearSession below.
            if (e is CancellationException) { clearSession(); throw e }
            // 远程登出失败时仍清理本地会话
        }
        clearSession()
    }

    /** 第三方授权登录，按平台记录登录方式。 */
    suspend fun socialLogin(result: SocialAuthResult): UserData? {
        val data = PindouRepository.oauthLogin(result)
        // Matching ignores case, so "WeChat" or "WX" both get the fixed label; an unknown provider
        // such as "Apple" is kept with its original casing.
        val method = when (result.provider.lowercase()) {
            "wechat", "weixin", "wx" -> "微信"
            "qq" -> "QQ"
            else -> result.provider
        }
        return handleLoginResult(data, method)
    }

    suspend fun phoneCodeLogin(phone: String, code: String): UserData? {
        val data = PindouRepository.phoneCodeLogin(phone, code)
        return handleLoginResult(data, "手机号")
    }

    fun handleLoginResult(data: LoginData, method: String): UserData? {
        NetworkTokenStore.setToken(data.token)
        mmkv.encode(KEY_CURRENT_LOGIN_METHOD, method)
        currentLoginMethodState.value = method
        val user = data.user
        // Throws IllegalStateException with this message when the response has no user.
        checkNotNull(user) { "login response missing user" }
        saveUser(user)
        // Logs only the last four characters of the id, e.g. id 1234567 gives "4567".
        Log.d("DataNexusAPI", "identified local user id suffix=${user.id.toString().takeLast(4)}")
        AttributionReporter.track(
            "LOGIN",
            parameters = mapOf("method" to method, "is_success" to true)
        )
        // A new user gets a REGISTER event in addition to the LOGIN event above, with the same
        // method.
        if (data.isNewUser) {
            AttributionReporter.track(
                "REGISTER",
                parameters = mapOf("method" to method, "is_success" to true)
            )
        }
        return user
    }
}
