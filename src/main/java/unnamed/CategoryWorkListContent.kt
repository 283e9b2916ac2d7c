/*
 * Adds one staggered-grid item for each work in the view model, followed by a full-width footer
 * that shows paging state. A card's selection comes from whether its id is in selectedIds, and the
 * footer's retry calls viewModel.loadMore().
 */
package unnamed

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.items
import com.lanbevik.pindou.success.ui.CategoryWorkListViewModel

internal fun LazyStaggeredGridScope.CategoryWorkListContent(
    viewModel: CategoryWorkListViewModel,
    selectedIds: Set<Long>,
    onWorkClick: (WorkItem) -> Unit,
    onWorkLongPress: (WorkItem) -> Unit,
    footerListStatusHideDeadlineMs: Long,
) {
    val works = viewModel.items

    // Keying by id keeps each card's state attached to its work when the list changes. Ids must be
    // unique, because duplicate keys make the lazy grid throw.
    items(
        items = works,
        key   = { work -> work.id },
    ) { work ->
        val isMoreCard = viewModel.isMoreCard(work)
        WorkCard(
            work        = work,
            isMoreCard  = isMoreCard,
            isSelected  = work.id in selectedIds,
            onClick     = { onWorkClick(work) },
            onLongPress = { onWorkLongPress(work) },
        )
    }

    // The footer uses a fixed string key that cannot clash with the Long work ids, and FullLine
    // makes it span every column.
    item(key = "category_footer", span = StaggeredGridItemSpan.FullLine) {
        CategoryGridFooter(
            hasMore = viewModel.hasMore,
            error = viewModel.error,
            isLoading = viewModel.isLoading,
            hideFooterStatusAtElapsedRealtime = footerListStatusHideDeadlineMs,
            onRetry = { viewModel.loadMore() },
            onWorkClick = onWorkClick,
        )
    }
}
