/*
 * Requests one page of 20 tasks with status "succeeded" and either replaces the list or appends to
 * it. It updates the page number and total, and clears isLoading after success or after an
 * ordinary failure.
 */
package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.lanbevik.pindou.success.network.PindouRepository

import kotlin.coroutines.cancellation.CancellationException

/**
 * With replace false, 20 existing items and a page of 20 more, items grows to 40. With replace
 * true, it holds only the new 20.
 */
private suspend fun loadTaskPage(
    page: Int,
    replace: Boolean,
    items: MutableState<List<Any?>>,
    currentPage: MutableIntState,
    total: MutableState<Long?>,
    isLoading: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
) {
    runCatching {
        PindouRepository.chibiTasks(page, 20, "succeeded")
    }.fold(
        onSuccess = { pageData ->
            items.value = if (replace) pageData.list else items.value + pageData.list
            currentPage.intValue = page
            total.value = pageData.total
            isLoading.value = false
        },
        onFailure = { error ->
            if (error is CancellationException) throw error
            errorMessage.value = error.message ?: "Q版记录加载失败"
            isLoading.value = false
        }
    )
}
