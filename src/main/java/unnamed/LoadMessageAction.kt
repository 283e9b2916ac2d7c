/*
 * Asks the view model to load messages for messageId and shows a short toast only when the
 * returned Result fails, using its message or a fallback text.
 */
package unnamed

import android.content.Context
import android.widget.Toast

import com.lanbevik.pindou.success.ui.MessageCenterUiViewModel

class LoadMessageAction(
    private val viewModel: MessageCenterUiViewModel,
    private val messageId: Int,
    private val context: Context
) {
    suspend fun run() {
        val result = viewModel.loadMessages(messageId)
        result.onFailure {
            Toast.makeText(context, it.message ?: "消息加载失败", Toast.LENGTH_SHORT).show()
        }
    }
}
