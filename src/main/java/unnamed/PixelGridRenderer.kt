/*
 * Turns cell counts into pixel spans and draws a cell-based pattern board onto a Compose
 * DrawScope. With headers enabled, a one-cell band on each side adds two cells per axis.
 * computeFitScale uses the span helpers at scale 1 to choose a zoom that fits the container.
 * centerOffset and clampOffset position the panned board and keep it within bounds. drawGrid
 * paints the background, border, content area and numbered header cells, then calls drawGridLines.
 * Both functions round the origin the same way so the lines meet the painted edges. The object
 * keeps no state, but drawGrid sets the colour of the Paint it is given.
 */
package unnamed

import android.graphics.Paint

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb

import kotlin.math.min
import kotlin.math.round

// PixelGridRenderer.kt - 画布渲染核心
object PixelGridRenderer {

    /**
     * Example: 30 cells, cellSized 10, scale 2, headers on gives (30 + 2) * 10 * 2 = 640.
     */
    fun totalSpan(cellCount: Int, cellSized: Float, boardScale: Float, includeHeaders: Boolean): Float {
        val headers = if (includeHeaders) 2 else 0
        return (cellCount + headers) * cellSized * boardScale
    }

    /**
     * Same formula as totalSpan. computeFitScale uses one for width and the other for height, so
     * the two must stay identical.
     */
    fun cellSpan(cellCount: Int, cellSized: Float, boardScale: Float, includeHeaders: Boolean): Float =
        (cellCount + if (includeHeaders) 2 else 0) * cellSized * boardScale

    /**
     * Gives the top-left that centres the canvas in the container, shifted by baseOffset on x and
     * panOffset on y. Example: container width 1000, canvas 600, baseOffset 20 gives x = 220.
     */
    fun centerOffset(
        containerWidth: Float, containerHeight: Float, canvasWidth: Float, canvasHeight: Float,
        baseOffset: Float, panOffset: Float
    ): Pair<Float, Float> =
        (containerWidth - canvasWidth) / 2f + baseOffset to (containerHeight - canvasHeight) / 2f + panOffset

    /**
     * x and y are offsets relative to the centred position. They are turned into an absolute
     * top-left by adding the centring inset, clamped, then turned back by subtracting the inset.
     */
    fun clampOffset(
        x: Float, y: Float, containerWidth: Float, containerHeight: Float,
        scaledCanvasWidth: Float, scaledCanvasHeight: Float
    ): Pair<Float, Float> {
        val insetX = (containerWidth - scaledCanvasWidth) / 2f
        val insetY = (containerHeight - scaledCanvasHeight) / 2f
        val targetX = x + insetX
        val targetY = y + insetY
        // keep 18% of the container's extent as margin so the canvas cannot be panned out of view
        val marginX = containerWidth * 0.18f
        val marginY = 0.18f * containerHeight
        // The canvas may slide until only the margin of it stays inside either edge. Example:
        // container 1000 and canvas 600 give margin 180, minX = -420 and maxX = 820.
        val minX = marginX - scaledCanvasWidth
        val maxX = containerWidth - marginX
        val minY = marginY - scaledCanvasHeight
        val maxY = containerHeight - marginY
        // coerceIn throws when min exceeds max. That happens only when the scaled canvas extent is
        // below -0.64 times the container extent, such as with negative inputs. In that case the
        // value passes through unclamped.
        val clampedX = if (minX <= maxX) targetX.coerceIn(minX, maxX) else targetX
        val clampedY = if (minY <= maxY) targetY.coerceIn(minY, maxY) else targetY
        return (clampedX - insetX) to (clampedY - insetY)
    }

    /**
     * Returns 1 when any container dimension, pattern size or cell size is not positive. Otherwise
     * it returns the smaller axis ratio clamped to minScale..10. Example: container 800x600,
     * pattern 38x28, cell 10 with bezel gives spans 400 and 300, ratios 2 and 2, so the scale is
     * 2.
     */
    fun computeFitScale(
        containerWidth: Float, containerHeight: Float, patternWidth: Int, patternHeight: Int,
        cellSized: Float, bezelEnabled: Boolean, defaultsMask: Int
    ): Float {
        // bit 0x40 selects the default lower bound for the scale
        val minScale = if ((defaultsMask and 0x40) != 0) 0.1f else 0.02f
        if (!(containerWidth <= 0f) && !(containerHeight <= 0f) && patternWidth > 0 && patternHeight > 0 && !(cellSized <= 0f)) {
            val w = totalSpan(patternWidth, cellSized, 1f, bezelEnabled)
            val h = cellSpan(patternHeight, cellSized, 1f, bezelEnabled)
            if (!(w <= 0f) && !(h <= 0f)) {
                return min(containerWidth / w, containerHeight / h).coerceIn(minScale, 10f)
            }
        }
        return 1f
    }

