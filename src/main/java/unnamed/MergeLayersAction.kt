/*
 * Merges a canvas layer at a later index into the selected earlier canvas layer. It first syncs
 * the layers to the board and pushes an undo snapshot, then removes the merged-in layer and shifts
 * the board's current layer index so it stays valid. Whatever happens, the busy flag is cleared
 * and the selection is reset to -1.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.lanbevik.pindou.success.data.CanvasLayer
import com.lanbevik.pindou.success.ui.EditorViewModel

class MergeLayersAction(
        val viewModel: EditorViewModel,
        val targetIndex: Int,
        val context: Context,
        val selectedIndex: MutableIntState,
        val busy: MutableState<Boolean>
    ) : () -> Unit {
        override fun invoke() {
            var mergedIndex: Int = selectedIndex.intValue
            viewModel.syncLayersToBoard()
            val board = viewModel.board
            val layers = board.layers
            val merged: Boolean
            // The merge runs only when the selected layer comes strictly before the target and
            // both indices are in range. Otherwise only the final reset happens.
            if(mergedIndex < targetIndex && mergedIndex >= 0 && mergedIndex < layers.size && targetIndex >= 0 && targetIndex < layers.size) {
                val layer: CanvasLayer = layers[mergedIndex]
                val targetLayer: CanvasLayer = layers[targetIndex]
                if(layer.isCanvasType && targetLayer.isCanvasType) {
                    board.pushUndoSnapshot()
                    val pixelCount: Int = board.canvasWidth * board.canvasHeight
                    // Empty pixels of the kept layer are filled from the merged-in layer.
                    val pixels = Array(pixelCount) { i ->
                        var pixel: String = layer.pixelData.getOrNull(i) ?: ""
                        if(pixel.length == 0) {
                            pixel = targetLayer.pixelData.getOrNull(i) ?: ""
                        }

                        pixel
                    }

                    layers[mergedIndex] = layer.copy(pixelData = pixels)
                    layers.removeAt(targetIndex)
                    // Removing targetIndex moves every later layer down one, so a current index
                    // above it is decremented. If the current layer was the removed one, the
                    // merged layer's index is used instead. For example, current 5 and target 3
                    // give 4.
                    val currentIndex: Int = board.currentLayerIndex
                    if(currentIndex != targetIndex) {
                        if(currentIndex > targetIndex) {
                            mergedIndex = currentIndex - 1
                        }
                        else {
                            mergedIndex = currentIndex
                        }
                    }

                    val lastIndex: Int = layers.size - 1
                    board.currentLayerIndex = MathUtils.clampInt(mergedIndex, 0, if (lastIndex < 0) 0 else lastIndex)
                    merged = true
                }
                else {
                    merged = false
                }
            }
            else {
                merged = false
            }

            if(merged) {
                viewModel.refreshLayers()
            }

            if(merged) {
                Toast.makeText(context, "\u5df2\u5408\u5e76\u56fe\u5c42", 0).show()
            }

            busy.value = false
            selectedIndex.intValue = -1
        }
    }
