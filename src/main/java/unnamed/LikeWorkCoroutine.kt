/*
 * Sends a like or unlike for one work, then mirrors the server's reply into the selection store,
 * the cached works list, shared crop globals and a per-item cache. Any thrown failure becomes a
 * short toast.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.network.WorkData

suspend fun likeWorkCoroutine(
    item: WorkData,
    selectionMode: Boolean,
    cachedWorks: MutableState<List<WorkData>>,
    selectedCount: MutableIntState,
    totalLikes: MutableLongState,
    cachedItemStates: MutableState<*>,
    context: Context
) {
    runCatching {
        PindouRepository.likeWork(item.id, selectionMode)
    }.onSuccess { likeResponse ->
        val nextLiked = likeResponse.liked

        // The server's liked flag, not selectionMode, decides the selection state.
        SelectionStore.toggleSelection(item.id, nextLiked)

        // Only the work with the matching id is replaced by a copy; the others keep their
        // instances.
        val updated = cachedWorks.value.map { work ->
            if (work.id == item.id) {
                work.copy(isLiked = nextLiked, likeCount = likeResponse.likeCount)
            } else work
        }
        cachedWorks.value = updated

        // The globals are refreshed after cachedWorks is assigned, so they see the updated list.
        CropGlobals.selectedSet = SelectionStore.getSelectedIds()
        CropGlobals.worksList = cachedWorks.value

        // The per-item cache is written only when a current item id exists, and selectedCount and
        // totalLikes are stored as they are, not recomputed from this like.
        CropGlobals.currentItemId?.let { id ->
            cachedItemStates.putItemState(
                id.toLong(),
                CachedItem(cachedWorks.value, selectedCount.intValue, totalLikes.longValue)
            )
        }
    }.onFailure { throwable ->
        Toast.makeText(
            context,
            throwable.message ?: "点赞失败",
            Toast.LENGTH_SHORT
        ).show()
    }
}