    /**
     * Draws in this order: outer background, 3px border, content fill and 2px outline. With bezel
     * it then draws the corner cells and the numbered header cells on all four sides. Grid lines
     * come last when showGrid is set. Each later draw paints over the earlier ones.
     */
    fun drawGrid(
        scope: DrawScope, patternWidth: Int, patternHeight: Int, originX: Float, originY: Float,
        cellSized: Float, boardScale: Float, bezelEnabled: Boolean, showGrid: Boolean,
        headerFillColor: Color, headerLineColor: Color, headerTextColor: Color,
        contentFillColor: Color, gridLineColor: Color, borderColor: Color,
        paint: Paint
    ) {
        val cellPx = cellSized * boardScale
        // The origin goes through the same rounding as in drawGridLines, so the lines meet
        // these edges.
        val left = round(originX)
        val top = round(originY)
        // With bezel, the content is inset by one cell on each side. Example: cellPx 20 and origin
        // (10.4, 5.6) round to (10, 6), so the content starts at (30, 26).
        val headerPx = (if (bezelEnabled) 1 else 0) * cellPx
        val contentLeft = left + headerPx
        val contentTop = headerPx + top
        val contentRight = patternWidth * cellPx + contentLeft
        val contentBottom = patternHeight * cellPx + contentTop
        val outerRight = ((if (bezelEnabled) 2 else 0) + patternWidth) * cellPx + left
        val outerBottom = ((if (bezelEnabled) 2 else 0) + patternHeight) * cellPx + top
        val outerSize = Size(outerRight - left, outerBottom - top)
        // Background alpha is the header alpha times 1.6, capped at 1. Example: 0.5 becomes 0.8.
        val backgroundAlpha = headerFillColor.alpha * 1.6f
        scope.drawRect(
            headerFillColor.copy(alpha = if (backgroundAlpha > 1f) 1f else backgroundAlpha),
            Offset(left, top), outerSize
        )
        scope.drawRect(borderColor, Offset(left, top), outerSize, style = Stroke(width = 3f))
        val contentSize = Size(contentRight - contentLeft, contentBottom - contentTop)
        scope.drawRect(contentFillColor, Offset(contentLeft, contentTop), contentSize)
        scope.drawRect(headerLineColor, Offset(contentLeft, contentTop), contentSize, style = Stroke(width = 2f))
        if (bezelEnabled) {
            // Labels are drawn only when a cell is at least 14px. Smaller header cells still get
            // their fill and outline.
            val largeText = cellPx >= 14f
            paint.color = headerTextColor.toArgb()
            val metrics = paint.fontMetrics
            // The four corner cells pass empty text, so drawCell paints them but skips any label.
            drawCell(scope, headerFillColor, headerLineColor, largeText, metrics, paint, left, top, contentLeft, contentTop, "")
            drawCell(scope, headerFillColor, headerLineColor, largeText, metrics, paint, contentRight, top, outerRight, contentTop, "")
            drawCell(scope, headerFillColor, headerLineColor, largeText, metrics, paint, left, contentBottom, contentLeft, outerBottom, "")
            drawCell(scope, headerFillColor, headerLineColor, largeText, metrics, paint, contentRight, contentBottom, outerRight, outerBottom, "")
            // Column numbers start at 1 and repeat in the top and bottom bands. Row numbers do the
            // same in the left and right bands.
            for (column in 0 until patternWidth) {
                val cellLeft = column * cellPx + contentLeft
                drawCell(scope, headerFillColor, headerLineColor, largeText, metrics, paint, cellLeft, top, cellLeft + cellPx, contentTop, (column + 1).toString())
            }
            for (column in 0 until patternWidth) {
                val cellLeft = column * cellPx + contentLeft
                drawCell(scope, headerFillColor, headerLineColor, largeText, metrics, paint, cellLeft, contentBottom, cellLeft + cellPx, outerBottom, (column + 1).toString())
            }
            for (row in 0 until patternHeight) {
                val cellTop = row * cellPx + contentTop
                drawCell(scope, headerFillColor, headerLineColor, largeText, metrics, paint, left, cellTop, contentLeft, cellTop + cellPx, (row + 1).toString())
            }
            for (row in 0 until patternHeight) {
                val cellTop = row * cellPx + contentTop
                drawCell(scope, headerFillColor, headerLineColor, largeText, metrics, paint, contentRight, cellTop, outerRight, cellTop + cellPx, (row + 1).toString())
            }
        }
        if (showGrid) drawGridLines(scope, patternWidth, patternHeight, originX, originY, cellSized, boardScale, bezelEnabled, gridLineColor)
    }

