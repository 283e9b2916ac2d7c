/*
 * Paints one frame of a zoomable, pannable grid of cells in a fixed back-to-front order: the board
 * background or grid, a scaled bitmap, tinted region overlays with optional number badges, error
 * cells, a smoothed trail path, guide lines, per-cell text labels, check marks, the selected-cell
 * crosshair and, in highlighted mode, white rulers carrying row and column numbers. All layers
 * share one geometry, computed at the start of invoke from a 32-pixel base cell times the current
 * scale and a centered, panned origin, with a one-cell margin before the first cell. Each layer is
 * drawn over the ones before it, so reordering the blocks changes what stays visible. In
 * highlighted mode the white masks and rails come last and hide everything outside the board
 * frame. The three native Paint objects are changed in place while drawing, so their size, color
 * and typeface carry over between layers and frames.
 */
package unnamed

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.lanbevik.pindou.success.data.Coordinate
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max

/**
 * Holds everything one frame needs. scale, pan, image, pulse, errors and trail are state holders
 * read inside invoke, so Compose re-runs the drawing when they change. The other values are fixed
 * for the instance. Implementing (DrawScope) -> Unit lets the instance be passed wherever a draw
 * lambda is expected.
 */
class BoardDrawer(
    val columns: Int,
    val rows: Int,
    val highlighted: Boolean,
    val regions: List<Block>,
    val showGuides: Boolean,
    val showLabels: Boolean,
    val labelPaint: android.graphics.Paint,
    val cells: Array<BeadCell>,
    val checks: Set<Coordinate>,
    val selected: Coordinate?,
    val paint: android.graphics.Paint,
    val columnLabelOffset: Int,
    val rowLabelOffset: Int,
    val scale: MutableFloatState,
    val panX: MutableFloatState,
    val panY: MutableFloatState,
    val image: State<ImageBitmap?>,
    val highlightedId: Int?,
    val colors: List<Color>,
    val showNumbers: Boolean,
    val numberPaint: android.graphics.Paint,
    val dimInactive: Boolean,
    val pulse: State<Float>,
    val errors: MutableState<Set<Coordinate>>,
    val trail: MutableState<List<Pair<Float, Float>>>
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        // The base cell is 32 px, so at scale 1.5 a cell is 48 px, and every position below is a
        // multiple of this value.
        val cellSize = 32f * scale.floatValue
        val boardWidth = PixelGridRenderer.totalSpan(columns, 32f, scale.floatValue, true)
        val boardHeight = PixelGridRenderer.cellSpan(rows, 32f, scale.floatValue, true)
        // The origin is the board's top-left after its span is centered in the canvas and the pan
        // is added. Cell (x, y) therefore starts at (x + 1) * cellSize + origin, where the +1 is
        // the ruler margin.
        val origin = PixelGridRenderer.centerOffset(
            scope.size.width,
            scope.size.height,
            boardWidth,
            boardHeight,
            panX.floatValue,
            panY.floatValue
        )
        val originX = origin.first
        val originY = origin.second
        // One cell of margin is left around the board for the rulers
        val startX = originX + 1f * cellSize
        val startY = originY + 1f * cellSize
        val boardBaseColor = ThemeColors.primary()
        val boardBorderColor = ThemeColors.primary().copy(alpha = 0.75f)
        val background = ThemeColors.primary().copy(alpha = 0.32f)
        val lineColor = ThemeColors.primary().copy(alpha = 0.18f)
        // Highlighted mode replaces the themed grid with a plain white sheet and a 2 px border, so
        // the rulers drawn at the end read against white.
        if (highlighted) {
            scope.drawRect(
                color = Color.White,
                topLeft = Offset(startX, startY),
                size = Size(columns * cellSize, rows * cellSize)
            )
            scope.drawRect(
                color = boardBaseColor,
                topLeft = Offset(startX, startY),
                size = Size(columns * cellSize, rows * cellSize),
                style = Stroke(width = 2f)
            )
        } else {
            // The text size is set before drawGrid receives the paint. At cellSize 32 it is 15.36,
            // and it is clamped to 11–24 px at extreme zoom.
            paint.textSize = (cellSize * 0.48f).coerceIn(11f, 24f)
            PixelGridRenderer.drawGrid(
                scope = scope,
                columns = columns,
                rows = rows,
                originX = originX,
                originY = originY,
                pixelCellSize = 32f,
                scale = scale.floatValue,
                centered = true,
                clearWhiteHoles = false,
                strokeColor = boardBorderColor,
                background = background,
                borderColor = boardBaseColor,
                borderHighlight = Color.White,
                lineColor = lineColor,
                majorLineColor = boardBaseColor,
                paint = paint
            )
        }

        // The bitmap is stretched over exactly columns × rows cells. FilterQuality.None keeps
        // scaled pixels hard-edged instead of blurred. Each dimension is held at 1 px minimum so
        // the destination size is never zero.
        image.value?.let { imageBitmap ->
            scope.drawImage(
                image = imageBitmap,
                dstOffset = IntOffset(startX.toInt(), startY.toInt()),
                dstSize = IntSize((columns * cellSize).toInt().coerceAtLeast(1), (rows * cellSize).toInt().coerceAtLeast(1)),
                filterQuality = FilterQuality.None
            )
        }
        regions.forEachIndexed { index, region ->
            val selectedRegion = highlightedId == region.id
            // Colors cycle by list position, not by region id: with three colors, the sixth region
            // (index 5) uses colors[2]. The list must be non-empty whenever regions exist, since
            // the modulo divides by its size.
            val baseColor = colors[index % colors.size]
            region.coordinates().forEach { coordinate ->
                scope.drawRect(
                    color = when {
                        // When dimming, only the region whose id matches highlightedId follows the
                        // pulse, with alpha 0.08 at pulse 0 and 0.38 at pulse 1. Every other
                        // region is covered by gray at 0.72 alpha.
                        dimInactive && selectedRegion -> ThemeColors.primary().copy(alpha = pulse.value * 0.3f + 0.08f)
                        dimInactive -> Color.Gray.copy(alpha = 0.72f)
                        else -> baseColor.copy(alpha = if (selectedRegion) 0.38f else 0.22f)
                    },
                    topLeft = Offset(
                        (coordinate.x + 1) * cellSize + originX,
                        (coordinate.y + 1) * cellSize + originY
                    ),
                    size = Size(cellSize, cellSize)
                )
            }
            // This is the center of the region's bounding box. For minX 2 and maxX 5 the box spans
            // four cells, so x = startX + (2 + 2) * cellSize, the seam between columns 3 and 4.
            val center = Offset(
                startX + (region.minX + (region.maxX - region.minX + 1) / 2f) * cellSize,
                startY + (region.minY + (region.maxY - region.minY + 1) / 2f) * cellSize
            )
            if (showNumbers) {
                scope.drawCircle(Color.White.copy(alpha = 0.9f), radius = with(scope) { 10.dp.toPx() }, center = center)
                numberPaint.color = ThemeColors.primary().toArgb()
                numberPaint.textSize = with(scope) { 11.dp.toPx() }
                // The badge shows the 1-based list position, not region.id. Lowering the baseline
                // by a third of the text size roughly centers the digits vertically on the circle.
                scope.drawContext.canvas.nativeCanvas.drawText((index + 1).toString(), center.x, center.y + numberPaint.textSize / 3f, numberPaint)
            }
        }
        if (errors.value.isNotEmpty()) {
            // Each error cell gets an accent tint drawn above the region overlays, using the same
            // cell-to-canvas mapping as the regions.
            errors.value.forEach { coordinate ->
                scope.drawRect(
                    color = ThemeColors.accent().copy(alpha = 0.28f),
                    topLeft = Offset((coordinate.x + 1) * cellSize + originX, (coordinate.y + 1) * cellSize + originY),
                    size = Size(cellSize, cellSize)
                )
            }
        }
        // A path needs at least two points, so shorter trails draw nothing.
        if (trail.value.size > 1) {
            val path = Path()
            val start = toCanvasOffset(originX, cellSize, originY, trail.value.first())
            path.moveTo(start.x, start.y)
            // Each interior point serves as a quadratic control point, and each curve ends at the
            // midpoint to the following point, giving a smooth line through the midpoints. With
            // points A, B, C the path moves to A, curves via B to mid(B, C), then runs straight to
            // C. With only two points the loop is empty and a straight segment is drawn.
            for (index in 1 until trail.value.lastIndex) {
                val current = toCanvasOffset(originX, cellSize, originY, trail.value[index])
                val next = toCanvasOffset(originX, cellSize, originY, trail.value[index + 1])
                path.quadraticTo(current.x, current.y, (current.x + next.x) / 2f, (current.y + next.y) / 2f)
            }
            val last = toCanvasOffset(originX, cellSize, originY, trail.value.last())
            path.lineTo(last.x, last.y)
            // The width never drops below 2.5 px; at cellSize 32 the proportional width would be
            // only 1.76.
            scope.drawPath(path, ThemeColors.accent().copy(alpha = 0.95f), style = Stroke(width = max(2.5f, cellSize * 0.055f)))
        }
        if (showGuides) {
            PixelGridRenderer.drawGridLines(
                scope = scope,
                columns = columns,
                rows = rows,
                originX = originX,
                originY = originY,
                pixelCellSize = 32f,
                scale = scale.floatValue,
                centered = true,
                color = ThemeColors.primary().copy(alpha = 0.18f)
            )
        }
        // Per-cell labels appear only when a cell is larger than the base 32 px, i.e. at scale
        // above 1.
        if (showLabels && cellSize > 32f) {
            labelPaint.textSize = cellSize * 0.35f
            // Only the visible band of cells is labeled. Because toInt truncates toward zero, one
            // extra cell before and two after cover partly visible edges. For example, startX
            // -100, cellSize 40 and width 400 give columns 1 until 14, which are then clamped to
            // the board.
            val labelStartCol = (-startX / cellSize).toInt().minus(1).coerceIn(0, columns)
            val labelStartRow = (-startY / cellSize).toInt().minus(1).coerceIn(0, rows)
            val labelEndCol = ((scope.size.width - startX) / cellSize).toInt().plus(2).coerceIn(0, columns)
            val labelEndRow = ((scope.size.height - startY) / cellSize).toInt().plus(2).coerceIn(0, rows)
            for (row in labelStartRow until labelEndRow) {
                for (col in labelStartCol until labelEndCol) {
                    // Cells are stored row-major, and getOrNull skips positions beyond the array
                    // instead of throwing.
                    cells.getOrNull(row * columns + col)?.let { bead ->
                        // Black or white text depending on the perceived brightness of the bead
                        labelPaint.color = runCatching { android.graphics.Color.parseColor(bead.colorHex) }.getOrDefault(Color.White.toArgb())
                            .let { argb ->
                                val luminance = (android.graphics.Color.red(argb) * 299 + android.graphics.Color.green(argb) * 587 + android.graphics.Color.blue(argb) * 114) / 1000
                                // The brightness is the weighted sum 0.299 R + 0.587 G + 0.114 B
                                // on a 0–255 scale. An unparsable hex falls back to white, which
                                // scores 255 and gets black text. Pure red scores 76 and gets
                                // white text.
                                if (luminance > 128) 0xFF000000.toInt() else 0xFFFFFFFF.toInt()
                            }
                            .let { darkText -> android.graphics.Color.argb((255 * 1f).toInt(), android.graphics.Color.red(darkText), android.graphics.Color.green(darkText), android.graphics.Color.blue(darkText)) }
                        // x is the cell center. Horizontal centering relies on the text alignment
                        // already configured on labelPaint.
                        scope.drawContext.canvas.nativeCanvas.drawText(
                            bead.label,
                            startX + col * cellSize + cellSize / 2f,
                            startY + row * cellSize + cellSize / 2f + labelPaint.textSize / 3f,
                            labelPaint
                        )
                    }
                }
            }
        }
        if (checks.isNotEmpty()) {
            labelPaint.color = Color.White.toArgb()
            labelPaint.textSize = (cellSize * 0.58f).coerceIn(12f, 30f)
            // This overwrites labelPaint's color, size and typeface after the labels have used it.
            // The bold typeface stays on the paint, so later frames draw their labels with it too.
            labelPaint.typeface = android.graphics.Typeface.create(android.graphics.Typeface.DEFAULT, android.graphics.Typeface.BOLD)
            checks.forEach { coordinate ->
                if (coordinate.x in 0 until columns && coordinate.y in 0 until rows) {
                    val topLeft = Offset(
                        (coordinate.x + 1) * cellSize + originX,
                        (coordinate.y + 1) * cellSize + originY
                    )
                    val center = Offset(
                        topLeft.x + cellSize / 2f,
                        topLeft.y + cellSize / 2f
                    )
                    scope.drawCircle(
                        color = Color(0xFF34C759).copy(alpha = 0.92f),
                        radius = (cellSize * 0.29f).coerceAtLeast(7f),
                        center = center
                    )
                    // ascent is negative, so subtracting (descent + ascent) / 2 moves the baseline
                    // down until the glyph's vertical middle sits on the circle center.
                    scope.drawContext.canvas.nativeCanvas.drawText(
                        "✓",
                        center.x,
                        center.y - (labelPaint.descent() + labelPaint.ascent()) / 2f,
                        labelPaint
                    )
                }
            }
        }

        // A selection outside the board draws nothing.
        selected?.takeIf { it.x in 0 until columns && it.y in 0 until rows }?.let { coordinate ->
            val topLeft = Offset(
                (coordinate.x + 1) * cellSize + originX,
                (coordinate.y + 1) * cellSize + originY
            )
            val center = Offset(
                topLeft.x + cellSize / 2f,
                topLeft.y + cellSize / 2f
            )
            // The outline is 8% of a cell, clamped to 3–8 px; at cellSize 32 that gives 2.56, so
            // 3.
            val strokeWidth = (cellSize * 0.08f).coerceIn(3f, 8f)
            val bead = cells.getOrNull(coordinate.y * columns + coordinate.x)
            val base = bead?.colorHex?.let { hex -> runCatching { android.graphics.Color.parseColor(hex) }.getOrNull() }
            // Complementary hue of the bead, falling back to black or white when contrast is below 3:1
            val selectionColor = if (base == null) {
                // With no bead at that index, or an unparsable hex, the theme color is used.
                ThemeColors.primary()
            } else {
                val hsv = FloatArray(3)
                android.graphics.Color.colorToHSV(base, hsv)
                // The hue is rotated by 180 degrees (30 becomes 210, 270 becomes 90) and
                // saturation is raised to at least 0.78.
                hsv[0] = (hsv[0] + 180f) % 360f
                hsv[1] = hsv[1].coerceAtLeast(0.78f)
                val originalLuminance = relativeLuminance(base)
                // Dark beads get a full-brightness complement and light beads a darker one,
                // pushing the two luminances apart.
                hsv[2] = if (originalLuminance < 0.45f) 1f else 0.48f
                val candidate = android.graphics.Color.HSVToColor(hsv)
                val candidateLuminance = relativeLuminance(candidate)
                // The contrast ratio is the larger luminance plus 0.05 over the smaller plus 0.05,
                // so it is always at least 1.
                val ratio = if (originalLuminance > candidateLuminance) {
                    (originalLuminance + 0.05f) / (candidateLuminance + 0.05f)
                } else {
                    (candidateLuminance + 0.05f) / (originalLuminance + 0.05f)
                }
                // If the complement stays under 3:1, the code falls back to black on beads
                // brighter than 0.45 and to white otherwise; a bead at exactly 0.45 gets white.
                if (ratio >= 3f) Color(candidate) else if (originalLuminance > 0.45f) Color.Black else Color.White
            }
            val crossHairColor = selectionColor.copy(alpha = pulse.value)
            val selectionLineColor = selectionColor.copy(alpha = (pulse.value * 0.72f).coerceIn(0.35f, 0.9f))
            // The four crosshair arms run from each canvas edge to the selected cell's edge and
            // stop there, so they never cross the cell. Arm width is 58% of the outline width, at
            // least 1.6 px.
            scope.drawLine(selectionLineColor, Offset(0f, center.y), Offset(topLeft.x, center.y), (strokeWidth * 0.58f).coerceAtLeast(1.6f), StrokeCap.Round)
            scope.drawLine(selectionLineColor, Offset(topLeft.x + cellSize, center.y), Offset(scope.size.width, center.y), (strokeWidth * 0.58f).coerceAtLeast(1.6f), StrokeCap.Round)
            scope.drawLine(selectionLineColor, Offset(center.x, 0f), Offset(center.x, topLeft.y), (strokeWidth * 0.58f).coerceAtLeast(1.6f), StrokeCap.Round)
            scope.drawLine(selectionLineColor, Offset(center.x, topLeft.y + cellSize), Offset(center.x, scope.size.height), (strokeWidth * 0.58f).coerceAtLeast(1.6f), StrokeCap.Round)
            // A translucent fill is drawn first and the pulsing outline on top of it.
            scope.drawRect(selectionColor.copy(alpha = pulse.value * 0.14f + 0.08f), topLeft = topLeft, size = Size(cellSize, cellSize))
            scope.drawRect(crossHairColor, topLeft = topLeft, size = Size(cellSize, cellSize), style = Stroke(width = strokeWidth))
        }

        if (highlighted) {
            // floor and ceil give the visible column and row range, clamped to the board, which
            // bounds the loops that draw ruler numbers.
            val firstColumn = floor((0f - startX) / cellSize).toInt().coerceIn(0, columns)
            val lastColumn = ceil((scope.size.width - startX) / cellSize).toInt().coerceIn(0, columns)
            val firstRow = floor((0f - startY) / cellSize).toInt().coerceIn(0, rows)
            val lastRow = ceil((scope.size.height - startY) / cellSize).toInt().coerceIn(0, rows)

            paint.color = ThemeColors.primary().toArgb()
            paint.textSize = (cellSize * 0.42f).coerceIn(8f, 18f)
            // The font metrics are read after textSize is set because they depend on the size;
            // drawCenteredText receives these metrics.
            val fontMetrics = paint.fontMetrics
            paint.color = ThemeColors.primary().toArgb()
            paint.textSize = (cellSize * 0.42f).coerceIn(8f, 18f)

            // The edges of the returned geometry bound the visible board area, and the rails are
            // laid out around them.
            val geometry = computeViewport(
                columns = columns,
                startX = startX,
                startY = startY,
                rows = rows,
                guideSize = cellSize,
                viewportWidth = scope.size.width,
                viewportHeight = scope.size.height
            )

            // The left and top rails sit one cell outside geometry.left and geometry.top, while
            // the right and bottom rails start at geometry.right and geometry.bottom. leftEnd and
            // topEnd are the inner edges of the left and top rails.
            val leftStart = geometry.left - cellSize
            val topStart = geometry.top - cellSize
            val rightEnd = geometry.right
            val bottomEnd = geometry.bottom
            val leftEnd = leftStart + cellSize
            val topEnd = topStart + cellSize
            val railWidth = (rightEnd + cellSize - leftStart).coerceAtLeast(cellSize)
            val railHeight = (bottomEnd + cellSize - topStart).coerceAtLeast(cellSize)

            // These white masks clear everything outside the rails, including crosshair arms and
            // overlays drawn earlier.
            if (leftStart > 0f) scope.drawRect(Color.White, topLeft = Offset.Zero, size = Size(leftStart, scope.size.height))
            if (topStart > 0f) scope.drawRect(Color.White, topLeft = Offset.Zero, size = Size(scope.size.width, topStart))
            if (rightEnd < scope.size.width) scope.drawRect(Color.White, topLeft = Offset(rightEnd, 0f), size = Size(scope.size.width - rightEnd, scope.size.height))
            if (bottomEnd < scope.size.height) scope.drawRect(Color.White, topLeft = Offset(0f, bottomEnd), size = Size(scope.size.width, scope.size.height - bottomEnd))

            // Each rail spans the frame's full width or height including the corners, and is at
            // least one cell long.
            scope.drawRect(Color.White, topLeft = Offset(leftStart, topStart), size = Size(railWidth, cellSize))
            scope.drawRect(Color.White, topLeft = Offset(leftStart, bottomEnd), size = Size(railWidth, cellSize))
            scope.drawRect(Color.White, topLeft = Offset(leftStart, topStart), size = Size(cellSize, railHeight))
            scope.drawRect(Color.White, topLeft = Offset(rightEnd, topStart), size = Size(cellSize, railHeight))

            // Columns are skipped when their cell ends at or before the left rail's inner edge or
            // starts at or after the right rail; the 0.5 px slack absorbs float rounding. Labels
            // are 1-based plus columnLabelOffset, so column 0 with offset 10 reads 11.
            for (col in firstColumn until lastColumn) {
                val drawX = startX + col * cellSize
                if (drawX + cellSize <= leftEnd + 0.5f || drawX >= rightEnd - 0.5f) continue
                drawCenteredText(
                    scope = scope,
                    fontMetrics = fontMetrics,
                    paint = paint,
                    x = drawX,
                    y = topStart,
                    cellWidth = cellSize,
                    cellHeight = cellSize,
                    text = (col + 1 + columnLabelOffset).toString()
                )
            }
            // The same column numbers and skip rule are repeated on the bottom rail.
            for (col in firstColumn until lastColumn) {
                val drawX = startX + col * cellSize
                if (drawX + cellSize <= leftEnd + 0.5f || drawX >= rightEnd - 0.5f) continue
                drawCenteredText(
                    scope = scope,
                    fontMetrics = fontMetrics,
                    paint = paint,
                    x = drawX,
                    y = bottomEnd,
                    cellWidth = cellSize,
                    cellHeight = cellSize,
                    text = (col + 1 + columnLabelOffset).toString()
                )
            }
            // Row numbers go on the left rail, using the same skip rule against topEnd and
            // bottomEnd, numbered 1-based plus rowLabelOffset.
            for (row in firstRow until lastRow) {
                val drawY = startY + row * cellSize
                if (drawY + cellSize <= topEnd + 0.5f || drawY >= bottomEnd - 0.5f) continue
                drawCenteredText(
                    scope = scope,
                    fontMetrics = fontMetrics,
                    paint = paint,
                    x = leftStart,
                    y = drawY,
                    cellWidth = cellSize,
                    cellHeight = cellSize,
                    text = (row + 1 + rowLabelOffset).toString()
                )
            }
            // The same row numbers are repeated on the right rail.
            for (row in firstRow until lastRow) {
                val drawY = startY + row * cellSize
                if (drawY + cellSize <= topEnd + 0.5f || drawY >= bottomEnd - 0.5f) continue
                drawCenteredText(
                    scope = scope,
                    fontMetrics = fontMetrics,
                    paint = paint,
                    x = rightEnd,
                    y = drawY,
                    cellWidth = cellSize,
                    cellHeight = cellSize,
                    text = (row + 1 + rowLabelOffset).toString()
                )
            }

            // The corner pieces are drawn last so they sit over any label that reaches into the
            // rail intersections.
            drawPanel(scope, cellSize, leftStart, topStart)
            drawPanel(scope, cellSize, rightEnd, topStart)
            drawPanel(scope, cellSize, leftStart, bottomEnd)
            drawPanel(scope, cellSize, rightEnd, bottomEnd)

        }
    }
}
