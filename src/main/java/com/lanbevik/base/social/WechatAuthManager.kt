/*
 * Runs a WeChat sign-in in two steps. login stores the caller's callback and a random state token,
 * then sends an authorization request to the WeChat app. The result comes back through
 * handleIntent, which passes the response to handleResp and closes the hosting activity.
 * handleResp checks the returned state against the stored one; if an app secret is configured,
 * fetchWechatUserInfo swaps the code for tokens and then profile data over HTTP, otherwise only
 * the code is reported. The object keeps the latest callback and pending state between calls, so
 * login must run before the response is handled.
 */
package com.lanbevik.base.social

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.security.SecureRandom

object WechatAuthManager {
    /**
     * Main.immediate makes launched fetches resume on the main thread, so their callbacks fire
     * there; SupervisorJob stops one failed child from cancelling the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val client by lazy { OkHttpClient.Builder().build() }
    private const val PROVIDER = "wechat"
    /**
     * Shared by login and handleResp; each new login replaces the previous caller's callback.
     */
    private var callback: SocialAuthCallback? = null
    /**
     * Set by each login and cleared by each handled response, so one login can match at most one
     * response.
     */
    private var pendingState: String? = null
    private val random by lazy { SecureRandom() }

    /**
     * Early errors go straight to the given callback; the installed-app check runs only after the
     * callback is stored.
     */
    fun login(context: Context, callback: SocialAuthCallback) {
        val appId = SocialSdk.config.wxAppId
        if (appId.isBlank()) {
            callback.onError("WX_APP_ID is empty")
            return
        }
        this.callback = callback
        val api = WXAPIFactory.createWXAPI(context.applicationContext, appId, true)
        api.registerApp(appId)
        if (!api.isWXAppInstalled) {
            callback.onError("WeChat is not installed")
            return
        }
        val requestState = newState()
        pendingState = requestState
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = requestState
        }
        api.sendReq(req)
    }

    private fun newState(): String {
        val bytes = ByteArray(16)
        random.nextBytes(bytes)
        // %02x pads each byte to two lowercase hex digits (10 becomes 0a, -1 becomes ff), so the
        // suffix is always 32 characters.
        return "pindou_wechat_login_" + bytes.joinToString("") { "%02x".format(it) }
    }

    /**
     * Meant for the activity that receives WeChat's result; that activity is finished once a
     * response is handled, or at once when no app ID is set.
     */
    fun handleIntent(activity: Activity, intent: Intent?) {
        val appId = SocialSdk.config.wxAppId
        if (appId.isBlank()) {
            callback?.onError("WX_APP_ID is empty")
            activity.finish()
            return
        }
        val api = WXAPIFactory.createWXAPI(activity, appId, false)
        api.handleIntent(intent, object : IWXAPIEventHandler {
            override fun onReq(req: BaseReq) {
                // Only responses are handled here.
            }

            override fun onResp(resp: BaseResp) {
                handleResp(resp)
                activity.finish()
            }
        })
    }

    private fun handleResp(resp: BaseResp?) {
        // Reading and clearing the state before branching means any response, success or error,
        // uses it up.
        val expectedState = pendingState
        pendingState = null
        when (resp?.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                val authResp = resp as? SendAuth.Resp
                val code = authResp?.code.orEmpty()
                // A missing stored state (no login pending, or already used up) or a different
                // returned state counts as a mismatch, checked before the code.
                if (expectedState == null || authResp?.state != expectedState) {
                    callback?.onError("WeChat auth state mismatch")
                } else if (code.isBlank()) {
                    callback?.onError("WeChat auth code is empty")
                } else {
                    val secret = SocialSdk.config.wxAppSecret
                    // With no secret, the raw code is returned and the caller must exchange it.
                    if (secret.isBlank()) {
                        callback?.onSuccess(SocialAuthResult(PROVIDER, code = code))
                    } else {
                        scope.launch {
                            try {
                                fetchWechatUserInfo(code, secret)
                            } catch (e: IOException) {
                                callback?.onError(e.message ?: "WeChat login failed")
                            } catch (e: JSONException) {
                                callback?.onError(e.message ?: "WeChat login failed")
                            }
                        }
                    }
                }
            }

            BaseResp.ErrCode.ERR_USER_CANCEL -> callback?.onCancel()
            BaseResp.ErrCode.ERR_AUTH_DENIED -> callback?.onError("WeChat auth denied")
            else -> callback?.onError("WeChat auth failed: ${resp?.errCode}")
        }
    }

    private suspend fun fetchWechatUserInfo(code: String, secret: String) {
        val appId = SocialSdk.config.wxAppId
        // The blocking execute runs on the IO dispatcher, and the parsed result returns to the
        // calling thread.
        val tokenJson = withContext(Dispatchers.IO) {
            val url = buildString {
                append("https://api.weixin.qq.com/sns/oauth2/access_token")
                append("?appid=").append(appId)
                append("&secret=").append(secret)
                append("&code=").append(code)
                append("&grant_type=authorization_code")
            }
            client.newCall(Request.Builder().url(url).get().build()).execute().use { response ->
                JSONObject(response.body?.string().orEmpty())
            }
        }
        // Error replies carry errcode; their errmsg is forwarded, or a default text if absent.
        if (tokenJson.has("errcode")) {
            callback?.onError(tokenJson.optString("errmsg", "WeChat access token failed"))
            return
        }
        // optString returns an empty string for missing fields, so these may be empty without
        // raising an error.
        val accessToken = tokenJson.optString("access_token")
        val refreshToken = tokenJson.optString("refresh_token")
        val openId = tokenJson.optString("openid")
        val unionId = tokenJson.optString("unionid")
        val userJson = withContext(Dispatchers.IO) {
            val url = buildString {
                append("https://api.weixin.qq.com/sns/userinfo")
                append("?access_token=").append(accessToken)
                append("&openid=").append(openId)
            }
            client.newCall(Request.Builder().url(url).get().build()).execute().use { response ->
                JSONObject(response.body?.string().orEmpty())
            }
        }
        if (userJson.has("errcode")) {
            callback?.onError(userJson.optString("errmsg", "WeChat user info failed"))
            return
        }
        callback?.onSuccess(
            SocialAuthResult(
                provider = PROVIDER,
                openId = userJson.optString("openid", openId),
                unionId = userJson.optString("unionid", unionId),
                nickname = userJson.optString("nickname"),
                avatarUrl = userJson.optString("headimgurl"),
                accessToken = accessToken,
                refreshToken = refreshToken,
                code = code,
                rawData = userJson.toMap()
            )
        )
    }

    /**
     * Copies each top-level key unchanged; nested objects and arrays stay as JSON values.
     */
    private fun JSONObject.toMap(): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        val iterator = keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            map[key] = opt(key)
        }
        return map
    }
}
