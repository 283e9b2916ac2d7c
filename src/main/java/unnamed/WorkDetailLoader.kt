/*
 * Loads one work's detail into the view model, setting the loading flag around the request and
 * filling either the work fields or an error message.
 */
package unnamed

import android.content.Context
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.ui.WorkDetailUiViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * 作品详情数据加载器
 */
class WorkDetailLoader(
    private val viewModel: WorkDetailUiViewModel,
    private val workId: Long,
    private val context: Context,
) {
    suspend fun load(scope: CoroutineScope) {
        viewModel.loading.value = true
        viewModel.errorMessage.value = null
        runCatching {
            val work = PindouRepository.workDetail(workId)
            // 浏览记录上报失败不影响详情加载
            runCatching { PindouRepository.browseWork(workId) }.onFailure { if (it is CancellationException) throw it }
            // A failure here or in workDetail skips every success update and goes to the error
            // branch.
            val palette = loadPalette(context, work)
            work to palette
        }.onSuccess { (work, palette) ->
            viewModel.work.value = work
            viewModel.liked.value = work.isLiked
            viewModel.pageIndex.intValue = work.likeCount
            // Selection state is set from the work's id and its liked flag.
            SelectionStore.toggleSelection(work.id, work.isLiked)
            viewModel.shareUrl.value = palette
        }.onFailure { item ->
            if (item is CancellationException) throw item
            viewModel.errorMessage.value = item.message ?: "作品详情加载失败"
        }
        viewModel.loading.value = false
    }
}
