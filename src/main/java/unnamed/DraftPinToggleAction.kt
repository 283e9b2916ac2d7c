/*
 * Flips a draft's pinned flag, saves the new copy through the DAO and, when syncToCloud is set,
 * uploads it and reloads the cloud draft list. Both branches end the same way: a toast chosen from
 * the new pin state, then messageState set to null.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.lanbevik.pindou.success.data.AppDao
import com.lanbevik.pindou.success.data.CloudDraftSyncManager
import com.lanbevik.pindou.success.data.DraftEntity
import kotlin.coroutines.cancellation.CancellationException

/**
 * 切换草稿置顶状态
 */
class DraftPinToggleAction(
    private val entity: DraftEntity,
    private val dao: AppDao,
    private val syncToCloud: Boolean,
    private val context: Context,
    private val pageIndex: MutableIntState,
    private val dialogState: MutableState<Long>,
    private val loadingState: MutableState<Boolean>,
    private val messageState: MutableState<DraftEntity?>
) {
    suspend operator fun invoke() {
        // Built from the constructor's entity, not from a previous result, so invoking the same
        // action twice writes the same flipped value twice rather than toggling back.
        val updated = entity.copy(isPinned = !entity.isPinned, timestamp = System.currentTimeMillis())
        dao.insertDraft(updated)
        if (syncToCloud) {
            // 云端同步或刷新失败时忽略异常，仍提示本地结果
            try {
                CloudDraftSyncManager.uploadDraft(context, updated)
            } catch (e: Throwable) { if (e is CancellationException) throw e }
            // Kept in its own try so the reload still runs when the upload failed; only
            // cancellation escapes.
            try {
                loadCloudDrafts(pageIndex, dialogState, loadingState)
            } catch (e: Throwable) { if (e is CancellationException) throw e }
            Toast.makeText(context, if (updated.isPinned) "已置顶该草稿" else "已取消置顶", Toast.LENGTH_SHORT).show()
            messageState.value = null
        } else {
            Toast.makeText(context, if (updated.isPinned) "已置顶该草稿" else "已取消置顶", Toast.LENGTH_SHORT).show()
            messageState.value = null
        }
    }
}
