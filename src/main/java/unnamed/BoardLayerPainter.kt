/*
 * Paints one frame of the bead board editor into a Compose DrawScope, reading the current zoom,
 * pan, layers, selection and view toggles on every call, so each redraw reflects the latest state.
 * Drawing runs in a fixed order: base grid, then each visible layer in list order, then optional
 * grid lines, then the selection overlay, so later steps cover earlier ones. Canvas layers are
 * drawn either as a scaled bitmap or as one circle per visible cell, and may get selected-color
 * outlines and color-code hints. Other layers are reference images fitted into the board and moved
 * by their own scale and pan. labelPaint and symbolPaint are changed while drawing, so their text
 * size and color afterwards match the last thing drawn.
 */
package unnamed

import android.graphics.Color as AndroidColor
import android.graphics.Paint
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import com.lanbevik.pindou.success.data.BeadColor
import com.lanbevik.pindou.success.data.SelectionShape
import com.lanbevik.pindou.success.ui.EditorViewModel

/**
 * Implements Function1<DrawScope, Unit>, so an instance can be passed wherever a draw lambda is
 * expected. canvasBitmaps and colorMaps are keyed by layer id; bitmaps holds reference images
 * keyed the same way.
 */
class BoardLayerPainter(
    private val cellSize: Float,
    private val columns: Int,
    private val hasHalfOffset: Boolean,
    private val rows: Int,
    private val canvasWidth: Float,
    private val canvasHeight: Float,
    private val viewModel: EditorViewModel,
    private val zoomState: MutableFloatState,
    private val offsetXState: MutableState<Float>,
    private val offsetYState: MutableState<Float>,
    private val gridColor: Color,
    private val borderColor: Color,
    private val hoverColor: Color,
    private val textColor: Color,
    private val highlightColor: Color,
    private val shadowColor: Color,
    private val labelPaint: Paint,
    private val bitmaps: Map<String, ImageBitmap?>,
    private val canvasBitmaps: LinkedHashMap<String, ImageBitmap?>,
    private val colorMaps: LinkedHashMap<String, Map<String, Color>>,
    private val beadColors: Map<String, BeadColor>,
    private val symbolPaint: Paint,
) : Function1<DrawScope, Unit> {

    /**
     * Sizes come from the base cell size times zoom. Board placement comes from PixelGridRenderer,
     * and every layer and overlay is positioned from the same startX/startY.
     */
    override fun invoke(receiver: DrawScope) {
        val zoom = zoomState.floatValue
        val boardColumns = columns
        val boardRows = rows
        val baseCellSize = cellSize
        val cellPixelSize = baseCellSize * zoom
        // When set, canvas content and selection cells are shifted one whole cell right and down;
        // reference images are not shifted.
        val halfOffsetMultiplier = if (hasHalfOffset) 1 else 0

        val boardWidth = PixelGridRenderer.totalSpan(boardColumns, baseCellSize, zoom, hasHalfOffset)
        val boardHeight = PixelGridRenderer.cellSpan(boardRows, baseCellSize, zoom, hasHalfOffset)
        val panX = offsetXState.value
        val panY = offsetYState.value
        // Gives the board's top-left corner on the canvas from the canvas size, board size and
        // current pan.
        val (startX, startY) = PixelGridRenderer.centerOffset(
            canvasWidth,
            canvasHeight,
            boardWidth,
            boardHeight,
            panX,
            panY,
        )
        val showGridLines = viewModel.showGrid.value
        val brushTrail = viewModel.brushTrail
        // Label size is 48% of the cell, clamped to 11–24: a 10 px cell gives 11, a 40 px cell
        // 19.2, and a 60 px cell 24.
        val labelFontSize = MathUtils.clamp(cellPixelSize * 0.48f, 11f, 24f)
        labelPaint.textSize = labelFontSize

        // Drawn first so every layer paints over it.
        PixelGridRenderer.drawGrid(
            receiver,
            boardColumns,
            boardRows,
            startX,
            startY,
            baseCellSize,
            zoom,
            hasHalfOffset,
            showGridLines,
            gridColor,
            borderColor,
            hoverColor,
            textColor,
            highlightColor,
            shadowColor,
            labelPaint,
        )

        val layers = viewModel.layers
        // Layers are painted from index 0 upward, so a higher index covers a lower one; hidden
        // layers are skipped.
        MathUtils.toProgression(ListFactory.indices(layers)).forEach { index ->
            val layer = layers[index]
            if (!layer.isVisible) return@forEach

            val layerOpacity = layer.opacity
            if (layer.isCanvasType) {
                // A canvas layer with no rendered bitmap draws nothing at all, including outlines
                // and hints.
                val bitmap = canvasBitmaps[layer.id] ?: return@forEach

                // Below 14 px per cell, circle mode falls back to the bitmap, since per-cell
                // circles would be too small to read.
                val boardQualityThreshold = 14f
                val drawXOffset = startX + (cellPixelSize * halfOffsetMultiplier)
                val drawYOffset = startY + (cellPixelSize * halfOffsetMultiplier)
                val useCircleDots = (viewModel.currentShapeName() == "circle")

                if (!useCircleDots || cellPixelSize < boardQualityThreshold) {
                    // The bitmap is stretched over the whole board, with at least 1 px per side so
                    // a tiny zoom never gives a zero-size destination.
                    val width = Math.max((boardColumns * cellPixelSize).toInt(), 1)
                    val height = Math.max((boardRows * cellPixelSize).toInt(), 1)
                    // In circle mode at low zoom, Low filtering smooths the downscaled dots. For
                    // square cells, None keeps each cell a hard-edged block.
                    receiver.drawImage(
                        image = bitmap,
                        dstOffset = IntOffset(drawXOffset.toInt(), drawYOffset.toInt()),
                        dstSize = IntSize(width, height),
                        alpha = layerOpacity,
                        filterQuality = if ((viewModel.currentShapeName() == "circle")) {
                            FilterQuality.Low
                        } else {
                            FilterQuality.None
                        },
                    )
                } else {
                    // Draw each visible cell as a round bead.
                    val dotColorMap = colorMaps[layer.id] ?: emptyMap<String, Color>()
                    // When a color is selected, beads of any other code are dimmed to 10% alpha.
                    val selectedColorCode = viewModel.getSelectedColorCode()
                    val pixelData = layer.pixelData
                    // Only cells near the viewport are visited, with one extra cell before and two
                    // after to cover truncation and partly visible cells. Example: drawXOffset
                    // −100, cell 20, width 400 gives columns 4 up to 27, clamped to the board.
                    val startColumn = MathUtils.clampInt(
                        ((-drawXOffset) / cellPixelSize).toInt() - 1,
                        0,
                        boardColumns,
                    )
                    val startRow = MathUtils.clampInt(
                        ((-drawYOffset) / cellPixelSize).toInt() - 1,
                        0,
                        boardRows,
                    )
                    val endColumn = MathUtils.clampInt(
                        (((receiver.size.width - drawXOffset) / cellPixelSize).toInt() + 2),
                        0,
                        boardColumns,
                    )
                    val endRow = MathUtils.clampInt(
                        (((receiver.size.height - drawYOffset) / cellPixelSize).toInt() + 2),
                        0,
                        boardRows,
                    )

                    // At 22 px or more per cell, each bead gets a drop shadow and a highlight.
                    val shadowEnabled = cellPixelSize >= 22f
                    // A radius of 46% of the cell leaves a small gap between neighbouring beads.
                    val dotRadius = cellPixelSize * 0.46f

                    for (rowIndex in startRow until endRow) {
                        for (columnIndex in startColumn until endColumn) {
                            // pixelData is row-major. An index past its end reads as an empty code
                            // instead of throwing.
                            val colorCode = pixelData.getOrNull(rowIndex * boardColumns + columnIndex).orEmpty()
                            // Codes without an entry in this layer's color map are left blank.
                            val dotColor = dotColorMap[colorCode] ?: continue
                            // Example: bead alpha 1, layer opacity 0.5 and a different code
                            // selected gives 1 × 0.5 × 0.1 = 0.05; fully transparent results are
                            // skipped.
                            val dimmed = if (selectedColorCode == null || selectedColorCode.equals(colorCode)) 1f else 0.1f
                            val alpha = MathUtils.clamp(dotColor.alpha * layerOpacity * dimmed, 0f, 1f)
                            if (alpha <= 0f) continue

                            val dotColor2 = Color(dotColor.value).copy(alpha = alpha)
                            val center = Offset(
                                drawXOffset + (columnIndex + 0.5f) * cellPixelSize,
                                drawYOffset + (rowIndex + 0.5f) * cellPixelSize,
                            )
                            // The shadow sits slightly right and down, under the bead, at 28% of
                            // the bead's alpha.
                            if (shadowEnabled) {
                                receiver.drawCircle(
                                    color = Color.Black.copy(alpha = alpha * 0.28f),
                                    radius = dotRadius,
                                    center = center + Offset(cellPixelSize * 0.04f, cellPixelSize * 0.06f),
                                )
                            }
                            receiver.drawCircle(
                                color = dotColor2,
                                radius = dotRadius,
                                center = center,
                            )
                            // A small white spot up and to the left, drawn over the bead, gives it
                            // a rounded look.
                            if (shadowEnabled) {
                                receiver.drawCircle(
                                    color = Color.White.copy(alpha = alpha * 0.26f),
                                    radius = dotRadius * 0.36f,
                                    center = center - Offset(cellPixelSize * 0.08f, cellPixelSize * 0.08f),
                                )
                            }
                        }
                    }
                }

                // Outline every cell that uses the selected color.
                val selectedColor = viewModel.getSelectedColorCode()
                // Uses the same visible-range rule as the bead pass, but runs for both bitmap and
                // circle modes.
                if (selectedColor != null) {
                    val pixelData = layer.pixelData
                    val startColumn = MathUtils.clampInt(
                        ((-drawXOffset) / cellPixelSize).toInt() - 1,
                        0,
                        boardColumns,
                    )
                    val startRow = MathUtils.clampInt(
                        ((-drawYOffset) / cellPixelSize).toInt() - 1,
                        0,
                        boardRows,
                    )
                    val endColumn = MathUtils.clampInt(
                        (((receiver.size.width - drawXOffset) / cellPixelSize).toInt() + 2),
                        0,
                        boardColumns,
                    )
                    val endRow = MathUtils.clampInt(
                        (((receiver.size.height - drawYOffset) / cellPixelSize).toInt() + 2),
                        0,
                        boardRows,
                    )
                    // Stroke widths scale with the cell but have floors: a 20 px cell gives 1.6 px
                    // outer and 1.0 px inner.
                    val strokeWidth = Math.max(1.5f, cellPixelSize * 0.08f)
                    val innerStrokeWidth = Math.max(1.0f, cellPixelSize * 0.035f)

                    for (rowIndex in startRow until endRow) {
                        for (columnIndex in startColumn until endColumn) {
                            val colorCode = pixelData.getOrNull(rowIndex * boardColumns + columnIndex).orEmpty()
                            if (colorCode != selectedColor) continue

                            val left = drawXOffset + columnIndex * cellPixelSize
                            val top = drawYOffset + rowIndex * cellPixelSize
                            // A wide dark stroke is drawn first, then a thinner cyan one on top,
                            // so the outline stands out on both light and dark beads.
                            receiver.drawRect(
                                color = Color.Black.copy(alpha = 0.55f),
                                topLeft = Offset(left, top),
                                size = Size(cellPixelSize, cellPixelSize),
                                style = Stroke(width = strokeWidth),
                            )
                            receiver.drawRect(
                                color = Color(0xFF00D5FF).copy(alpha = 0.95f),
                                topLeft = Offset(left, top),
                                size = Size(cellPixelSize, cellPixelSize),
                                style = Stroke(width = innerStrokeWidth),
                            )
                        }
                    }
                }

                // Print the color code in each cell, in black or white depending on brightness.
                if (viewModel.showHints.value && cellPixelSize > 32f) {
                    // Hints appear only when showHints is on and cells are larger than 32 px,
                    // which keeps text readable.
                    val pixelData = layer.pixelData
                    val startColumn = MathUtils.clampInt(
                        ((-drawXOffset) / cellPixelSize).toInt() - 1,
                        0,
                        boardColumns,
                    )
                    val startRow = MathUtils.clampInt(
                        ((-drawYOffset) / cellPixelSize).toInt() - 1,
                        0,
                        boardRows,
                    )
                    val endColumn = MathUtils.clampInt(
                        (((receiver.size.width - drawXOffset) / cellPixelSize).toInt() + 2),
                        0,
                        boardColumns,
                    )
                    val endRow = MathUtils.clampInt(
                        (((receiver.size.height - drawYOffset) / cellPixelSize).toInt() + 2),
                        0,
                        boardRows,
                    )

                    for (rowIndex in startRow until endRow) {
                        for (columnIndex in startColumn until endColumn) {
                            val colorCode = pixelData.getOrNull(rowIndex * boardColumns + columnIndex).orEmpty()
                            // Empty cells get no text.
                            if (colorCode.isEmpty()) continue

                            val left = drawXOffset + columnIndex * cellPixelSize
                            val top = drawYOffset + rowIndex * cellPixelSize
                            // With no selection every code counts as matched; otherwise
                            // non-matching codes are faded to 14% of the layer opacity.
                            val matchedSelected = viewModel.getSelectedColorCode() == null ||
                                (viewModel.getSelectedColorCode() == colorCode)
                            val snapshotColor = layer.colorSnapshot[colorCode]
                            // The cell's fill color is looked up in order: the layer's color
                            // snapshot (an unparsable string is treated as absent), then the bead
                            // palette, then opaque white.
                            val colorValue = snapshotColor?.let { runCatching { AndroidColor.parseColor(it) }.getOrNull() }
                                ?: beadColors[colorCode]?.toColor()?.toArgb()
                                ?: 0xFFFFFFFF.toInt()
                            val alpha = layerOpacity * if (matchedSelected) 1f else 0.14f
                            // Perceived brightness uses 0.299/0.587/0.114 channel weights on a
                            // 0–255 scale. Pure red gives 76, so its text is white; pure yellow
                            // gives 225, so its text is black.
                            val luminance =
                                (AndroidColor.red(colorValue) * 299 +
                                    AndroidColor.green(colorValue) * 587 +
                                    AndroidColor.blue(colorValue) * 114) / 1000
                            val textColor = if (luminance > 128) Color.Black.toArgb() else Color.White.toArgb()
                            // Text alpha is the faded alpha mapped to 0–255 and combined with the
                            // chosen black or white.
                            val textAlpha = (MathUtils.clamp(alpha, 0f, 1f) * 255f).toInt()
                            symbolPaint.color = android.graphics.Color.argb(
                                textAlpha,
                                AndroidColor.red(textColor),
                                AndroidColor.green(textColor),
                                AndroidColor.blue(textColor),
                            )
                            // Text size is 35% of the cell and is set on each cell, because
                            // symbolPaint is shared.
                            symbolPaint.textSize = cellPixelSize * 0.35f
                            // drawText places the baseline at y, so adding a third of the text
                            // size moves the glyphs down toward the cell's vertical centre.
                            receiver.drawContext.canvas.nativeCanvas.drawText(
                                colorCode,
                                left + cellPixelSize / 2f,
                                top + cellPixelSize / 2f + symbolPaint.textSize / 3f,
                                symbolPaint,
                            )
                        }
                    }
                }
            } else {
                // Reference layers without a loaded image are skipped.
                val bitmap = bitmaps[layer.id] ?: return@forEach
                val imageWidth = bitmap.width
                val imageHeight = bitmap.height
                val effectiveZoom = zoomState.floatValue
                val refUserScale = layer.refUserScale
                val refPanX = layer.refPanX
                val refPanY = layer.refPanY

                // Fit the reference image into the board, then apply its own scale and pan.
                val rect = when {
                    // With an empty board or image there is no meaningful fit, so nothing is
                    // drawn.
                    boardWidth <= 0f || boardHeight <= 0f || imageWidth <= 0 || imageHeight <= 0 -> null
                    else -> {
                        // The image is fitted whole inside the board. Example: board 400×300 and
                        // image 800×400 give fit 0.5, so 400×200; a user scale of 1.5 makes it
                        // 600×300. With zero pan it is centred at left −100, top 0.
                        val fitScale = Math.min(
                            boardWidth / imageWidth.toFloat(),
                            boardHeight / imageHeight.toFloat(),
                        )
                        val baseWidth = imageWidth.toFloat() * fitScale
                        val baseHeight = imageHeight.toFloat() * fitScale
                        val scaledWidth = baseWidth * refUserScale
                        val scaledHeight = baseHeight * refUserScale
                        // The reference pan is multiplied by zoom, so it is kept in unzoomed units
                        // and follows the board as it zooms.
                        val drawLeft = boardWidth / 2f + refPanX * effectiveZoom - scaledWidth / 2f
                        val drawTop = boardHeight / 2f + refPanY * effectiveZoom - scaledHeight / 2f
                        ReferenceDrawRect(drawLeft, drawTop, scaledWidth, scaledHeight)
                    }
                }

                if (rect != null) {
                    // rect is relative to the board's corner, so startX/startY are added. Sizes
                    // are floored at 1 px.
                    receiver.drawImage(
                        image = bitmap,
                        dstOffset = IntOffset(
                            (startX + rect.left).toInt(),
                            (startY + rect.top).toInt(),
                        ),
                        dstSize = IntSize(
                            Math.max(rect.width.toInt(), 1),
                            Math.max(rect.height.toInt(), 1),
                        ),
                        alpha = layerOpacity,
                    )
                }
            }
        }

        // Grid lines come after all layers, so they stay visible on top of beads and images.
        if (viewModel.showGrid.value) {
            PixelGridRenderer.drawGridLines(
                receiver,
                boardColumns,
                boardRows,
                startX,
                startY,
                baseCellSize,
                zoom,
                hasHalfOffset,
                highlightColor,
            )
        }

        val selectionMask = viewModel.getSelection()
        // The overlay is drawn only for an active selection that holds at least one cell.
        if (selectionMask.isActive && selectionMask.selectedCoordinates.isNotEmpty()) {
            // The lasso stroke needs the lasso shape, an active lasso gesture, and at least two
            // trail points. Otherwise the selected cells are filled.
            val useLassoMask =
                (selectionMask.shape == SelectionShape.Lasso) &&
                    viewModel.isLassoActive.value &&
                    brushTrail.size > 1

            if (!useLassoMask) {
                // Each selected cell gets a translucent fill, using the same half-offset shift as
                // the canvas layers.
                selectionMask.selectedCoordinates.forEach { coordinate ->
                    val left = startX + (coordinate.x + halfOffsetMultiplier) * cellPixelSize
                    val top = startY + (coordinate.y + halfOffsetMultiplier) * cellPixelSize
                    receiver.drawRect(
                        color = ThemeColors.selectionColor().copy(alpha = 0.28f),
                        topLeft = Offset(left, top),
                        size = Size(cellPixelSize, cellPixelSize),
                    )
                }
            } else {
                // Smooth the lasso trail with quadratic segments through the midpoints.
                val lassoPath = Path()
                // Each trail entry is converted to canvas coordinates with computeCellOffset,
                // using the same origin, shift and cell size as the board.
                val firstCenter = computeCellOffset(
                    startX,
                    halfOffsetMultiplier,
                    cellPixelSize,
                    startY,
                    ListUtils.first(brushTrail),
                )
                lassoPath.moveTo(firstCenter.x, firstCenter.y)
                // Each interior point is a control point, and each curve ends at the midpoint to
                // the next point. With trail A, B, C: move to A, curve via B to mid(B, C), then a
                // line to C. With two points the loop is empty and a straight line is drawn.
                for (index in 1 until brushTrail.size - 1) {
                    val current = computeCellOffset(
                        startX,
                        halfOffsetMultiplier,
                        cellPixelSize,
                        startY,
                        brushTrail[index],
                    )
                    val next = computeCellOffset(
                        startX,
                        halfOffsetMultiplier,
                        cellPixelSize,
                        startY,
                        brushTrail[index + 1],
                    )
                    val midpoint = Offset(
                        (current.x + next.x) / 2f,
                        (current.y + next.y) / 2f,
                    )
                    lassoPath.quadraticTo(current.x, current.y, midpoint.x, midpoint.y)
                }
                val lastCenter = computeCellOffset(
                    startX,
                    halfOffsetMultiplier,
                    cellPixelSize,
                    startY,
                    ListUtils.last(brushTrail),
                )
                // The path ends exactly on the last trail point and is stroked open, not closed.
                lassoPath.lineTo(lastCenter.x, lastCenter.y)
                receiver.drawPath(
                    path = lassoPath,
                    color = ThemeColors.selectionColor().copy(alpha = 0.95f),
                    style = Stroke(width = Math.max(2.5f, cellPixelSize * 0.055f)),
                )
            }
        }
    }
}
