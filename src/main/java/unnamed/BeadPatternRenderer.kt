/*
 * Produces a new bitmap showing the source image cut to its content bounds, with one labelled tag
 * drawn on top for each bead. Each bead's source position is mapped into canvas space and shifted
 * by an offset that depends on its direction, which gives the centre of its label. A dashed line
 * joins the bead to its label, and the label is a rounded box holding a colour swatch and the
 * colour code. All drawing happens in render, which builds its paints again on every call.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.toArgb
import kotlin.math.roundToInt

/**
 * 将裁剪后的拼豆底图、引线和色号标签绘制到新图片，不改写原始底图。
 */
class BeadPatternRenderer(
    private val source: Bitmap,
    private val layout: GridLayout,
    private val beads: List<BeadCell>,
    private val beadWidth: Float,
    private val beadHeight: Float,
    private val strokeScale: Float,
    private val textSize: Float,
    private val gridColor: androidx.compose.ui.graphics.Color,
) {
    fun render(): Bitmap {
        val bounds = findContentBounds(source)
        // With no bounds the whole source is used. Otherwise the float bounds are rounded and
        // clamped so that left and top fall in 0..size-1 and right and bottom fall in 1..size.
        val crop = if (bounds == null) {
            Rect(0, 0, source.width, source.height)
        } else {
            Rect(
                bounds.left.roundToInt().coerceIn(0, source.width - 1),
                bounds.top.roundToInt().coerceIn(0, source.height - 1),
                bounds.right.roundToInt().coerceIn(1, source.width),
                bounds.bottom.roundToInt().coerceIn(1, source.height),
            )
        }
        // Clamped edges can still collapse a side, for example when left and right round to the
        // same column, so each dimension is forced to at least 1 pixel for createBitmap.
        val width = crop.width().coerceAtLeast(1)
        val height = crop.height().coerceAtLeast(1)
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            style = Paint.Style.FILL
        }
        val imagePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isFilterBitmap = true
        }
        val connectionPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ThemeColors.primary().toArgb()
            style = Paint.Style.STROKE
            strokeWidth = 1.4f * strokeScale
            pathEffect = DashPathEffect(floatArrayOf(8f, 7f), 0f)
        }
        val beadBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ThemeColors.primary().toArgb()
            style = Paint.Style.STROKE
            strokeWidth = 2f * strokeScale
        }
        val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ThemeColors.primary().copy(alpha = 0.18f).toArgb()
            style = Paint.Style.FILL
        }
        val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = gridColor.toArgb()
            style = Paint.Style.FILL
        }
        val beadStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ThemeColors.primary().toArgb()
            style = Paint.Style.STROKE
            strokeWidth = 0.6f * strokeScale
        }
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.rgb(32, 32, 36)
            this.textSize = this@BeadPatternRenderer.textSize
            typeface = Typeface.DEFAULT_BOLD
        }
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)
        val imageRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        // The crop is stretched over the whole output, and since the output has the crop's own
        // size, the scale is 1:1.
        canvas.drawBitmap(source, crop, imageRect, imagePaint)
        val visibleRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        // 先画所有引线，再画标签，保证标签盖在引线之上
        beads.forEach { bead ->
            val anchor = sourceToCanvas(bead.x, bead.y, crop, imageRect)
            val labelCenter = anchor + labelOffset(anchor, bead.direction, beadWidth, beadHeight, visibleRect)
            canvas.drawLine(anchor.x, anchor.y, labelCenter.x, labelCenter.y, connectionPaint)
        }
        beads.forEach { bead ->
            val anchor = sourceToCanvas(bead.x, bead.y, crop, imageRect)
            // These are recomputed from the same inputs as in the first loop, so each label box is
            // centred exactly on the end of its line.
            val labelCenter = anchor + labelOffset(anchor, bead.direction, beadWidth, beadHeight, visibleRect)
            // The top-left corner is the centre minus half the bead size: a centre of (100,50)
            // with a 60x24 box gives (70,38).
            val topLeft = labelCenter - Offset(beadWidth / 2f, beadHeight / 2f)
            val rect = RectF(
                topLeft.x,
                topLeft.y,
                topLeft.x + beadWidth,
                topLeft.y + beadHeight,
            )
            // The box is filled with gridColor first and then outlined, so the outline stays
            // visible over the fill.
            canvas.drawRoundRect(rect, 8f * strokeScale, 8f * strokeScale, gridPaint)
            canvas.drawRoundRect(rect, 8f * strokeScale, 8f * strokeScale, beadStrokePaint)
            val markerSize = 11f * strokeScale
            // The swatch, a gap of 4 units and the code text form one row, and the row's width is
            // used to centre it in the box. For example, a box 60 wide, a swatch of 11 and text 25
            // wide at scale 1 give a left offset of (60-40)/2 = 10.
            val itemWidth = markerSize + 4f * strokeScale + textPaint.measureText(bead.color.code)
            val left = (beadWidth - itemWidth) / 2f + topLeft.x
            val top = (beadHeight - markerSize) / 2f + topLeft.y
            val markerRect = RectF(
                left,
                top,
                left + markerSize,
                markerSize + top,
            )
            // The swatch uses the bead's RGB at full opacity, and a faint translucent black border
            // sets light swatches apart from the box fill.
            val markerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.rgb(bead.color.r, bead.color.g, bead.color.b)
                style = Paint.Style.FILL
            }
            val markerBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.argb(46, 0, 0, 0)
                style = Paint.Style.STROKE
                strokeWidth = 0.5f * strokeScale
            }
            canvas.drawRoundRect(markerRect, 3f * strokeScale, 3f * strokeScale, markerPaint)
            canvas.drawRoundRect(markerRect, 3f * strokeScale, 3f * strokeScale, markerBorderPaint)
            // The baseline is placed so the text's vertical midpoint, halfway between ascent and
            // descent, lands on the box's centre line. Ascent is negative, so this moves the
            // baseline down.
            canvas.drawText(
                bead.color.code,
                markerRect.right + 4f * strokeScale,
                topLeft.y + beadHeight / 2f - (textPaint.ascent() + textPaint.descent()) / 2f,
                textPaint,
            )
        }
        return output
    }
}
