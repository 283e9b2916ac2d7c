/*
 * Sends a like or unlike request for one work and mirrors the server's answer into local state. On
 * success it updates the selection store, the liked-id set and the matching work's count and flag,
 * then shows a toast. On failure it shows the error message as a toast.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import kotlin.coroutines.cancellation.CancellationException

import androidx.compose.runtime.MutableState

import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.network.WorkData

suspend fun toggleWorkLike(
    work: WorkData,
    isLiked: Boolean,
    context: Context,
    likedWorks: MutableState<Set<Long>>,
    works: MutableState<List<WorkData>>
) {
    // Local state follows result.liked from the server rather than the requested value.
    // runCatching would also catch coroutine cancellation, so cancellation is rethrown to keep the
    // caller's cancellation working.
    runCatching { PindouRepository.likeWork(work.id, !isLiked) }
        .onSuccess { result ->
            SelectionStore.toggleSelection(work.id, result.liked)
            likedWorks.value = if (result.liked) {
                likedWorks.value + work.id
            } else {
                likedWorks.value - work.id
            }
            // Only the entry with a matching id is replaced through copy. A new list is assigned,
            // so observers of the MutableState see the change.
            works.value = works.value.map { item ->
                if (item.id == work.id) {
                    item.copy(likeCount = result.likeCount, isLiked = result.liked)
                } else {
                    item
                }
            }
            val text = if (result.liked) "已点赞，当前 ${result.likeCount}" else "已取消点赞"
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        }
        .onFailure { error ->
            if (error is CancellationException) throw error
            val text = error.message ?: "点赞失败"
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        }
}
