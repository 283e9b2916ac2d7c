/*
 * One callable object does one of two jobs, chosen by mode: mode 0 renames a board layer and
 * closes the rename dialog, and any other mode launches a coroutine. The three Any parameters are
 * cast to different types in each branch, so a caller whose objects do not match the mode gets a
 * ClassCastException.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.lanbevik.pindou.success.ui.EditorViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LayerEditAction(
    private val index: Int,
    private val mode: Int,
    private val target: Any,
    private val textState: Any,
    private val dialogState: Any,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                val viewModel = target as EditorViewModel
                val editingText = textState as MutableState<String>
                val setEditingIndex = dialogState as MutableState<Int?>
                val name = editingText.value
                viewModel.syncLayersToBoard()
                // An out-of-range index skips the rename, but the layers are still refreshed and
                // the dialog is still closed.
                if (index in viewModel.board.layers.indices) {
                    // The undo snapshot is taken before the copy replaces the layer, so undo
                    // brings back the old name.
                    viewModel.board.pushUndoSnapshot()
                    viewModel.board.layers[index] =
                        viewModel.board.layers[index].copy(name = name)
                }
                viewModel.refreshLayers()
                // Setting the editing index to null closes the rename dialog.
                setEditingIndex.value = null
            }
            else -> {
                val scope = target as CoroutineScope
                val sizes = textState as SnapshotStateMap<String, Boolean>
                val toggle = dialogState as Context
                scope.launch(block = CoroutineTask(index, sizes, toggle))
            }
        }
    }
}
