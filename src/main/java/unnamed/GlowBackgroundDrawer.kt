/*
 * Paints a glowing vertical bar at a fraction of the canvas width, drawn as a radial halo, a
 * gradient stroke and a thin white core, with brightness set by glowLevel. Both State values are
 * read inside invoke, so new values are used on the next draw without rebuilding the drawer.
 */
package unnamed

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp

class GlowBackgroundDrawer(
    private val tint: Color,
    private val widthFraction: State<Float>,
    private val glowLevel: State<Float>,
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            // A widthFraction of 0.5 on a 400 px wide canvas puts the bar at x 200.
            val barCenterX = size.width * widthFraction.value
            // The halo radius is 42% of the height, for example 42 px on a 100 px tall bar.
            val glowRadius = size.height * 0.42f
            drawCircle(
                brush = Brush.radialGradient(
                    colors = listOf(tint.copy(alpha = 0.22f * glowLevel.value), Color.Transparent),
                    center = Offset(barCenterX, size.height * 0.5f),
                    radius = glowRadius,
                ),
                radius = glowRadius,
                center = Offset(barCenterX, size.height * 0.5f),
            )
            // The ends of the gradient stay at alpha 0.15, so a faint bar remains when glowLevel
            // is 0, and only the middle brightens.
            drawLine(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        tint.copy(alpha = 0.15f),
                        tint.copy(alpha = 0.95f * glowLevel.value),
                        tint.copy(alpha = 0.95f * glowLevel.value),
                        tint.copy(alpha = 0.15f),
                    ),
                ),
                start = Offset(barCenterX, 0f),
                end = Offset(barCenterX, size.height),
                strokeWidth = 5.dp.toPx(),
                cap = StrokeCap.Round,
            )
            // The white core is inset 8% at each end and disappears entirely when glowLevel is 0.
            drawLine(
                color = Color.White.copy(alpha = 0.85f * glowLevel.value),
                start = Offset(barCenterX, size.height * 0.08f),
                end = Offset(barCenterX, size.height * 0.92f),
                strokeWidth = 1.6.dp.toPx(),
                cap = StrokeCap.Round,
            )
        }
    }
}
