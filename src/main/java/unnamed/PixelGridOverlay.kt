/*
 * Draws a bitmap centred in the available space, scaled to fit and then multiplied by the zoom
 * state, and draws a grid over it at the same scale. The image and the grid Canvas share one box
 * sized from the bitmap, so grid coordinates given in bitmap pixels line up with the image pixels.
 */
package unnamed

import android.graphics.Bitmap
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity

class PixelGridOverlay(
    private val bitmap: Bitmap,
    private val zoom: MutableFloatState,
    private val imageBitmap: ImageBitmap,
    private val gridLineWidth: Float,
    private val gridOffsetX: Float,
    private val gridOffsetY: Float,
    private val gridColor: Long,
    private val strokeWidth: Float,
    private val dashEffect: PathEffect
) {
    @Composable
    fun BoxWithConstraintsScope.Content() {
        val density = LocalDensity.current

        // 计算适配 Fit 的基准缩放比
        val scaleBaseX = constraints.maxWidth.toFloat() / bitmap.width.coerceAtLeast(1)
        val scaleBaseY = constraints.maxHeight.toFloat() / bitmap.height.coerceAtLeast(1)
        // The smaller ratio makes the whole bitmap fit at zoom 1. For example, 1080×1920
        // constraints with a 100×200 bitmap give ratios of 10.8 and 9.6, so 9.6 is used. The floor
        // keeps the scale positive when the constraints are zero, and the coerceAtLeast(1) calls
        // above avoid dividing by zero for an empty bitmap.
        val scaleBase = minOf(scaleBaseX, scaleBaseY).coerceAtLeast(0.0001f)
        val resolvedScale = zoom.floatValue * scaleBase

        // 计算容器大小
        val widthPx = bitmap.width * resolvedScale
        // At zoom 2 the example scale becomes 19.2, which gives a 1920×3840 px box.
        val heightPx = bitmap.height * resolvedScale
        with(density) {
            val width = widthPx.toDp()
            val height = heightPx.toDp()

            // requiredSize ignores the incoming constraints, so a zoomed box can be larger than
            // its parent and overflows evenly around the centre.
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .requiredSize(width, height),
                contentAlignment = Alignment.TopStart
            ) {
                // FillBounds does not distort the image, because the box keeps the bitmap's own
                // aspect ratio.
                Image(
                    bitmap = imageBitmap,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds,
                    filterQuality = FilterQuality.High
                )
                Canvas(modifier = Modifier.fillMaxSize()) {
                    // lineColor treats gridColor as Compose's packed color value, not as an ARGB
                    // integer. The drawer is invoked with this Canvas's DrawScope.
                    GridBackgroundDrawer(
                        cellSize = gridLineWidth,
                        scale = resolvedScale,
                        offsetX = gridOffsetX,
                        offsetY = gridOffsetY,
                        lineColor = Color(gridColor.toULong()),
                        strokeWidth = strokeWidth,
                        pathEffect = dashEffect
                    ).invoke(this)
                }
            }
        }
    }
}
