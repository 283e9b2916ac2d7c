package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import kotlin.math.max
import kotlin.math.min

/**
 * Shows a bead pattern: one round bead per coloured cell on the pattern's grid, scaled to fit the
 * view and centred in it.
 */
class BeadPatternView(context: Context) : View(context) {
    var pattern: BeadPattern? = null
        set(value) {
            field = value
            invalidate()
        }

    private val beadPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(canvas: Canvas) {
        val pattern = pattern ?: return
        val columns = max(1, pattern.width)
        val rows = max(1, pattern.height)
        val cell = min(width.toFloat() / columns, height.toFloat() / rows)
        val left = (width - cell * columns) / 2f
        val top = (height - cell * rows) / 2f
        for (bead in pattern.pixels) {
            beadPaint.color = Color(bead.color.toULong()).toArgb()
            canvas.drawCircle(left + (bead.x + 0.5f) * cell, top + (bead.y + 0.5f) * cell, cell * 0.43f, beadPaint)
        }
    }
}

/** A view showing this pattern. */
fun BeadPattern.toView(context: Context): BeadPatternView = BeadPatternView(context).also { it.pattern = this }

/** Shows this pattern in [view]. */
fun BeadPattern.refresh(view: BeadPatternView) {
    view.pattern = this
}
