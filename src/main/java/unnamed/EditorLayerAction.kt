package unnamed

import com.lanbevik.pindou.success.data.CanvasLayer
import com.lanbevik.pindou.success.ui.EditorViewModel

// Layer action picked by mode: 0 selects, 1 toggles visibility, 2 moves to the previous index, else to the next.
class EditorLayerAction(private val model: EditorViewModel, private val index: Int, private val mode: Int) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> model.selectLayer(index)
            1 -> {
                // Board layers are synced before the edit and refreshed after it.
                model.syncLayersToBoard()
                // An out-of-range index skips the toggle, but the refresh still runs.
                model.board.layers.getOrNull(index)?.let {
                    model.board.layers[index] = it.copy(isVisible = !it.isVisible)
                }
                model.refreshLayers()
            }
            2 -> model.moveLayer(index, index - 1)
            else -> model.moveLayer(index, index + 1)
        }
    }
}
