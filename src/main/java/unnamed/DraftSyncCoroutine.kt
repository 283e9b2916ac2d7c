/*
 * Refreshes cloud draft state, and when any drafts exist, copies them into the local database
 * through CloudDraftSyncManager. It then refreshes again so the published draft list and quota
 * reflect the sync.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import com.lanbevik.pindou.success.data.AppDao
import com.lanbevik.pindou.success.data.CloudDraftSyncManager
import com.lanbevik.pindou.success.network.CloudDraftData
import com.lanbevik.pindou.success.network.CloudDraftQuotaData
import kotlin.coroutines.cancellation.CancellationException

class DraftSyncCoroutine(
    private val appContext: Context,
    private val draftDao: AppDao,
    private val draftsState: MutableState<List<CloudDraftData>>,
    private val pendingState: MutableState<CloudDraftQuotaData>,
    private val errorFlagState: MutableState<Boolean>
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        runCatching {
            // The first refresh fills draftsState, and that value decides whether the sync step
            // runs at all.
            refreshCloudDrafts(draftsState, pendingState, errorFlagState)
            // Only sync and refresh again when there are cloud drafts.
            if (draftsState.value.isNotEmpty()) {
                CloudDraftSyncManager.syncCloudDraftsToLocal(appContext, draftDao)
                refreshCloudDrafts(draftsState, pendingState, errorFlagState)
            }
        }.onFailure { if (it is CancellationException) throw it; errorFlagState.value = true }
    }
}
