/*
 * Runs two suspend actions for Compose screens that report their results through MutableState
 * values and toasts. checkUpdate fetches the remote update config and compares its version with
 * the running one using parseVersionParts. It then either publishes the config into state or shows
 * a toast, and clears output afterwards. saveProfile raises its busy flag and builds a request
 * from UserProfileState. It saves that request through AppMmkvStore, copies the returned data
 * back, then lowers the flag.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.lanbevik.pindou.success.network.AppUpdateConfigData
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.network.UpdateUserProfileRequest
import kotlin.coroutines.cancellation.CancellationException

suspend fun checkUpdate(
    currentVersion: String,
    context: Context,
    state: MutableState<AppUpdateConfigData?>,
    output: MutableState<Boolean>
) {
    runCatching { PindouRepository.appUpdateConfig() }
        .onSuccess { config ->
            var shouldShow = false
            // A disabled config, a blank download URL or an unparsable version leaves shouldShow
            // false, so the user sees the up-to-date toast.
            if (config.enabled && !config.downloadUrl.isBlank()) {
                val latestParts = parseVersionParts(config.version)
                val currentParts = parseVersionParts(currentVersion)
                if (latestParts != null && currentParts != null) {
                    // Compare part by part; missing parts count as 0
                    for (i in 0 until maxOf(latestParts.size, currentParts.size)) {
                        val latest = latestParts.getOrElse(i) { 0L }.toLong()
                        val current = currentParts.getOrElse(i) { 0L }.toLong()
                        if (latest != current) {
                            shouldShow = latest > current
                            break
                        }
                    }
                }
            }
            if (shouldShow) {
                state.value = config
            } else {
                Toast.makeText(context, "当前已是最新版本 (v${currentVersion.ifBlank { "1.0" }})", Toast.LENGTH_SHORT).show()
            }
        }
        .onFailure { error ->
            if (error is CancellationException) throw error
            Toast.makeText(context, error.message ?: "检查更新失败，请稍后重试", Toast.LENGTH_SHORT).show()
        }
    // Runs after both the success path and any non-cancellation failure, so the caller's flag is
    // cleared either way.
    output.value = false
}

suspend fun saveProfile(nickname: String, context: Context, state: MutableState<Boolean>, output: MutableState<String>) {
    state.value = true
    runCatching {
        val avatarUrl = UserProfileState.avatarUrl.value.takeUnless { it.isBlank() }
        // The two listed labels map to 1 and 2. Any other text, including blank, sends 0.
        val gender = when (UserProfileState.genderText.value) {
            "男" -> 1
            "女" -> 2
            else -> 0
        }
        val birthday = normalizeDate(UserProfileState.birthday.value)
        AppMmkvStore.updateProfile(
            UpdateUserProfileRequest(
                nickname = nickname,
                avatarUrl = avatarUrl,
                gender = gender,
                birthday = birthday
            )
        )
    }.onSuccess { updated ->
        UserProfileState.updateFromUserData(updated)
        // Reads the nickname back from the shared state, so the field shows what the server
        // returned rather than what was typed.
        output.value = UserProfileState.nickname.value
        Toast.makeText(context, "个人资料已同步", Toast.LENGTH_SHORT).show()
    }.onFailure { error ->
        if (error is CancellationException) throw error
        Toast.makeText(context, "资料同步失败：${error.message ?: "请稍后重试"}", Toast.LENGTH_SHORT).show()
    }
    state.value = false
}

/**
 * "1.2.10" gives [1, 2, 10]; a leading "v" or "V" is skipped. Null when the text is blank or any
 * dot-separated part is not a plain number, e.g. "1.2-beta".
 */
fun parseVersionParts(version: String): List<Long>? {
    val text = version.trim().removePrefix("v").removePrefix("V")
    if (text.isEmpty()) return null
    // A part that is not a number, including an empty one from "1..2", returns null from the whole
    // function through the inline map.
    return text.split('.').map { part -> part.toLongOrNull() ?: return null }
}
