package unnamed

import androidx.compose.runtime.MutableState

/**
 * Reads of Boolean flags kept in MutableStates, such as whether the creator is followed. The state
 * must hold a Boolean.
 */
object StateFlags {
    @JvmStatic
    fun readMutableFlag(state: MutableState<*>): Boolean = state.value as Boolean

    @JvmStatic
    fun isFollowing(state: MutableState<*>): Boolean = state.value as Boolean
}
