/*
 * Two effects trigger paging when a list scrolls near its end. They differ only in the argument
 * passed to loadMore. snapshotFlow emits only when the near-end flag changes, so loadMore runs
 * once each time the flag turns true. The effects restart when viewModel changes, but not when
 * listState changes.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import com.lanbevik.pindou.success.ui.ProfileRecordListViewModel

@Composable
fun ProfileRecordListEffect(
    listState: LazyListState,
    viewModel: ProfileRecordListViewModel
) {
    LaunchedEffect(viewModel) {
        snapshotFlow {
            val info = listState.layoutInfo
            val total = info.totalItemsCount
            val last = info.visibleItemsInfo.lastOrNull()?.index ?: 0
            // Near end means the last visible index is at least total minus two. With 20 items,
            // index 18 counts. An empty list gives 0 >= -2, so loadMore fires right away.
            last >= total - 2
        }
            .collect { nearEnd -> if (nearEnd) viewModel.loadMore(0) }
    }
}

@Composable
fun ProfileRecordListSecondaryEffect(
    listState: LazyListState,
    viewModel: ProfileRecordListViewModel
) {
    LaunchedEffect(viewModel) {
        // Same check as above, but it calls loadMore with 1 instead of 0.
        snapshotFlow {
            val info = listState.layoutInfo
            val total = info.totalItemsCount
            val last = info.visibleItemsInfo.lastOrNull()?.index ?: 0
            last >= total - 2
        }
            .collect { nearEnd -> if (nearEnd) viewModel.loadMore(1) }
    }
}
