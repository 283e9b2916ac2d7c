package unnamed

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Runs a search from the search bar: the trimmed [text] moves to the top of [history] (blank text
 * leaves it unchanged), and the keyboard is hidden either way, as onSearchSubmit does.
 */
fun doSearch(text: String, history: SnapshotStateList<String>, keyboard: SoftwareKeyboardController?) {
    val value = text.trim()
    if (value.isNotEmpty()) {
        history.remove(value)
        history.add(0, value)
    }
    keyboard?.hide()
}
