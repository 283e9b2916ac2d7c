/*
 * Fetches one 20-item page of the user's works. It either replaces the list (refresh) or appends
 * to it (loadMore), then updates the shared page, total and status flags. The refreshing and
 * loadingMore flags act as a busy lock that is set before the request and cleared after it.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.network.WorkData
import kotlin.coroutines.cancellation.CancellationException

class WorkPageLoader(
    private val loadMore: Boolean,
    private val refreshing: MutableState<Boolean>,
    private val loadingMore: MutableState<Boolean>,
    private val noMore: MutableState<Boolean>,
    private val loadFailed: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val pageIndex: Int,
    private val works: MutableState<List<WorkData>>,
    private val currentPage: MutableIntState,
    private val totalCount: MutableLongState,
    private val context: Context
) {
    suspend fun load() {
        // Skips while any load is running. A load-more is also skipped once the last page has been
        // reached or after a load-more has failed.
        if (refreshing.value || loadingMore.value || (loadMore && (noMore.value || loadFailed.value))) return
        if (loadMore) {
            loadingMore.value = true
        } else {
            refreshing.value = true
        }
        errorMessage.value = null
        runCatching { PindouRepository.myWorks(pageIndex, 20) }
            .onSuccess { pageData ->
                val nextList = if (loadMore) {
                    (works.value + pageData.list).distinctBy { it.id }
                } else {
                    pageData.list
                }
                works.value = nextList
                currentPage.intValue = pageData.page
                totalCount.longValue = pageData.total
                // Example: with a total of 45, pages of 20, 20 and 5 items give 5 < 20, and 45 >=
                // 45, so the third page ends paging.
                noMore.value = pageData.list.isEmpty() ||
                    pageData.list.size < 20 ||
                    nextList.size >= pageData.total
                loadFailed.value = false
            }
            .onFailure { error ->
                if (error is CancellationException) throw error
                errorMessage.value = error.message ?: "发布列表加载失败"
                // Only a failed load-more blocks further load-mores. A failed refresh clears
                // loadFailed, so later paging can retry.
                loadFailed.value = loadMore
                Toast.makeText(context, error.message ?: "发布列表加载失败", Toast.LENGTH_SHORT).show()
            }

        if (loadMore) {
            loadingMore.value = false
        } else {
            refreshing.value = false
        }
    }
}
