/*
 * Converts a bitmap into a pixel pattern off the main thread while a shared loading flag is
 * raised, then reports the outcome with a toast. run() passes the stored bitmap, grid sizes,
 * palette and colors to convertBitmapToPixel on Dispatchers.Default, shows the result's width and
 * height, and hands the result to onSuccess. Failures other than cancellation show the exception's
 * message or a fallback text instead, and the finally block clears the flag on every exit.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast

import androidx.compose.runtime.MutableState

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExportPixelImageAction(
    private val context: Context,
    private val onSuccess: (PixelResult) -> Unit,
    private val loadingState: MutableState<Boolean>,
    private val bitmap: Bitmap,
    private val pixelSize: Int,
    private val cellWidth: Float,
    private val cellHeight: Float,
    private val gap: Float,
    private val colorCount: Int,
    private val paletteName: String,
    private val colorList: List<Color>
) {

    suspend fun run() {
        loadingState.value = true
        try {
            // withContext returns to the caller's dispatcher afterwards, so the toasts and
            // onSuccess run wherever run() was launched, such as a UI scope.
            val result = withContext(Dispatchers.Default) {
                convertBitmapToPixel(
                    bitmap = bitmap,
                    pixelSize = pixelSize,
                    cellWidth = cellWidth,
                    cellHeight = cellHeight,
                    gap = gap,
                    targetColorCount = colorCount,
                    paletteName = paletteName,
                    customColors = colorList
                )
            }
            Toast.makeText(
                context,
                "像素图纸导入成功：${result.width}x${result.height}",
                Toast.LENGTH_SHORT
            ).show()
            onSuccess(result)
        } catch (throwable: CancellationException) {
            // Cancellation must keep propagating instead of being reported to the user
            throw throwable
        } catch (throwable: Throwable) {
            Toast.makeText(
                context,
                throwable.message ?: "图纸生成失败，请重试",
                Toast.LENGTH_SHORT
            ).show()
        } finally {
            loadingState.value = false
        }
    }
}