    fun drawCell(
        scope: DrawScope, fillColor: Color, lineColor: Color, enableText: Boolean, fontMetrics: Paint.FontMetrics,
        paint: Paint, left: Float, top: Float, right: Float, bottom: Float, text: String
    ) {
        val size = Size(right - left, bottom - top)
        scope.drawRect(fillColor, Offset(left, top), size)
        scope.drawRect(lineColor, Offset(left, top), size, style = Stroke(width = 1f))
        if (!enableText || text.isEmpty()) return
        // Moves the baseline by half of ascent plus descent to centre the glyph box vertically.
        // Ascent is negative. Example: a cell from 0 to 40 with ascent -20 and descent 6 gives
        // baseline 27.
        val drawY = (top + bottom) / 2f - (fontMetrics.ascent + fontMetrics.descent) / 2f
        // x is the cell midpoint, so horizontal centring depends on the textAlign the caller set
        // on paint.
        scope.drawContext.canvas.nativeCanvas.drawText(text, (left + right) / 2f, drawY, paint)
    }

    fun drawGridLines(
        scope: DrawScope, patternWidth: Int, patternHeight: Int, originX: Float, originY: Float,
        cellSized: Float, boardScale: Float, bezelEnabled: Boolean, lineColor: Color
    ) {
        val cellPx = cellSized * boardScale
        // Below 5px per cell nothing is drawn, not even the major lines.
        if (cellPx < 5f) return
        val left = round(originX)
        val top = round(originY)
        val headerPx = (if (bezelEnabled) 1 else 0) * cellPx
        val contentX = left + headerPx
        val contentY = top + headerPx
        val contentRight = patternWidth * cellPx + contentX
        val contentBottom = patternHeight * cellPx + contentY
        val scaledAlpha = lineColor.alpha * 1.35f
        // Thin lines use the given alpha times 1.35, capped at 0.7.
        val insideGridLine = lineColor.copy(alpha = if (scaledAlpha > 0.7f) 0.7f else scaledAlpha)
        // Inclusive ranges draw patternWidth + 1 lines, so both outer content edges get a line.
        for (column in 0..patternWidth) {
            val x = column * cellPx + contentX
            scope.drawLine(insideGridLine, Offset(x, contentY), Offset(x, contentBottom), strokeWidth = 1f)
        }
        for (row in 0..patternHeight) {
            val y = row * cellPx + contentY
            scope.drawLine(insideGridLine, Offset(contentX, y), Offset(contentRight, y), strokeWidth = 1f)
        }
        // Dash and gap are each 35% of a cell, at least 2px. Example: cellPx 20 gives 7px dashes.
        val dashEffect = PathEffect.dashPathEffect(floatArrayOf(maxOf(2f, cellPx * 0.35f), maxOf(2f, cellPx * 0.35f)), 0f)
        val minorGridColor = Color.Red.copy(alpha = 0.68f)
        val majorGridColor = Color.Red
        // Only multiples of 5 that are not multiples of 10 get dashed lines. Example: width 23
        // gives dashed lines at 5 and 15 and solid ones at 0, 10 and 20.
        for (column in 0..patternWidth step 5) {
            if (column % 10 == 0) continue
            val x = column * cellPx + contentX
            scope.drawLine(minorGridColor, Offset(x, contentY), Offset(x, contentBottom), strokeWidth = 1.6f, pathEffect = dashEffect)
        }
        for (row in 0..patternHeight step 5) {
            if (row % 10 == 0) continue
            val y = row * cellPx + contentY
            scope.drawLine(minorGridColor, Offset(contentX, y), Offset(contentRight, y), strokeWidth = 1.6f, pathEffect = dashEffect)
        }
        // Solid lines are drawn last, on top. They start at 0, so the left and top content edges
        // are always red. The right or bottom edge is red only when the count is a multiple of 10.
        for (column in 0..patternWidth step 10) {
            val x = column * cellPx + contentX
            scope.drawLine(majorGridColor, Offset(x, contentY), Offset(x, contentBottom), strokeWidth = 2f)
        }
        for (row in 0..patternHeight step 10) {
            val y = row * cellPx + contentY
            scope.drawLine(majorGridColor, Offset(contentX, y), Offset(contentRight, y), strokeWidth = 2f)
        }
    }
}
