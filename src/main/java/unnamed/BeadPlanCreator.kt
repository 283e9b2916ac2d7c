/*
 * Opens an existing bead plan for a draft or starts building a new one. create() looks up the
 * latest plan stored under the negated draft id. If one is found, its id goes to onCreated.
 * Otherwise the draft's pattern is cached under that key and a BeadPlanCreationTask is launched
 * with onFinished and the dialog and error states.
 */
package unnamed

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import com.lanbevik.pindou.success.data.AppDao
import com.lanbevik.pindou.success.data.DraftEntity

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BeadPlanCreator(
    private val draft: DraftEntity,
    private val dao: AppDao,
    private val onCreated: (Int) -> Unit,
    private val scope: CoroutineScope,
    private val onFinished: (Int) -> Unit,
    private val dialogState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val context: Context,
    private val creatingState: MutableState<Boolean>,
) {
    suspend fun create() {
        val existsResult = kotlin.runCatching {
            // The draft id is negated, so draft 12 is looked up as source work -12, and the cache
            // put below reuses that key.
            val latest = dao.getLatestBeadPlanBySourceWorkId(-draft.id.toLong())
            if (latest != null) {
                latest.id
            } else {
                WorkCache.putPattern(-draft.id.toLong(), buildPatternFromDraft(draft))
                null
            }
        }
        existsResult
            .onSuccess { existing ->
                if (existing != null) {
                    onCreated(existing)
                } else {
                    // no plan exists yet for this draft: start creating one
                    val creationTask: suspend CoroutineScope.() -> Unit = BeadPlanCreationTask(
                        onFinished, draft, dialogState, errorState, context
                    )
                    // The launch does not wait for the task, so create() returns once the task has
                    // started.
                    scope.launch(block = creationTask)
                }
            }
            .onFailure { throwable ->
                if (throwable is CancellationException) throw throwable
                // Only non-cancellation errors get here, from the lookup, the pattern build or the
                // cache put; a null message falls back to the fixed text.
                Toast.makeText(context, throwable.message ?: "拼豆计划创建失败，请重试", Toast.LENGTH_SHORT).show()
            }
        // Cleared on every path but cancellation, including failure, and before a launched
        // creation finishes.
        creatingState.value = false
    }
}
