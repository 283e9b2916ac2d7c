/*
 * Fetches a work's detail and then its pattern, storing both in uiState on success or a message on
 * failure. loading is true for the whole sequence and is cleared on either path.
 */
package unnamed

import android.content.Context
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.ui.WorkPreviewUiViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.loadWorkPreview(
    uiState: WorkPreviewUiViewModel,
    workId: Long,
    appContext: Context,
) {
    uiState.loading = true
    uiState.error = null
    runCatching {
        val work = PindouRepository.workDetail(workId)
        work to downloadWorkPattern(appContext, work)
    }.onSuccess { (work, loadedPattern) ->
        uiState.work = work
        uiState.pattern = loadedPattern
    }.onFailure { throwable ->
        if (throwable is CancellationException) throw throwable
        uiState.error = throwable.message ?: "图纸预览加载失败"
    }
    uiState.loading = false
}
