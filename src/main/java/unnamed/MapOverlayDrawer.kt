/*
 * Draws a picture bitmap onto a Compose canvas, then adds overlays. Each ColorLabel gets a dashed
 * leader line from its pixel. An optional PixelSample is marked with a ring and crosshair. All
 * bitmap pixel coordinates go through `bitmapPixelToCanvas`, using the same bitmap and bounds.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.RectF
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.dp

class MapOverlayDrawer(
    val bitmap: Bitmap?,
    val bounds: RectF?,
    val clipRect: RectF?,
    val points: List<ColorLabel>,
    val highlight: PixelSample?,
    val offsetX: Float,
    val offsetY: Float,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        // The white fill is drawn first, so it also shows alone when the bitmap or bounds are
        // null.
        drawRect(Color.White)
        val srcBitmap = bitmap
        val canvasBounds = bounds
        if (srcBitmap != null && canvasBounds != null) {
            // A null source rect draws the whole bitmap scaled into `canvasBounds`.
            drawContext.canvas.nativeCanvas.drawBitmap(srcBitmap, null, canvasBounds, null)
            points.forEach { point ->
                val start = bitmapPixelToCanvas(point.x, point.y, canvasBounds, srcBitmap)
                // With a clipRect, the delta goes through clampLabelOffset with the label size
                // (offsetX, offsetY). Without one, the raw delta is used.
                val effectiveDelta = clipRect?.let {
                    clampLabelOffset(start, point.offset, offsetX, offsetY, it)
                } ?: point.offset
                // The line runs from the label's pixel to that point moved by the delta.
                val end = start + effectiveDelta
                drawLine(
                    color = ThemeColors.accent(),
                    start = start,
                    end = end,
                    strokeWidth = 1.4.dp.toPx(),
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(8f, 7f))
                )
            }
            highlight?.let {
                val target = bitmapPixelToCanvas(it.x, it.y, canvasBounds, srcBitmap)
                // A translucent 12 dp disc, then an opaque 2 dp ring of the same radius, marks the
                // sampled pixel.
                drawCircle(ThemeColors.accent().copy(alpha = 0.18f), radius = 12.dp.toPx(), center = target)
                drawCircle(ThemeColors.accent(), radius = 12.dp.toPx(), center = target, style = Stroke(width = 2.dp.toPx()))
                // The crosshair arms reach 15 dp from the center, which is 3 dp past the ring's
                // edge.
                drawLine(ThemeColors.accent(), Offset(target.x - 15.dp.toPx(), target.y), Offset(target.x + 15.dp.toPx(), target.y), strokeWidth = 1.2.dp.toPx())
                drawLine(ThemeColors.accent(), Offset(target.x, target.y - 15.dp.toPx()), Offset(target.x, target.y + 15.dp.toPx()), strokeWidth = 1.2.dp.toPx())
            }
        }
    }
}
