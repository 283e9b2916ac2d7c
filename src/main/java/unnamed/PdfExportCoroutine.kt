/*
 * Runs one PDF export as a suspend sequence: it steps exportProgress and statusText through fixed
 * stages, renders the print sheet on the default dispatcher, writes it as a PDF on the IO
 * dispatcher, then records the file and saves a draft. The avatar and sheet bitmaps are each
 * recycled in a finally block as soon as their one consumer returns. An empty saved path ends the
 * export with a toast and isExporting set to false; otherwise isExporting is handed to the
 * draft-save callback instead of being reset here.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.lanbevik.pindou.success.data.ActiveBrandPalette
import com.lanbevik.pindou.success.ui.EditorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun pdfExportCoroutine(
    context: Context,
    model: EditorViewModel,
    width: Int,
    height: Int,
    palette: Map<String, Int>,
    exportProgress: MutableState<Float>,
    statusText: MutableState<String>,
    layout: MutableState<String>,
    styleTitle: String,
    styleSubtitle: String,
    styleFooter: String,
    shareFileName: MutableState<String>,
    showColorCodes: MutableState<Boolean>,
    showGridLines: MutableState<Boolean>,
    showLegend: MutableState<Boolean>,
    showBoardSplit: MutableState<Boolean>,
    showMaterialList: MutableState<Boolean>,
    patternTitle: State<String>,
    lastExportedPdfPath: MutableState<String>,
    isExporting: MutableState<Boolean>,
    exportedGridSize: MutableState<String>,
    exportedColorCount: MutableState<String>,
    exportedPdfFileName: MutableState<String>,
    exportedProcessingTime: MutableState<String>,
) {
    exportProgress.value = 0f
    statusText.value = "正在解析 A4 打印尺寸网格..."
    // The delays do no work; each status text stays on screen at least this long before the next
    // stage.
    delay(450L)
    exportProgress.value = 0.4f
    statusText.value = "正在构建色号标注与辅料清单..."
    delay(500L)
    exportProgress.value = 0.75f
    statusText.value = "正在排版彩印底板与分块..."
    // The avatar bitmap is loaded only for the avatar layout; every other layout renders with a
    // null logo.
    val logoBitmap: Bitmap? = if (layout.value == "avatar") {
        val avatarUrl = UserProfileState.currentAvatarUrl()
        withContext(Dispatchers.IO, LoadBitmapCoroutine(context, avatarUrl))
    } else null
    // The avatar is only needed while the sheet is rendered, so it is released even on failure
    val bitmap: Bitmap? = try {
        withContext(Dispatchers.Default) {
            buildPrintBitmap(
                context, model, width, height, palette, styleTitle, styleSubtitle, logoBitmap, styleFooter,
                shareFileName, showColorCodes, showGridLines, showLegend, showBoardSplit, showMaterialList,
                layout, patternTitle
            )
        }
    } finally {
        logoBitmap?.recycle()
    }
    delay(200L)
    exportProgress.value = 0.95f
    statusText.value = "正在打包生成最终矢量 PDF..."
    val result: String? = try {
        withContext(Dispatchers.IO) { savePdf(context, shareFileName.value, "PDF", bitmap) }
    } finally {
        // The bitmap is recycled even if saving throws, so savePdf must be done with it when it
        // returns.
        bitmap?.recycle()
    }
    // A null result is stored as an empty path, which the blank check below treats as a failed
    // export.
    lastExportedPdfPath.value = result ?: ""
    val exportLabel = buildExportLabel(
        context, model.layers, width, height, palette, patternTitle.value, ActiveBrandPalette.name.value
    ) ?: ""
    if (lastExportedPdfPath.value.isBlank()) {
        Toast.makeText(context, "图纸导出失败，请重试", Toast.LENGTH_LONG).show()
        isExporting.value = false
        return
    }
    // Name and path are read before switching dispatchers, so the record uses the path just stored.
    val fileName = shareFileName.value
    val pdfPath = lastExportedPdfPath.value
    withContext(Dispatchers.IO) { recordExportFile(pdfPath, "PDF", context, fileName, exportLabel) }
    model.saveDraft(
        shareFileName.value,
        true,
        patternTitle.value,
        onSaved = ExportSavedCallback(
            exportLabel, exportProgress, isExporting, exportedGridSize, exportedColorCount,
            exportedPdfFileName, exportedProcessingTime, 1
        ),
        onComplete = null
    )
}
