/*
 * Handles an opacity change for one layer in a fixed order: sync the view model's layers to the
 * board, write the clamped value into the board's list, call updateLayer with the index, then
 * write the same value into the observable layer list. The two writes are bounds-checked
 * separately.
 */
package unnamed

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.lanbevik.pindou.success.data.CanvasLayer
import com.lanbevik.pindou.success.ui.EditorViewModel

// Applies the clamped opacity to the board's layer list and to the displayed layer list.
class LayerAlphaUpdater(
                        val layerIndex: Int,
                        val viewModel: EditorViewModel
                ) : kotlin.jvm.functions.Function1<Float, Unit> {
                    /**
                     * newAlpha is clamped before storing, so 1.4 becomes 1.0 and -0.2 becomes 0.0
                     * in both lists.
                     */
                    override fun invoke(newAlpha: Float) {
                        val maxLayer: SnapshotStateList<CanvasLayer> = viewModel.layers
                        
                        // The sync runs before the board edit, so the write at layerIndex lands on
                        // the list as it stands after syncing.
                        viewModel.syncLayersToBoard()
                        val board = viewModel.board
                        val boardLayList = board.layers
                        
                        // Out-of-range or negative indices leave the list unchanged, but
                        // updateLayer still runs with that index.
                        if (layerIndex >= 0 && layerIndex < boardLayList.size) {
                            val boardLay = boardLayList[layerIndex]
                            boardLayList[layerIndex] = boardLay.copy(
                                    opacity = newAlpha.coerceIn(0f, 1f)
                            )
                        }
                        viewModel.updateLayer(layerIndex, false)
                        
                        // Checked again against this list's own size, since it need not match the
                        // board's list.
                        if (layerIndex >= 0 && layerIndex < maxLayer.size) {
                            val layerObj = maxLayer[layerIndex]
                            // Replacing the element in a SnapshotStateList notifies Compose
                            // readers of the list, so UI reading layers recomposes with the new
                            // opacity.
                            maxLayer[layerIndex] = layerObj.copy(opacity = newAlpha.coerceIn(0f, 1f))
                        }
                    }
                }
