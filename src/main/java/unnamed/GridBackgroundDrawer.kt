/*
 * Draws a zoomed, panned grid of vertical and horizontal lines over the whole DrawScope, followed
 * by a marker dot. It implements Function1<DrawScope, Unit>, so it can be passed wherever a draw
 * lambda is expected.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope

import kotlin.jvm.functions.Function1

class GridBackgroundDrawer(
    private val cellSize: Float,
    private val scale: Float,
    private val offsetX: Float,
    private val offsetY: Float,
    private val lineColor: Color,
    private val strokeWidth: Float,
    private val pathEffect: PathEffect?
) : Function1<DrawScope, Unit> {
    override fun invoke(p1: DrawScope) {
        val w = p1.size.width
        val h = p1.size.height
        // The scaled cell is floored at 0.5 px, so the line counts below stay finite when the
        // scale or cell size is zero or tiny.
        val currentCell = (cellSize * scale).coerceAtLeast(0.5f)
        // Kotlin % keeps the dividend's sign, so a negative offset gives a negative start. For
        // example, offset -25 at scale 1 with cell 20 gives -5.
        val startX = (offsetX * scale) % currentCell
        val startY = (offsetY * scale) % currentCell
        // Three extra lines pad the count past the edges. For example, width 100 with cell 20
        // gives 8, so indices -1..8 are tried.
        val wNum = (w / currentCell).toInt() + 3
        val hNum = (h / currentCell).toInt() + 3

        for (i in -1..wNum) {
            val x = startX + i * currentCell
            // Lines that fall outside the canvas after shifting are skipped rather than drawn.
            if (!(x < 0f) && !(x > w)) {
                p1.drawLine(lineColor, Offset(x, 0f), Offset(x, h), strokeWidth, pathEffect = pathEffect)
            }
        }
        for (i in -1..hNum) {
            val y = startY + i * currentCell
            if (!(y < 0f) && !(y > h)) {
                p1.drawLine(lineColor, Offset(0f, y), Offset(w, y), strokeWidth, pathEffect = pathEffect)
            }
        }
        // Dot at the panned centre of the canvas.
        p1.drawCircle(ThemeColors.centerMarkerColor(), 6f, Offset(w / 2 + offsetX * scale, h / 2 + offsetY * scale))
    }
}
