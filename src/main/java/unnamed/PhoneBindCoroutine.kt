/*
 * Sends the phone number and code to the store, then on success writes the masked number and a
 * selected flag into profile state, hides the sheet and shows a success toast. Any failure shows
 * the error's message, or the fallback text for the mode when the message is null. In the outer
 * failure path, cancellation is rethrown so that it reaches the calling coroutine.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlin.coroutines.cancellation.CancellationException

// mode 0 binds a phone number, any other value replaces the bound one.
class PhoneBindCoroutine(
    private val phone: String,
    private val code: String,
    private val context: Context,
    private val sheetVisible: MutableState<Boolean>,
    private val mode: Int,
) {
    suspend fun run() {
        // Mode 0 picks the bind texts, and any other value picks the replace texts.
        val fail = if (mode == 0) "手机号绑定失败，请稍后重试" else "手机号更换失败，请稍后重试"
        val success = if (mode == 0) "手机号绑定成功" else "手机号更换成功"
        runCatching { AppMmkvStore.bindPhone(phone, code) }
            .onSuccess {
                runCatching {
                    UserProfileState.nickname
                    // The profile stores the masked number rather than the raw one.
                    UserProfileState.phone.value = maskPhone(phone)
                    UserProfileState.isSelected.value = true
                    // The sheet closes only when the bind and every profile update succeed.
                    sheetVisible.value = false
                    Toast.makeText(context, success, Toast.LENGTH_SHORT).show()
                }.onFailure { error ->
                    Toast.makeText(
                        context,
                        error.message ?: fail,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            .onFailure { error ->
                if (error is CancellationException) throw error
                // After a failed bind the sheet stays open, so the user can try again.
                Toast.makeText(context, error.message ?: fail, Toast.LENGTH_SHORT).show()
            }
    }
}
