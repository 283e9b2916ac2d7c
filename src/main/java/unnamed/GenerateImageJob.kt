/*
 * Turns a generated image into an editor drawing: it saves the image from the task's URL, imports
 * the saved URI into the editor model, and reports progress through the shared status state,
 * ending in a callback or a toast.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.lanbevik.pindou.success.network.ChibiTaskData
import com.lanbevik.pindou.success.ui.EditorViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class GenerateImageJob(
    private val statusState: MutableState<String?>,
    private val context: Context,
    private val chibiTask: ChibiTaskData,
    private val editorModel: EditorViewModel,
    private val onComplete: () -> Unit
) {
    suspend operator fun CoroutineScope.invoke() {
        statusState.value = "正在生成图纸..."
        runCatching {
            val uri = saveImage(context, chibiTask.generatedImageUrl)
            val ok = editorModel.importImage(uri)
            // A false import result becomes an exception so it takes the failure path, carrying
            // the model's own message when it has one.
            if (!ok) throw IllegalStateException(editorModel.currentErrorMessage() ?: "图片转换失败，请重试。")
        }.onSuccess {
            statusState.value = ""
            onComplete()
        }.onFailure { error ->
            if (error is CancellationException) throw error
            statusState.value = ""
            Toast.makeText(context, error.message ?: "转图纸失败", Toast.LENGTH_SHORT).show()
        }
    }
}
