/*
 * Loads drafts on a background dispatcher and publishes them into Compose state. It then either
 * marks every draft done at once, or walks them in batches of three, running a sync step on the IO
 * dispatcher for each batch. Between batches it updates per-item statuses, overall progress and
 * the list scroll position. All six state holders are written only from this one suspend
 * invocation, and the loading flag is cleared before any of them.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.lanbevik.pindou.success.data.DraftEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implements a suspend function type taking a CoroutineScope, so an instance can be handed
 * directly to code expecting a coroutine body.
 */
class DraftLoadCoroutine2(
    private val markAllDone: Boolean,
    private val listState: LazyListState,
    private val onFinished: () -> Unit,
    private val context: Context,
    private val entity: DraftEntity,
    private val loadingState: MutableState<Boolean>,
    private val countState: MutableIntState,
    private val draftsState: MutableState<List<DraftItem>>,
    private val progressState: MutableFloatState,
    private val doneState: MutableState<Boolean>,
    private val timestampState: MutableState<Long>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val drafts = withContext(Dispatchers.Default, ProfileUiCoroutine(context, entity, null, 6, false)) as List<DraftItem>
        // Cleared before branching, so all three exit paths below leave the loading flag false.
        loadingState.value = false
        countState.intValue = drafts.size
        // With no drafts, progress jumps to 1.0 and done is set, but onFinished is not called and
        // the list is not scrolled.
        if (drafts.isEmpty()) {
            draftsState.value = emptyList()
            progressState.floatValue = 1.0f
            doneState.value = true
            timestampState.value = System.currentTimeMillis()
            return
        }
        val totalDrafts = drafts.size
        // This path skips the per-batch sync step entirely and does not call onFinished.
        if (markAllDone) {
            draftsState.value = drafts.map { draft -> draft.withStatus(DraftItemStatus.Done) }
            progressState.floatValue = 1.0f
            doneState.value = true
            timestampState.value = System.currentTimeMillis()
            return
        }
        draftsState.value = drafts
        var index = 0
        // Sync in batches of three, marking the current batch as syncing.
        while (index < totalDrafts) {
            // With 7 drafts, batches run 0 to 3, 3 to 6 and 6 to 7, so the last batch holds a
            // single draft.
            val nextIndex = minOf(index + 3, totalDrafts)
            val draftRange = ClampUtils.range(index, nextIndex)
            // Drafts before the batch show Done, the current batch shows Syncing and everything
            // later shows Pending.
            draftsState.value = drafts.mapIndexed { draftIndex, draft ->
                when {
                    draftIndex < index -> draft.withStatus(DraftItemStatus.Done)
                    draftIndex in draftRange -> draft.withStatus(DraftItemStatus.Syncing)
                    else -> draft.withStatus(DraftItemStatus.Pending)
                }
            }
            // Scrolls to the first item of the batch, then pauses so the Syncing state is visible
            // before the IO work starts.
            listState.animateScrollToItem(index)
            DelayUtils.delayFor(220L)
            withContext(Dispatchers.IO, LambdaCoroutine(draftRange, drafts, context, entity, null, 1))
            index = nextIndex
            // Once the batch finishes, everything below the new index is Done and nothing is left
            // in Syncing.
            draftsState.value = drafts.mapIndexed { draftIndex, draft ->
                if (draftIndex < index) draft.withStatus(DraftItemStatus.Done) else draft.withStatus(DraftItemStatus.Pending)
            }
            // With 7 drafts, progress goes 3/7 ≈ 0.43, then 6/7 ≈ 0.86, then 7/7 = 1.0.
            progressState.floatValue = index.toFloat() / totalDrafts.toFloat()
            DelayUtils.delayFor(160L)
        }
        doneState.value = true
        timestampState.value = System.currentTimeMillis()
        // onFinished runs before the list scrolls back to the top.
        onFinished()
        listState.animateScrollToItem(0)
    }
}
