/*
 * Draws a horizontal track with a filled part and a circular thumb. There are two styles, chosen
 * by `kind`. The two public constructors take the same types in a different order, and that order
 * alone decides the kind. The Long colors are turned into Compose colors through their ULong
 * value.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class ThumbDrawer private constructor(
    val kind: Int,
    val progress: Float,
    val lineColor: Long,
    val thumbColor: Long,
) : (DrawScope) -> Unit {

    /** Progress bar: [progress] is a fraction in 0..1. */
    constructor(progress: Float, lineColor: Long, thumbColor: Long) : this(0, progress, lineColor, thumbColor)

    /** Slider: [progress] is the thumb position in pixels. */
    constructor(lineColor: Long, progress: Float, thumbColor: Long) : this(1, progress, lineColor, thumbColor)

    override fun invoke(scope: DrawScope) = with(scope) {
        when (kind) {
            0 -> {
                // The progress is clamped to 0..1 before it is used as a fraction.
                val p = ClampUtils.clamp(progress, 0f, 1f)
                // The stroke is at most the canvas height, so the bar never overflows a short
                // canvas.
                val strokeWidth = 6.dp.toPx().coerceAtMost(size.height)
                val y = size.height / 2f
                // The line ends are inset by half the stroke, so the round caps stay inside the
                // canvas.
                val start = strokeWidth / 2f
                val end = size.width - start
                // For example, a width of 100 px with a 6 px stroke gives start 3 and end 97, so p
                // = 0.5 puts the thumb at 50.
                val thumbX = start + (end - start) * p
                drawLine(Color(lineColor.toULong()), Offset(start, y), Offset(end, y), strokeWidth, cap = StrokeCap.Round)
                drawLine(Color(thumbColor.toULong()), Offset(start, y), Offset(thumbX, y), strokeWidth, cap = StrokeCap.Round)
                // The thumb radius is 0.8 times the stroke, or 4.8 px for a 6 px stroke.
                drawCircle(Color(thumbColor.toULong()), radius = strokeWidth * 0.8f, center = Offset(thumbX, y))
            }
            else -> {
                val y = size.height / 2f
                val strokeWidth = 10.dp.toPx()
                val start = strokeWidth / 2f
                drawLine(
                    Color(lineColor.toULong()),
                    Offset(start, y),
                    Offset(size.width - start, y),
                    strokeWidth,
                    cap = StrokeCap.Round
                )
                // The filled part is skipped while the thumb sits at or left of the track's start.
                if (progress > start) {
                    drawLine(
                        Color(thumbColor.toULong()),
                        Offset(start, y),
                        Offset(ClampUtils.clamp(progress, start, size.width - start), y),
                        strokeWidth,
                        cap = StrokeCap.Round
                    )
                }
                // The center is kept at least 12 dp from each edge, so the 12 dp white disc is
                // never cut off.
                val thumbCenter = Offset(ClampUtils.clamp(progress, 12.dp.toPx(), size.width - 12.dp.toPx()), y)
                drawCircle(Color.White, radius = 12.dp.toPx(), center = thumbCenter)
                // The discs stack as a white 12 dp outer ring, a colored 8.5 dp band and a white 4
                // dp core.
                drawCircle(Color(thumbColor.toULong()), radius = 8.5.dp.toPx(), center = thumbCenter)
                drawCircle(Color.White, radius = 4.dp.toPx(), center = thumbCenter)
            }
        }
    }
}
