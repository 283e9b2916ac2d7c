/*
 * Keeps one shared set of selected ids in Compose state. Each change assigns a new set rather than
 * mutating the old one, so readers of the state observe every update.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf

internal object SelectionStore {
    private val selectedIds = mutableStateOf(emptySet<Long>())

    fun toggleSelection(id: Long, selected: Boolean) {
        selectedIds.value = if (selected) {
            selectedIds.value + id
        } else {
            selectedIds.value - id
        }
    }

    fun getSelectedIds(): Set<Long> = selectedIds.value

    fun applySelectionChanges(changes: ArrayList<Pair<Long, Boolean>>) {
        if (changes.isEmpty()) return
        val affected = changes.map { it.first }.toSet()
        val selected = changes.filter { it.second }.map { it.first }.toSet()
        // Ids named in changes are removed first, then those marked true are added back. For
        // example, {1,2} with [(2,false),(3,true)] becomes {1,3}, and an id listed both ways ends
        // up selected.
        selectedIds.value = (selectedIds.value - affected) + selected
    }
}
