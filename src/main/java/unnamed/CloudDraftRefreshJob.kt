/*
 * Runs one cloud draft refresh as a suspending function value. It calls
 * CloudDraftSyncManager.syncCloudDraftsToLocal with the context and AppDao, then passes the draft,
 * quota and tag states to refreshCloudDrafts. On success it stamps lastSyncTime and toasts the
 * synced count. Any other failure is toasted instead, and refreshing is cleared at the end.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.lanbevik.pindou.success.data.AppDao
import com.lanbevik.pindou.success.data.CloudDraftSyncManager
import com.lanbevik.pindou.success.network.CloudDraftData
import com.lanbevik.pindou.success.network.CloudDraftQuotaData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class CloudDraftRefreshJob(
    private val appContext: Context,
    private val appDao: AppDao,
    private val draftsState: MutableState<List<CloudDraftData>>,
    private val wishesState: MutableState<CloudDraftQuotaData>,
    private val tagsState: MutableState<Boolean>,
    private val lastSyncTime: MutableState<String>,
    private val refreshing: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching {
            val syncIndex = CloudDraftSyncManager.syncCloudDraftsToLocal(appContext, appDao)
            refreshCloudDrafts(draftsState, wishesState, tagsState)
            // Returning the sync result makes it the value onSuccess receives. If
            // refreshCloudDrafts throws, that count is dropped and the failure path runs instead.
            syncIndex
        }.onSuccess { syncIndex ->
            lastSyncTime.value = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
            Toast.makeText(appContext, "☁️ 已同步 ${syncIndex} 个云端草稿", Toast.LENGTH_SHORT).show()
        }.onFailure { e ->
            if (e is CancellationException) throw e
            // Cancellation was already rethrown, so this toast only reports other errors. A null
            // message falls back to a generic retry hint.
            Toast.makeText(appContext, "云端刷新失败：" + (e.message ?: "请稍后重试"), Toast.LENGTH_LONG).show()
        }
        // This runs after success or a non-cancellation failure. A rethrown cancellation never
        // reaches it.
        refreshing.value = false
    }
}
