package unnamed

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanbevik.pindou.success.network.WorkData
import com.lanbevik.pindou.success.ui.CategoryWorkListViewModel

/**
 * The works of one category, two columns, loading the next page when the last visible work is
 * within four of the end. [title] is the category's name; a blank one shows 作品分类.
 */
@Composable
fun CategoryWorkListScreen(
    categoryId: Long,
    title: String,
    onBack: () -> Unit,
    onOpenWorkDetail: (Long) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val viewModel: CategoryWorkListViewModel = viewModel()
    val onError: (String) -> Unit = { message -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
    val gridState = rememberLazyStaggeredGridState()

    LaunchedEffect(categoryId) {
        if (viewModel.categoryId != categoryId || viewModel.getItems().isEmpty()) {
            viewModel.categoryId = categoryId
            viewModel.loadPage(categoryId, 1, false, false, onError)
        }
    }
    LaunchedEffect(gridState, viewModel, categoryId) {
        snapshotFlow { gridState.layoutInfo.visibleItemsInfo.maxOfOrNull { it.index } }.collect { lastVisible ->
            if (lastVisible != null &&
                viewModel.canLoadMore() && !viewModel.hasError.value &&
                !viewModel.isInitialLoading() && !viewModel.isLoadingMore() && !viewModel.isRefreshing() &&
                lastVisible >= gridState.layoutInfo.totalItemsCount - 4
            ) {
                viewModel.loadNextPage(categoryId, onError)
            }
        }
    }

    Scaffold(
        modifier = modifier,
        topBar = { HomeStyleTopBar(if (title.isBlank()) "作品分类" else title, onBack) },
    ) { padding ->
        val works = viewModel.getItems().filterIsInstance<WorkData>()
        Box(Modifier.fillMaxSize().padding(padding)) {
            if (viewModel.isInitialLoading() && works.isEmpty()) {
                CircularProgressIndicator(
                    modifier = Modifier.size(28.dp).align(Alignment.Center),
                    color = ThemeColors.accentColor(),
                    strokeWidth = 2.dp,
                )
            } else if (works.isEmpty()) {
                EmptyStateView(
                    title = viewModel.errorMessage.value ?: "暂无作品",
                    subtitle = "稍后下拉刷新看看",
                    modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter).padding(horizontal = 16.dp, vertical = 72.dp),
                )
            } else {
                LazyVerticalStaggeredGrid(
                    columns = StaggeredGridCells.Fixed(2),
                    modifier = Modifier.fillMaxSize(),
                    state = gridState,
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 8.dp),
                    verticalItemSpacing = 6.dp,
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    items(works, key = { it.id }) { work ->
                        HomeWorkCard(work, { onOpenWorkDetail(work.id) })
                    }
                    item(key = "category_footer", span = StaggeredGridItemSpan.FullLine) {
                        Box(Modifier.fillMaxWidth().padding(12.dp), contentAlignment = Alignment.Center) {
                            when {
                                viewModel.isLoadingMore() -> CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                                viewModel.hasError.value -> TextButton(onClick = {
                                    viewModel.hasError.value = false
                                    viewModel.loadNextPage(categoryId, onError)
                                }) { Text("加载失败，点击重试", fontSize = 11.sp) }
                                !viewModel.canLoadMore() -> Text("没有更多了", color = Color.Gray, fontSize = 11.sp)
                            }
                        }
                    }
                }
            }
        }
    }
}
