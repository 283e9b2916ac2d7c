/*
 * Handles one pan gesture update from a drag offset: with an overlay layer selected it shifts that
 * layer's reference offset in canvas units, otherwise, with the grab tool, it moves the canvas
 * view within clamped bounds. Zoom and the pan at gesture start are read from Compose state on
 * each call, and results go back into the view model's layer list or the pan states. Any other
 * tool leaves everything unchanged.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import com.lanbevik.pindou.success.data.CanvasLayer
import com.lanbevik.pindou.success.ui.EditorViewModel

/**
 * 平移手势处理器
 */
class PanGestureHandler(
    private val viewModel: EditorViewModel,
    private val zoomState: State<Float>,
    private val startPanXState: State<Float>,
    private val startPanYState: State<Float>,
    private val canvasWidth: Float,
    private val canvasHeight: Float,
    private val gridCount: Int,
    private val cellSize: Float,
    private val snapEnabled: Boolean,
    private val mode: Int,
    private val panXState: MutableState<Float>,
    private val panYState: MutableState<Float>,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        if (viewModel.isOverlayLayerSelected()) {
            val dx = offset.x
            val dy = offset.y
            val currentScale = zoomState.value
            val activeLayerIndex = viewModel.activeLayerIndex.intValue
            val layers = viewModel.board.layers
            val layer: CanvasLayer? = layers.getOrNull(activeLayerIndex)
            if (layer != null && !layer.isCanvasType && layer.isVisible) {
                // Zoom is floored at 0.01 so the division stays bounded; e.g. zoom 2 and dx 10 add
                // 5 to refPanX, while zoom 0.001 is treated as 0.01 so dx 1 adds 100.
                val scaledScale = if (currentScale < 0.01f) 0.01f else currentScale
                val newRefPanX = dx / scaledScale + layer.refPanX
                val newRefPanY = dy / scaledScale + layer.refPanY
                // The layer is replaced in the list by a copy rather than changed in place.
                layers[activeLayerIndex] = layer.copy(refPanX = newRefPanX, refPanY = newRefPanY)
            }
            // This runs even when the layer was missing, a canvas layer or hidden.
            viewModel.updateLayer(activeLayerIndex, false)
        } else if (viewModel.tool.value == "grab") {
            val scale = zoomState.value
            val (cw, ch) = DragGestureHandler.cellOffset(gridCount, cellSize, snapEnabled, mode, scale)
            // The offset is added to the pan recorded at gesture start, not the current pan, so it
            // is taken as the total displacement since that start.
            val nx = offset.x + startPanXState.value
            val ny = offset.y + startPanYState.value
            val (clampedX, clampedY) = PixelGridRenderer.clampOffset(nx, ny, canvasWidth, canvasHeight, cw, ch)
            panXState.value = clampedX
            panYState.value = clampedY
        }
    }
}
