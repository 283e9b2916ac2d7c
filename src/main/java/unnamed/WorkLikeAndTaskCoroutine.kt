/*
 * Helpers for item and task screens: a tap handler chosen by a mode enum's ordinal, a like toggle
 * that patches the view model's item list, and a loader that writes the task page into Compose
 * state.
 */
package unnamed

import android.widget.Toast
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.network.TaskPageData
import com.lanbevik.pindou.success.network.WorkData
import com.lanbevik.pindou.success.ui.CategoryWorkListViewModel
import kotlin.coroutines.cancellation.CancellationException

suspend fun PointerInputScope.handleItemTap(
    loading: Boolean,
    mode: Enum<*>,
    open: (Offset) -> Unit,
    select: (Offset) -> Unit,
) {
    // While loading, no tap detector is installed, so this call handles no taps.
    if (loading) return
    // Only the first and third modes react to taps.
    when (mode.ordinal) {
        0 -> detectTapGestures(onTap = open)
        2 -> detectTapGestures(onTap = select)
    }
}

private suspend fun likeWork(
    work: WorkData,
    likedByMe: Boolean,
    model: CategoryWorkListViewModel,
    notifyError: (String) -> Unit,
) {
    // The request sends the inverse of the current state; for example, likedByMe = true requests
    // an unlike. Cancellation is rethrown before the result is read.
    val result = runCatching { PindouRepository.likeWork(work.id, !likedByMe) }.onFailure { if (it is CancellationException) throw it }
    result.getOrNull()?.let { data ->
        SelectionStore.toggleSelection(work.id, data.liked)
        // Items are cast to WorkData. Only the matching id takes the server's likeCount and liked
        // values.
        model.items.value = model.items.value.map {
            if ((it as WorkData).id == work.id) it.copy(likeCount = data.likeCount, isLiked = data.liked) else it
        }
    }
    // Errors go to the caller's callback instead of a toast.
    result.exceptionOrNull()?.let {
        notifyError(it.message ?: "点赞失败")
    }
}

suspend fun loadTasks(
    showLoading: Boolean,
    loading: androidx.compose.runtime.MutableState<Boolean>,
    tasks: androidx.compose.runtime.MutableState<TaskPageData?>,
    context: android.content.Context,
) {
    // With showLoading false, the refresh runs silently, as in the reload after completing a task.
    if (showLoading) loading.value = true
    runCatching { PindouRepository.tasks() }
        .onSuccess { tasks.value = it }
        .onFailure { if (it is CancellationException) throw it }
        .onFailure { Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show() }
    // The flag is reset only when this call set it.
    if (showLoading) loading.value = false
}
