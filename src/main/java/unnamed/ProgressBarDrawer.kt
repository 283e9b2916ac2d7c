/*
 * Draws a rounded progress bar with a centered "progress / total" label into a Compose DrawScope,
 * and can be passed directly as a drawing lambda because the class implements that function type.
 * Layers are drawn in a fixed order (a faint full-width track, the filled part, a thin outline,
 * then the text), so each later layer paints over the earlier ones.
 */
package unnamed

import android.graphics.Paint
import android.graphics.Typeface

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb

class ProgressBarDrawer(
    private val total: Int,
    private val progress: Int
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        with(scope) {
            // Clamping keeps the divisor at least 1 and the fraction within 0..1; for example,
            // total 0 with progress 5 becomes 1 / 1, a full bar.
            val validTotal = total.coerceAtLeast(1)
            val validProgress = progress.coerceIn(0, validTotal)
            val fraction = validProgress / validTotal.toFloat()
            val radius = size.height / 2

            drawRoundRect(
                color = ThemeColors.primary().copy(alpha = 0.1f),
                topLeft = Offset.Zero,
                size = size,
                cornerRadius = CornerRadius(radius, radius)
            )

            if (fraction > 0f) {
                val progressWidth = (size.width * fraction).coerceIn(0f, size.width)
                // The horizontal corner radius shrinks to half the fill width so a thin fill still
                // draws as a valid rounded shape; for example, height 20 and fill width 6 give
                // radii of 3 by 10.
                drawRoundRect(
                    color = ThemeColors.primary(),
                    topLeft = Offset.Zero,
                    size = Size(progressWidth, size.height),
                    cornerRadius = CornerRadius(
                        radius.coerceAtMost(progressWidth / 2f),
                        radius
                    )
                )
            }

            drawRoundRect(
                color = ThemeColors.primary().copy(alpha = 0.18f),
                topLeft = Offset.Zero,
                size = size,
                cornerRadius = CornerRadius(radius, radius),
                style = Stroke(width = 1f)
            )

            // Text switches to white once the filled part covers the centered label
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = if (fraction > 0.52f) Color.White.toArgb() else ThemeColors.primary().toArgb()
                textAlign = Paint.Align.CENTER
                textSize = size.height * 0.46f
                typeface = Typeface.DEFAULT_BOLD
            }
            val metrics: Paint.FontMetrics = paint.fontMetrics
            // Ascent is negative and descent positive, so subtracting their average centers the
            // text's glyph box vertically on the bar's midline.
            val baseline = size.height / 2f - (metrics.ascent + metrics.descent) / 2f
            drawContext.canvas.nativeCanvas.drawText(
                "$validProgress / $validTotal",
                size.width / 2f,
                baseline,
                paint
            )
        }
    }
}
