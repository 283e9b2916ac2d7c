package unnamed

import androidx.compose.runtime.MutableState

import com.lanbevik.pindou.success.network.PindouRepository

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Two loaders sharing one class, chosen by [kind]:
 * kind 0 loads the member applications into [firstState], writes an error message into
 * [secondState] and clears the loading flag in [thirdState];
 * any other kind searches works for the query held in [firstState], writes the results into
 * [secondState] and the selected ids that are not among the results into [thirdState].
 */
@Suppress("UNCHECKED_CAST")
class WorkSearchCoroutine(
    firstState: MutableState<*>,
    secondState: MutableState<*>,
    thirdState: MutableState<*>,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * These generic casts are unchecked; a wrong value type fails later, such as the String cast
     * on the query.
     */
    private val firstState = firstState as MutableState<Any?>
    private val secondState = secondState as MutableState<Any?>
    private val thirdState = thirdState as MutableState<Any?>

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val result = runCatching {
                    PindouRepository.memberApplications().applications
                }.onFailure { if (it is CancellationException) throw it }
                result.onSuccess { applications ->
                    firstState.value = applications
                }
                val error = result.exceptionOrNull()
                if (error != null) {
                    // On failure the earlier applications stay in place, and a missing message
                    // becomes an empty string.
                    secondState.value = error.message ?: ""
                }
                // Cleared after both success and failure.
                thirdState.value = false
            }
            else -> {
                val query = (firstState.value as String).trim()
                // A blank query clears the results without a network call.
                if (query.isEmpty()) {
                    secondState.value = emptyList<Any>()
                    thirdState.value = emptySet<Any>()
                    return
                }
                val result = runCatching {
                    PindouRepository.searchWorks(limit = 40, keyword = query).list
                }.onFailure { if (it is CancellationException) throw it }
                result.onSuccess { works ->
                    secondState.value = works
                    // The changes from these results are applied before the selected ids are read.
                    SelectionStore.applySelectionChanges(ArrayList(works.map { work -> Pair(work.id, work.isLiked) }))
                    val loadedIds = works.map { work -> work.id }.toSet()
                    // Selected {1, 2, 5} with loaded {2, 3} gives {1, 5}.
                    thirdState.value = SelectionStore.getSelectedIds() - loadedIds
                }
                if (result.exceptionOrNull() != null) {
                    secondState.value = emptyList<Any>()
                    thirdState.value = emptySet<Any>()
                }
            }
        }
    }
}
