package unnamed

import androidx.compose.runtime.MutableState
import com.lanbevik.pindou.success.data.BeadInventoryItem

/**
 * Switches the bead inventory's batch mode. Kind 1 (the batch bar's 取消) leaves batch mode, kind
 * 2 (the top bar button) flips it. Both clear the selected item ids, so a new batch starts with
 * nothing selected.
 */
class BatchModeToggle(
    private val batchMode: MutableState<Boolean>,
    private val selected: MutableState<Set<String>>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        batchMode.value = if (kind == 1) false else !batchMode.value
        selected.value = emptySet()
    }
}

/**
 * The batch bar's select-all checkbox: checking selects the ids of all [items] shown, unchecking
 * clears the selection. [kind] is 1 at its only caller.
 */
class SelectAllToggle(
    private val items: List<BeadInventoryItem>,
    private val selected: MutableState<Set<String>>,
    @Suppress("unused") private val kind: Int,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        selected.value = if (checked) items.map { it.id }.toSet() else emptySet()
    }
}
