/*
 * Decides whether the user may enter the editor, and loads the next page of a list. Each step is a
 * suspend run that writes its results into Compose state holders. EditorLoadTask refreshes the
 * current user and records the "enter_editor" feature query. It then works out whether access is
 * denied, clears loading, marks the screen ready and sets the denied-dialog state. LoadMoreTask
 * either reports back at once or loads the following page, then tells its callback whether more
 * items remain.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class EditorLoadTask(
    private val canEdit: Boolean,
    private val editingState: MutableState<Boolean>,
    private val accessDeniedState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>,
    private val readyState: MutableState<Boolean>,
    private val showDeniedState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val sessionState: MutableState<*>
) {
    suspend fun run() {
        try {
            UserRepository.fetchCurrentUser()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops when its scope is cancelled;
            // only other failures are swallowed.
            throw e
        } catch (e: Throwable) {
            // a failed user refresh is ignored
        }
        editingState.value = queryFeature("enter_editor")
        // Unrestricted users are never denied. Otherwise canEdit picks between requesting and only
        // checking access. A throw from either call counts as denied, through getOrDefault(false).
        val denied = if (isUnrestricted()) {
            false
        } else if (!canEdit) {
            !runCatching { checkFeatureAccess("enter_editor") }.getOrDefault(false)
        } else {
            !runCatching { requestFeatureAccess("enter_editor") }.getOrDefault(false)
        }
        accessDeniedState.value = denied
        // Denial is written before loading is cleared and ready is set, so a reader that sees
        // ready also sees the final denial value.
        loadingState.value = false
        readyState.value = true
        if (!accessDeniedState.value) {
            setBooleanState(showDeniedState, false)
        } else {
            // The session launch starts before the denied state is raised.
            launchWithState(scope, sessionState)
            setBooleanState(showDeniedState, true)
        }
    }
}

class LoadMoreTask(
    private val canLoadMore: Boolean,
    private val callback: StudioCallback,
    private val loadingState: MutableState<Boolean>,
    private val refreshingState: MutableState<Boolean>,
    private val pageState: MutableIntState,
    private val markerState: MutableLongState,
    private val statusState: MutableState<*>,
    private val totalState: MutableLongState,
    private val itemsState: MutableState<List<*>>,
    private val resultState: MutableState<*>,
    private val context: Context
) {
    suspend fun run() {
        // nothing is requested while either flag is set or loading more is not allowed
        if (loadingState.value || refreshingState.value || !canLoadMore) {
            // The callback gets canLoadMore itself, so a request skipped only because a load or
            // refresh is running still reports true.
            callback.invoke(canLoadMore)
        } else {
            // Asks for the page after the current one, for example page 4 when pageState holds 3.
            loadPage(
                markerState,
                loadingState,
                refreshingState,
                20,
                statusState,
                pageState,
                totalState,
                itemsState,
                resultState,
                context,
                pageState.intValue + 1,
                true
            )
            // More remain while the list is shorter than the total: 40 items of 57 gives true, and
            // 57 of 57 gives false.
            callback.invoke(itemsState.value.size < totalState.longValue)
        }
    }
}
