/*
 * Draws a zoomable, pannable bead pattern. It draws a base grid sized from the pattern, scales the
 * pattern image over it without filtering, adds optional grid lines and, once cells are larger
 * than 32px, adds code labels for the cells in view. Zoom and pan are read from shared float
 * states on every draw. The same origin and cell size go to each PixelGridRenderer call so the
 * layers line up. Labels matching the selected code stay opaque and the others are dimmed.
 */
package unnamed

import android.graphics.Paint
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import unnamed.MathUtils.clampFloat
import unnamed.MathUtils.clampInt

class PixelGridDrawer(
        val grid: BeadPattern,
        val bitmap: ImageBitmap?,
        val fallbackBitmap: ImageBitmap,
        val showGrid: Boolean,
        val showText: Boolean,
        val labelPaint: Paint,
        val cells: Array<BeadCell?>,
        val selectedLabel: String?,
        val scale: MutableFloatState,
        val offsetX: MutableFloatState,
        val offsetY: MutableFloatState,
        val textPaint: Paint
    ) : (DrawScope) -> Unit {
        override fun invoke(scope: DrawScope) {
            // Width and height are floored at 1 so the spans, image size and row-major indexing
            // below still work for an empty pattern.
            var columns: Int = grid.width
            if(columns < 1) {
                columns = 1
            }

            var rows: Int = grid.height
            if(rows < 1) {
                rows = 1
            }

            val zoom: Float = scale.floatValue
            val cellSize: Float = 32f * zoom
            val contentWidth: Float = PixelGridRenderer.totalSpan(columns, 32f, zoom, true)
            val contentHeight: Float = PixelGridRenderer.cellSpan(rows, 32f, zoom, true)
            val origin = PixelGridRenderer.centerOffset(
                scope.size.width,
                scope.size.height,
                contentWidth,
                contentHeight,
                offsetX.floatValue,
                offsetY.floatValue
            )
            val originX: Float = (origin.first as Number).toFloat()
            val originY: Float = (origin.second as Number).toFloat()
            // The image is drawn one cell in from the origin on both axes. For example, origin
            // (10, 20) at cell size 48 puts it at (58, 68).
            val border: Float = 1f * cellSize
            val fillColor: Color = ThemeColors.primary().copy(alpha = 0.32f)
            val strokeColor: Color = ThemeColors.primary().copy(alpha = 0.75f)
            val primaryColor: Color = ThemeColors.primary()
            val whiteColor: Color = Color.White
            val shadeColor: Color = ThemeColors.primary().copy(alpha = 0.18f)
            val accentColor: Color = ThemeColors.primary()
            // Text size follows the cell but stays between 11 and 24; at cell size 32 it is 15.36.
            textPaint.textSize = clampFloat(cellSize * 0.48f, 11f, 24f)
            val imageX: Float = originX + border
            val imageY: Float = border + originY
            PixelGridRenderer.drawGrid(
                scope,
                columns,
                rows,
                originX,
                originY,
                32f,
                zoom,
                true,
                false,
                fillColor,
                strokeColor,
                primaryColor,
                whiteColor,
                shadeColor,
                accentColor,
                textPaint
            )
            // A missing bitmap falls back to the other one. The destination size is floored at
            // 1px, and FilterQuality.None keeps pixels hard-edged when enlarged.
            val image: ImageBitmap = bitmap ?: fallbackBitmap
            val imageWidth: Int = (columns * cellSize).toInt()
            val imageHeight: Int = (rows * cellSize).toInt()
            scope.drawImage(
                image = image,
                dstOffset = IntOffset(imageX.toInt(), imageY.toInt()),
                dstSize = IntSize(if (imageWidth < 1) 1 else imageWidth, if (imageHeight < 1) 1 else imageHeight),
                filterQuality = FilterQuality.None
            )
            if(showGrid) {
                PixelGridRenderer.drawGridLines(
                    scope,
                    columns,
                    rows,
                    originX,
                    originY,
                    32f,
                    zoom,
                    true,
                    ThemeColors.primary().copy(alpha = 0.18f)
                )
            }

            // cellSize > 32 means labels appear only when zoom is above 1.
            if(showText && cellSize > 32f) {
                labelPaint.textSize = 0.35f * cellSize
                // Only the cells inside the visible area get a label.
                val startColumn: Int = clampInt((-imageX / cellSize).toInt() - 1, 0, columns)
                var row: Int = clampInt((-imageY / cellSize).toInt() - 1, 0, rows)
                val endColumn: Int = clampInt(((scope.size.width - imageX) / cellSize).toInt() + 2, 0, columns)
                val endRow: Int = clampInt(((scope.size.height - imageY) / cellSize).toInt() + 2, 0, rows)
                while(row < endRow) {
                    var column: Int = startColumn
                    while(column < endColumn) {
                        // Cells are read row-major with the clamped column count as stride.
                        // Out-of-range indices and null cells get no label.
                        val cell: BeadCell? = cells.getOrNull(row * columns + column)
                        if(cell != null) {
                            val label: String = cell.code
                            // With no selected label every cell is opaque; otherwise labels that
                            // don't match are drawn at 25% alpha.
                            val highlighted: Boolean = selectedLabel == null || selectedLabel == label
                            val argb: Int = Color(cell.color.toULong()).toArgb()
                            val alpha: Float = if (highlighted) 1f else 0.25f
                            // Black text on light beads, white text on dark ones.
                            val luminance: Int = (android.graphics.Color.blue(argb) * 114 +
                                (android.graphics.Color.green(argb) * 587 + android.graphics.Color.red(argb) * 299)) / 1000
                            val textColor: Int = if (luminance > 128) -16777216 else -1
                            // Only the alpha comes from highlighting; the RGB comes from the
                            // chosen black or white.
                            labelPaint.color = android.graphics.Color.argb(
                                (clampFloat(alpha, 0f, 1f) * 255f).toInt(),
                                android.graphics.Color.red(textColor),
                                android.graphics.Color.green(textColor),
                                android.graphics.Color.blue(textColor)
                            )
                            val halfCell: Float = cellSize / 2f
                            // x and y are the cell centre, and a third of the text size lowers the
                            // baseline. Horizontal centring depends on labelPaint's alignment.
                            scope.drawContext.canvas.nativeCanvas.drawText(
                                label,
                                column * cellSize + imageX + halfCell,
                                labelPaint.textSize / 3f + (row * cellSize + imageY + halfCell),
                                labelPaint
                            )
                        }

                        column++
                    }

                    row++
                }
            }
        }
    }
