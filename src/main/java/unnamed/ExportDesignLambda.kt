/*
 * Exports the current design as a PNG in the device's pictures album, advancing a progress value
 * and status text between steps with fixed pauses. It loads an avatar bitmap on the IO dispatcher
 * only for the "avatar" style and renders the export layer on the Default dispatcher. It writes
 * the file on IO. Each bitmap is recycled in a finally block right after its last use, so it is
 * released even when rendering or saving throws. A failed save clears isExporting and returns
 * early. Otherwise the export is recorded and the draft is saved, and the remaining completion
 * state is handed to ExportSavedCallback.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.Toast

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.lanbevik.pindou.success.data.ActiveBrandPalette
import com.lanbevik.pindou.success.ui.EditorViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun exportDesignLambda(
    context: Context,
    viewModel: EditorViewModel,
    width: Int,
    height: Int,
    colors: Map<*, *>,
    progress: MutableState<Float>,
    statusText: MutableState<String>,
    exportStyle: MutableState<String>,
    paletteName: String,
    projectName: String,
    exportTitle: String,
    designName: State<String>,
    paletteOpen: MutableState<Boolean>,
    success: MutableState<Boolean>,
    showTileGridPreview: MutableState<Boolean>,
    canvasScale: MutableState<Float>,
    colorSelectedIds: MutableState<List<Int>>,
    description: State<String>,
    exportedUri: MutableState<String>,
    isExporting: MutableState<Boolean>,
    finalWasEmpty: MutableState<Boolean>,
    dialogOpen: MutableState<Boolean>,
    exportFinished: MutableState<Boolean>,
    exportSucceeded: MutableState<Boolean>,
) {
    // Progress moves through 0, 0.35, 0.7 and 0.95. Each step follows a fixed delay, so the dialog
    // shows each stage even when the work itself is fast.
    setExportProgress(0f, progress)
    statusText.value = "正在生成高真效果画布层..."
    delay(400L)
    setExportProgress(0.35f, progress)
    statusText.value = "正在计算拼豆坐标位..."
    delay(500L)
    setExportProgress(0.7f, progress)
    statusText.value = "正在应用导出设计偏好..."
    // The avatar overlay is only loaded for the avatar export style.
    val avatarBitmap: Bitmap? = if (exportStyle.value == "avatar") {
        val avatarUrl = UserProfileState.currentAvatarUrl()
        // The bitmap is fetched on Dispatchers.IO. For any other export style, avatarBitmap stays
        // null and nothing is loaded.
        withContext(Dispatchers.IO, LoadBitmapCoroutine(context, avatarUrl))
    } else {
        null
    }

    // The bitmap is declared outside the try so it can still be used after the finally block
    // recycles the avatar.
    val bitmap: Bitmap?
    try {
        bitmap = withContext(Dispatchers.Default) {
            buildExportLayer(
                context,
                viewModel,
                width,
                height,
                colors,
                paletteName,
                projectName,
                avatarBitmap,
                exportTitle,
                designName,
                paletteOpen,
                success,
                showTileGridPreview,
                canvasScale,
                colorSelectedIds,
                exportStyle,
                description
            )
        }
    } finally {
        // The avatar is recycled as soon as the layer is built, or as soon as building throws.
        avatarBitmap?.recycle()
    }

    delay(200L)
    setExportProgress(0.95f, progress)
    statusText.value = "正在保存到相册..."
    // path is null when rendering produced no bitmap or when saving returned null. The bitmap is
    // recycled in either case.
    val path: Uri? = try {
        if (bitmap == null) {
            null
        } else {
            val name = designName.value
            // A blank design name falls back to "拼豆图纸". The result has the form <szLocalFileName
            // output>_<current millis>.png, and the timestamp keeps repeated exports of the same
            // design from sharing a name.
            val fileName = szLocalFileName(if (name.isBlank()) "拼豆图纸" else name) + "_" + System.currentTimeMillis() + ".png"
            val albumName = context.getString(2131820575)
            withContext(Dispatchers.IO) { saveBitmapToPictures(context, albumName, fileName, bitmap) }
        }
    } finally {
        bitmap?.recycle()
    }

    // An empty string marks an export that produced no URI.
    exportedUri.value = path?.toString() ?: ""
    // This early return leaves progress at 0.95 and skips both recording the file and saving the
    // draft.
    if (path == null) {
        Toast.makeText(context, "导出到相册失败，请检查存储权限", 1).show()
        isExporting.value = false
        return
    }

    // A null label becomes an empty summary, so recording and the callback always receive a
    // string.
    val summary = buildExportLabel(
        context,
        viewModel.layers,
        width,
        height,
        colors,
        description.value,
        ActiveBrandPalette.name.value
    ) ?: ""
    withContext(Dispatchers.IO) {
        recordExportFile(path.toString(), "图片", context, designName.value, summary)
    }
    // The draft is saved only after the file is recorded. The callback gets the summary and the
    // state holders it updates once the save finishes.
    viewModel.saveDraft(
        designName.value,
        true,
        description.value,
        onSaved = ExportSavedCallback(
            summary,
            progress,
            isExporting,
            finalWasEmpty,
            dialogOpen,
            exportFinished,
            exportSucceeded,
            0
        ),
        onComplete = null
    )
}
