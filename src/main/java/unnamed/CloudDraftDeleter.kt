/*
 * Removes a draft from the cloud, saves the local copy again with isUploaded set to false, and
 * refreshes the cloud draft listing through the three state holders passed in. The result is
 * reported with a short toast on success and a long one on failure.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.lanbevik.pindou.success.data.AppDao
import com.lanbevik.pindou.success.data.CloudDraftSyncManager
import com.lanbevik.pindou.success.network.CloudDraftData
import com.lanbevik.pindou.success.network.CloudDraftQuotaData
import com.lanbevik.pindou.success.data.DraftEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class CloudDraftDeleter(
    private val draft: DraftEntity,
    private val draftDao: AppDao,
    private val deleteState: MutableState<List<CloudDraftData>>,
    private val loadingState: MutableState<CloudDraftQuotaData>,
    private val resultState: MutableState<Boolean>,
    private val context: Context,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // An exception from any of the three steps ends the block early and goes to onFailure, but
        // earlier steps are not undone: a cloud delete whose local save then fails stays deleted.
        runCatching {
            CloudDraftSyncManager.deleteUploadedDraft(draft)
            // 云端删除后，本地草稿标记为未上传并重新保存
            draftDao.insertDraft(draft.copy(isUploaded = false))
            refreshCloudDrafts(
                cloudDraftsList = deleteState,
                quotaData = loadingState,
                isLoading = resultState,
            )
        }.onSuccess {
            Toast.makeText(
                context,
                "☁️ \"${draft.title}\" 已从云端下架删除",
                Toast.LENGTH_SHORT
            ).show()
        }.onFailure { error ->
            if (error is CancellationException) throw error
            Toast.makeText(
                context,
                "云端删除失败：${error.message ?: "请稍后重试"}",
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
