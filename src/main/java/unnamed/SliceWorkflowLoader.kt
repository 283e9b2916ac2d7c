package unnamed

import android.content.Context
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.network.WorkData
import com.lanbevik.pindou.success.ui.SliceWorkflowViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Clears any earlier error and marks loading before the fetch, so a retry does not keep showing
 * the previous failure.
 */
suspend fun CoroutineScope.loadSliceWorkflow(
    viewModel: SliceWorkflowViewModel,
    workData: WorkData?,
    workId: Long,
    sourcePattern: BeadPattern?,
    appContext: Context
) {
    viewModel.isLoading.value = true
    viewModel.errorMessage.value = null
    // Both values are published together only after both resolve; on any failure the view model's
    // earlier workData and beadPattern stay as they were.
    val loaded = try {
        // A cached pattern needs no work fetched: a local draft's (under its negated id) has none.
        val resolvedWorkData = workData
            ?: if (sourcePattern != null) null else PindouRepository.workDetail(workId).also { WorkCache.putWorkData(it) }
        val resolvedSourcePattern = sourcePattern
            ?: downloadWorkPattern(appContext, resolvedWorkData!!).also { WorkCache.putPattern(workId, it) }

        resolvedWorkData to resolvedSourcePattern
    } catch (error: CancellationException) {
        viewModel.isLoading.value = false
        throw error
    } catch (error: Throwable) {
        viewModel.errorMessage.value = error.message ?: "图纸加载失败"
        null
    }
    if (loaded != null) {
        viewModel.workData.value = loaded.first
        viewModel.beadPattern.value = loaded.second
    }
    // Reached on both success and failure, because the catch absorbs every Throwable except cancellation.
    viewModel.isLoading.value = false
}
