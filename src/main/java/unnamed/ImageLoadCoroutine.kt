/*
 * Resolves a picked image URI to a file path on the IO dispatcher, then either resets the editor
 * panels around that path and calls onLoaded, or shows a short toast when no usable path comes
 * back.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.widget.Toast

import com.lanbevik.pindou.success.ui.EditorViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageLoadCoroutine(
    private val context: Context,
    private val viewModel: EditorViewModel,
    private val onLoaded: () -> Unit,
    private val imageUri: Uri,
    private val pageType: Int
) {
    suspend operator fun invoke() {
        // withContext resumes on the caller's dispatcher, so the view-model setters and the toast
        // run there.
        val imagePath = withContext(Dispatchers.IO) {
            PickedImageFiles.resolvePath(context, imageUri)
        }
        if (imagePath != null && imagePath.isNotBlank()) {
            viewModel.setSearchQuery(imagePath)
            viewModel.setLayerPanelVisible(pageType == 1)
            viewModel.setPreviewVisible(false)
            viewModel.setColorPanelVisible(false)
            viewModel.setPanelVisible(false)
            viewModel.setDirty(false)
            viewModel.setStatusText(null)
            onLoaded()
        } else {
            Toast.makeText(context, "无法读取图片，请重新选择", Toast.LENGTH_SHORT).show()
        }
    }
}
