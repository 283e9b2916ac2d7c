/*
 * Downloads a work's pattern, applies the resulting canvas to the editor and then calls
 * onFinished. Any other download failure shows a toast instead, and the loading flag is cleared to
 * null afterwards.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import kotlin.coroutines.cancellation.CancellationException
import androidx.compose.runtime.MutableState
import com.lanbevik.pindou.success.network.WorkData
import com.lanbevik.pindou.success.ui.EditorViewModel

private suspend fun ImageImportCoroutine(
    context: Context,
    workData: WorkData,
    viewModel: EditorViewModel,
    onFinished: () -> Unit,
    loadingState: MutableState<Boolean?>
) {
    // Only the download is guarded; applying the result runs outside the catch
    runCatching {
        downloadWorkPattern(context, workData)
    }.onSuccess { importedCanvas ->
        applyCanvasToEditor(viewModel, importedCanvas)
        onFinished()
    }.onFailure { exception ->
        if (exception is CancellationException) {
            loadingState.value = null
            throw exception
        }
        // Falls back to a fixed message when the exception has none.
        Toast.makeText(context, exception.message ?: "图纸导入失败", Toast.LENGTH_SHORT).show()
    }
    loadingState.value = null
}
