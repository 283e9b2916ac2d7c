/*
 * Checks that an earlier imported image file still exists, then clears the target layer's canvas
 * and decodes the image on the IO dispatcher, loading the decoded pixels into the editor board.
 * After each IO step, the request id is compared with the model's import token, and a stale
 * request returns without touching the importing flag or the board.
 */
package unnamed

import com.lanbevik.pindou.success.ui.EditorViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImportAndResizeCoroutine(
    private val model: EditorViewModel,
    private val requestId: Int,
    private val layerIndex: Int,
    private val imagePath: String,
) {
    suspend fun run() {
        model.setImporting(true)
        model.setErrorMessage(null)
        // The existence check runs on Dispatchers.IO because it touches the disk.
        val ok = withContext(Dispatchers.IO) { File(imagePath).isFile }
        if (!ok) {
            // A stale request leaves the error and importing state to whichever import is newer.
            if (requestId != model.importToken) return
            model.setImporting(false)
            model.setErrorMessage("原始导入图片已失效，请重新导入图片后再切换尺寸")
            return
        }
        model.syncLayersToBoard()
        // The layer is blanked before decoding, so a decode error leaves it empty.
        model.board.createNewBlankCanvas(layerIndex)
        model.setGridSize(layerIndex)
        val res = withContext(Dispatchers.IO, ImageDecodeTask(layerIndex, imagePath))
        // A newer import has started meanwhile; drop this result.
        if (requestId != model.importToken) return
        model.setImporting(false)
        if (res.error != null) {
            model.setErrorMessage(res.error)
        } else {
            model.syncLayersToBoard()
            // The board takes its dimensions from the decoded result, not from the layer index.
            model.board.initFromPixels(res.width, res.height, res.cells)
            model.setGridSize(layerIndex)
            model.setHasImage(true)
            model.setImportedImagePath(imagePath)
            model.refreshLayers()
            model.setGridSize(layerIndex)
            model.bumpRevision()
        }
    }
}
