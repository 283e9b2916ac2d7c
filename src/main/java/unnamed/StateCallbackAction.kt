package unnamed

import androidx.compose.runtime.MutableState

/**
 * The done button of the publish success card: the card's state goes back to false, which closes
 * it, and then the callback runs. kind is 14 at the only place that builds one.
 */
class StateCallbackAction(
    private val callback: () -> Unit,
    private val state: MutableState<*>,
    kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Boolean>).value = false
        callback()
    }
}
