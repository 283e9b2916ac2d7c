/*
 * Fetches the member activities from the repository, keeps the one whose id equals activityId,
 * writes it into dataState and then sets loadingState to false.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.lanbevik.pindou.success.network.MemberActivityData
import com.lanbevik.pindou.success.network.PindouRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class MemberActivityLoader(
    private val activityId: Long,
    private val dataState: MutableState<MemberActivityData?>,
    private val loadingState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A failed request or a missing match leaves dataState null. Cancellation is rethrown, so
        // a cancelled load updates neither state.
        val data = runCatching {
            PindouRepository.memberActivities().firstOrNull { it.id == activityId }
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()

        dataState.value = data
        loadingState.value = false
    }
}
