/*
 * Loads a set plus a flag on the IO dispatcher and publishes the set; if the flag is false and the
 * set is non-empty, a second IO task runs and the state is cleared.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadSetStateCoroutine(enabled: Boolean, context: Context, state: MutableState<Set<Any>>) {
    if(!enabled) {
        return
    }
    val pair = withContext(Dispatchers.IO, ContextIoTask(context, null, 4)) as ObjectPair<*, *>
    val loadedSet = pair.first as Set<Any>
    val handled = pair.second as Boolean
    state.value = loadedSet
    if(handled || state.value.isEmpty()) {
        return
    }
    withContext(Dispatchers.IO, ContextIoTask(context, null, 5))
    state.value = emptySet()
}
