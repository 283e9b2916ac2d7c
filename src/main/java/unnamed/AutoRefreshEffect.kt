/*
 * Reloads cloud drafts into the given count, data and loading states when shouldRefresh is true.
 */
package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlin.coroutines.cancellation.CancellationException

suspend fun AutoRefreshEffect(
    shouldRefresh: Boolean,
    countState: MutableIntState,
    dataState: MutableState<Any?>,
    loadingState: MutableState<Boolean>
) {
    if (shouldRefresh) {
        // Errors are swallowed, but cancellation is rethrown so the calling coroutine still stops.
        runCatching {
            loadCloudDrafts(countState, dataState, loadingState)
        }.onFailure { if (it is CancellationException) throw it }
    }
}
