/*
 * Two suspend helpers finish a save flow whose isSaving and lastPreviewViewModel state is owned by
 * the caller. saveImageToAlbum hands the path to the view model's import, while saveImageForQ
 * writes the image to the album on an IO thread. On success each clears the status text and the
 * preview holder, then calls onSaveComplete.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.lanbevik.pindou.success.ui.EditorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 导入图片；失败时结束保存状态并提示，成功时清空状态并回调
suspend fun saveImageToAlbum(
    context: Context,
    viewModel: EditorViewModel,
    imagePath: String,
    onSaveComplete: () -> Unit,
    isSaving: MutableState<Boolean>,
    lastPreviewViewModel: MutableState<EditorViewModel?>
) {
    // isSaving is reset here only on failure; on success the flag is left as it is.
    val success = viewModel.importImage(imagePath)
    if (success) {
        viewModel.setStatusText(null)
        lastPreviewViewModel.value = null
        onSaveComplete()
    } else {
        isSaving.value = false
        // The fixed message is used when errorMessage holds null.
        Toast.makeText(context, viewModel.errorMessage.value ?: "图片转换失败，请重试。", Toast.LENGTH_SHORT).show()
    }
}

// 在 IO 线程把图片保存到相册，再根据结果提示
suspend fun saveImageForQ(
    context: Context,
    viewModel: EditorViewModel,
    imagePath: String,
    onSaveComplete: () -> Unit,
    isSaving: MutableState<Boolean>,
    lastPreviewViewModel: MutableState<EditorViewModel?>
) {
    // withContext returns to the caller's dispatcher, so the isSaving reset and the Toasts below
    // run there whatever the outcome.
    val success = withContext(Dispatchers.IO) { saveBitmapToAlbum(context, imagePath) }
    isSaving.value = false
    if (success) {
        Toast.makeText(context, "Q版图已保存到相册", Toast.LENGTH_SHORT).show()
        viewModel.setStatusText(null)
        lastPreviewViewModel.value = null
        onSaveComplete()
    } else {
        Toast.makeText(context, "保存失败，请重试", Toast.LENGTH_SHORT).show()
    }
}
