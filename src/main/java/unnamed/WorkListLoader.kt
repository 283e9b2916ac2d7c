/*
 * Fetches one page of up to 20 works for a category and writes the result into the shared view
 * model. On success load replaces or appends items and updates paging, seed and exhaustion. On
 * failure it records the message and calls onError. In both cases it clears the three loading
 * flags last.
 */
package unnamed

import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.network.WorkData
import com.lanbevik.pindou.success.ui.CategoryWorkListViewModel
import kotlin.coroutines.cancellation.CancellationException

class WorkListLoader(
    private val viewModel: CategoryWorkListViewModel,
    private val page: Int,
    private val categoryId: Long,
    private val refresh: Boolean,
    private val append: Boolean,
    private val onError: (String) -> Unit,
    ) {

    suspend fun load() {
        // Cancellation is rethrown so it is not shown as a load error. On refresh an empty seed is
        // sent; otherwise the seed kept from the last response is reused.
        val result = runCatching {
            PindouRepository.workList(
                page = page,
                limit = 20,
                categoryId = categoryId,
                randomSeed = if (refresh) "" else viewModel.keyword
            )
        }.onFailure { if (it is CancellationException) throw it }

        if (result.isSuccess) {
            val data = result.getOrThrow()
            // Drop works whose id was already seen
            val mergedItems = (if (append) {
                ListUtils.concat(viewModel.getItems(), data.list)
            } else {
                data.list
            }).distinctBy { (it as WorkData).id }
            viewModel.items.value = mergedItems
            viewModel.page.intValue = data.page
            viewModel.totalCount.longValue = data.total
            if (!StringUtils.isBlank(data.randomSeed)) {
                viewModel.keyword = data.randomSeed
            }
            // Exhausted when the page was empty or the merged list reached the total: with total
            // 45, 40 items keep paging open and 45 close it.
            viewModel.exhausted.value =
                !(data.list.isNotEmpty() && mergedItems.size < data.total)
            viewModel.hasError.value = false
            SelectionStore.applySelectionChanges(ArrayList(data.list.map { Pair(it.id, it.isLiked) }))
        }

        result.exceptionOrNull()?.let { error ->
            val message = error.message ?: "分类作品加载失败"
            viewModel.errorMessage.value = message
            // Only a failed append raises hasError; a failed first load or refresh clears it.
            viewModel.hasError.value = append
            onError(message)
        }

        viewModel.initialLoading.value = false
        viewModel.loadingMore.value = false
        viewModel.refreshing.value = false

    }
}
