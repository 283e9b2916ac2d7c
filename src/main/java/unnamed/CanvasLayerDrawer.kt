/*
 * Paints each visible editor layer onto a Compose canvas as a grid of bead cells, one per
 * pixelData entry, with the mode state choosing between shaded round beads and flat square tiles.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

import com.lanbevik.pindou.success.data.BeadColorPalette
import com.lanbevik.pindou.success.ui.EditorViewModel

class CanvasLayerDrawer(
    val columns: Int,
    val rows: Int,
    val viewModel: EditorViewModel,
    val mode: MutableState<String>
) : (DrawScope) -> Unit {
    // 绘制所有层
    override operator fun invoke(scope: DrawScope) {
        val cellW = scope.size.width / columns
        val cellH = scope.size.height / rows
        // The bead radius is cellW/2.3, slightly under half a cell, so a 30-pixel cell gives r ≈
        // 13.0 and beads about 26 wide with a gap between them.
        val r = (cellW / 2.3f)

        // Layers draw in list order, so a later layer covers earlier ones at the same cell.
        viewModel.layers.forEach { layer ->
            if (layer.isVisible) {
                val pixelData = layer.pixelData
                for (row in 0 until rows) {
                    for (c in 0 until columns) {
                        // The index is row-major, and an index past the end of pixelData reads as
                        // empty, leaving the cell blank.
                        val code = pixelData.getOrNull(row * columns + c) ?: ""
                        if (code.isNotEmpty()) {
                            // A code the palette does not find skips only this cell.
                            val color = BeadColorPalette.findByCode(code)?.toColor() ?: continue

                            // The shadow is drawn first, one pixel down-right, so the bead hides
                            // most of it, and the highlight then sits up-left of centre.
                            if (mode.value == "3D立体拼豆版") {
                                scope.drawCircle(
                                    Color.Black.copy(alpha = 0.15f),
                                    r,
                                    Offset(c * cellW + cellW / 2f + 1f, row * cellH + cellH / 2f + 1f)
                                )
                                scope.drawCircle(color, r, Offset(c * cellW + cellW / 2f, row * cellH + cellH / 2f))
                                scope.drawCircle(
                                    Color.White.copy(alpha = 0.4f),
                                    r / 3.5f,
                                    Offset(c * cellW + cellW / 2.5f, row * cellH + cellH / 2.5f)
                                )
                            } else {
                                // The half-pixel inset on each side leaves a one-pixel gap that
                                // shows as grid lines.
                                scope.drawRect(
                                    color,
                                    Offset(c * cellW + 0.5f, row * cellH + 0.5f),
                                    Size(cellW - 1f, cellH - 1f)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
