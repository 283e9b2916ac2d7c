/*
 * Applies one pinch step, given as a scale factor where 1 means no change, to either the active
 * overlay layer or the board. Both branches stretch the factor the same way, as (f - 1) * 1.5 + 1.
 * The overlay branch replaces the layer in vm.board.layers with a rescaled copy and then notifies
 * the view model. The board branch writes the new zoom and then recomputes and clamps the pan
 * offset from it, so the offset always matches the zoom just written.
 */
package unnamed

import com.lanbevik.pindou.success.ui.EditorViewModel

/**
 * 画布缩放操作处理器。
 * 若选中的是覆盖层图层，调整该图层的参考缩放比例；
 * 否则更新底板的缩放值，并据此重新计算平移偏移。
 */
internal class CanvasZoomHandler(
    private val editorViewModel: EditorViewModel,
    private val zoomState: androidx.compose.runtime.State<Float>,
    private val panXState: androidx.compose.runtime.State<Float>,
    private val panYState: androidx.compose.runtime.State<Float>,
    private val pivotX: Float,
    private val pivotY: Float,
    private val scaleState: androidx.compose.runtime.MutableFloatState,
    private val zoomValueState: androidx.compose.runtime.MutableFloatState,
    private val layerIndex: Int,
    private val baseScale: Float,
    private val isEditing: Boolean,
    private val mode: Int,
    private val offsetXState: androidx.compose.runtime.MutableState<Float>,
    private val offsetYState: androidx.compose.runtime.MutableState<Float>
) : (Float) -> Unit {

    override fun invoke(scaleFactor: Float) {
        val vm = editorViewModel
        // The branch is chosen by the view model on every call, so the same handler can serve both
        // targets without being rebuilt.
        if (vm.isOverlayLayerSelected()) {
            val idx = vm.activeLayerIndex.intValue
            val layer = vm.board.layers.getOrNull(idx)
            if (layer != null && !layer.isCanvasType && layer.isVisible) {
                // Only visible, non-canvas layers are rescaled; the pinch factor is amplified 1.5
                // times first, as for the board below.
                val delta = (scaleFactor - 1.0f) * 1.5f + 1.0f
                // The layer is copied rather than mutated. With f = 1.2, delta is 1.3, so a scale
                // of 2.0 becomes 2.6, kept within 0.05 to 20.
                vm.board.layers[idx] = layer.copy(
                    refUserScale = (layer.refUserScale * delta).coerceIn(0.05f, 20.0f)
                )
            }
            // This runs for the active index even when the layer was missing, a canvas layer or
            // hidden and so left unchanged.
            vm.updateLayer(idx, countUsage = false)
        } else {
            val z1 = scaleFactor
            // 手势缩放量放大 1.5 倍后作用于当前缩放值
            val z2 = ((z1 - 1f) * 1.5f + 1f) * zoomState.value
            // The lower bound comes from scaleState and the upper bound is fixed at 10. With f =
            // 1.2 and a current zoom of 4, z2 is 5.2, which is kept as is.
            val finalZoom = z2.coerceIn(scaleState.floatValue, 10f)
            zoomValueState.floatValue = finalZoom

            // The cell offset is derived from finalZoom and not from the old zoom, so the clamp
            // below works with the grid size that matches the new zoom.
            val (newGridX, newGridY) = DragGestureHandler.cellOffset(
                layerIndex, baseScale, isEditing, mode, finalZoom
            )
            // The returned pair replaces both offset states, which replaces the current pan of
            // panXState and panYState.
            val (newOffX, newOffY) = PixelGridRenderer.clampOffset(
                panXState.value, panYState.value, pivotX, pivotY, newGridX, newGridY
            )
            offsetXState.value = newOffX
            offsetYState.value = newOffY
        }
    }
}
