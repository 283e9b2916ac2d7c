/*
 * Runs one cloud sync step for a single draft as a suspending function of a CoroutineScope, in one
 * of two modes fixed at construction. Both modes set syncingState, call CloudDraftSyncManager,
 * write a copy of the draft through AppDao with a new upload flag and the current time, and then
 * reload the cloud draft count and lists into the given Compose states. Success clears
 * selectedDraftState, while failure keeps it and shows the error text in a toast.
 */
package unnamed

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.lanbevik.pindou.success.data.AppDao
import com.lanbevik.pindou.success.data.CloudDraftSyncManager
import com.lanbevik.pindou.success.data.DraftEntity

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Uploads a draft to cloud space (mode 0) or removes it from there (mode 1),
 * then stores the new state locally and reloads the draft lists.
 */
class DraftSyncAction private constructor(
    private val classId: Int,
    private val syncingState: MutableState<Boolean>,
    private val context: Context,
    private val draft: DraftEntity,
    private val dao: AppDao,
    private val countState: MutableIntState,
    private val draftsState: MutableState<Long>,
    private val uploadedDraftsState: MutableState<Boolean>,
    private val selectedDraftState: MutableState<DraftEntity?>
) : suspend (CoroutineScope) -> Unit {

    /**
     * The parameter order alone picks the mode: this overload has context second, right after
     * syncingState, and gives mode 0 (upload), while the overload below has context seventh and
     * gives mode 1.
     */
    constructor(
        syncingState: MutableState<Boolean>, context: Context, draft: DraftEntity, dao: AppDao,
        countState: MutableIntState, draftsState: MutableState<Long>,
        uploadedDraftsState: MutableState<Boolean>, selectedDraftState: MutableState<DraftEntity?>
    ) : this(
        0, syncingState, context, draft, dao, countState, draftsState, uploadedDraftsState, selectedDraftState
    )

    constructor(
        syncingState: MutableState<Boolean>, draft: DraftEntity, dao: AppDao, countState: MutableIntState,
        draftsState: MutableState<Long>, uploadedDraftsState: MutableState<Boolean>,
        context: Context, selectedDraftState: MutableState<DraftEntity?>
    ) : this(
        1, syncingState, context, draft, dao, countState, draftsState, uploadedDraftsState, selectedDraftState
    )

    override suspend fun invoke(scope: CoroutineScope) {
        when (classId) {
            0 -> {
                syncingState.value = true
                // runCatching catches every Throwable; cancellation is rethrown, and any other
                // failure ends in onFailure and syncingState is still reset afterwards.
                runCatching {
                    // The remote call runs first, so if it throws, the local record and the lists
                    // are left unchanged and only the failure toast is shown.
                    CloudDraftSyncManager.uploadDraft(context, draft)
                    // The stored copy has isUploaded set to true and a fresh timestamp, and keeps
                    // every other field of the original draft.
                    dao.insertDraft(draft.copy(isUploaded = true, timestamp = System.currentTimeMillis()))
                    loadCloudDrafts(countState, draftsState, uploadedDraftsState)
                }.onSuccess {
                    Toast.makeText(context, "\u4e0a\u4f20\u81f3\u4e91\u7a7a\u95f4\u6210\u529f", Toast.LENGTH_SHORT)
                        .show()
                    // The selection is cleared only on success, so after a failure the same draft
                    // stays selected.
                    selectedDraftState.value = null
                }.onFailure { e ->
                    if (e is CancellationException) throw e
                    // A failure with no message falls back to a fixed text, so the toast always
                    // has something after its prefix.
                    val message = e.message ?: "\u8bf7\u7a0d\u540e\u91cd\u8bd5"
                    Toast.makeText(context, "\u4e0a\u4f20\u5931\u8d25\uff1a" + message, Toast.LENGTH_LONG).show()
                }
                syncingState.value = false
            }
            else -> {
                syncingState.value = true
                runCatching {
                    // Mode 1 follows the same steps as mode 0: the remote removal runs first, and
                    // only after it returns is the local copy marked isUploaded = false with a new
                    // timestamp.
                    CloudDraftSyncManager.deleteUploadedDraft(draft)
                    dao.insertDraft(draft.copy(isUploaded = false, timestamp = System.currentTimeMillis()))
                    loadCloudDrafts(countState, draftsState, uploadedDraftsState)
                }.onSuccess {
                    Toast.makeText(context, "\u5df2\u4ece\u4e91\u7a7a\u95f4\u79fb\u51fa", Toast.LENGTH_SHORT).show()
                    selectedDraftState.value = null
                }.onFailure { e ->
                    if (e is CancellationException) throw e
                    val message = e.message ?: "\u8bf7\u7a0d\u540e\u91cd\u8bd5"
                    Toast.makeText(context, "\u4e0b\u67b6\u5931\u8d25\uff1a" + message, Toast.LENGTH_LONG).show()
                }
                syncingState.value = false
            }
        }
    }
}
