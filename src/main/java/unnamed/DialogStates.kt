package unnamed

import androidx.compose.runtime.MutableState

/** Shows or hides the dialog that [state] drives. */
fun setDialogVisible(state: MutableState<Boolean>, visible: Boolean) {
    state.value = visible
}
