/*
 * Shows a list of WorkData items in one of three states. A centred spinner appears while loading
 * with nothing to show, an empty-state message appears when the list is empty, and a two-column
 * staggered grid appears otherwise. Each card either opens its work through onItemClick or stores
 * it in selectedIds. A full-width footer after the cards shows a small spinner or an end-of-list
 * note. All values are read from state holders the caller owns and updates; this composable writes
 * only selectedIds.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanbevik.pindou.success.network.WorkData
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun PublishedWorksGridScreen(
    paddingValues: PaddingValues,
    listState: LazyStaggeredGridState,
    onItemClick: (WorkData) -> Unit,
    scope: CoroutineScope,
    context: Context,
    isEnabled: Boolean,
    isLoading: MutableState<Boolean>,
    works: MutableState<List<WorkData>>,
    emptyMessage: MutableState<String?>,
    selectedIds: MutableState<WorkData?>,
    pageState: MutableState<Boolean>,
    filterState: MutableState<Boolean>,
    columnCount: MutableIntState,
    sortState: MutableState<Boolean>,
    lastUpdated: MutableLongState
) {
    Box(
        modifier = Modifier.Companion.fillMaxSize().padding(paddingValues),
        contentAlignment = Alignment.Companion.TopStart
    ) {
        // When isLoading is set but works are already present, this falls through to the grid, so
        // a refresh keeps the current cards on screen instead of replacing them with the spinner.
        if (isLoading.value && works.value.isEmpty()) {
            CircularProgressIndicator(
                modifier = Modifier.Companion.size(28f.dp)
                    .align(Alignment.Companion.Center),
                color = ThemeColors.accentColor(),
                strokeWidth = 2f.dp
            )
        } else if (works.value.isEmpty()) {
            // Reached when the list is empty and isLoading is false. A null emptyMessage falls
            // back to the fixed default title.
            EmptyStateView(
                modifier = Modifier.Companion.fillMaxWidth()
                    .align(Alignment.Companion.TopCenter)
                    .padding(horizontal = 16f.dp, vertical = 72f.dp),
                title = emptyMessage.value ?: "暂无发布作品",
                subtitle = "发布作品后会显示在这里"
            )
        } else {
            // Each card goes into whichever of the two columns is currently shorter. For example,
            // five cards of mixed heights fill the columns unevenly, and the footer then spans
            // both columns beneath them. Keys must be unique across the grid: two works with the
            // same id, or an id equal to the footer key, make Compose throw.
            LazyVerticalStaggeredGrid(
                columns = StaggeredGridCells.Fixed(2),
                modifier = Modifier.Companion.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(horizontal = 8f.dp, vertical = 8f.dp),
                reverseLayout = false,
                verticalItemSpacing = 6f.dp,
                horizontalArrangement = Arrangement.spacedBy(6f.dp)
            ) {
                // A card opens its work; its button hands the work to selectedIds, the action
                // sheet's target.
                items(works.value, key = { work -> work.id }) { work ->
                    MyPublishedWorkCard(work, { onItemClick(work) }, { selectedIds.value = work })
                }
                // Added after the works, so the footer is always last and spans every column.
                item(key = "my_published_footer", span = StaggeredGridItemSpan.FullLine) {
                    // With neither flag set the box is empty and the footer shows nothing. If both
                    // flags are set, pageState wins and the spinner is shown.
                    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        // pageState is set while the next page loads, sortState once the last
                        // page is in.
                        if (pageState.value) {
                            CircularProgressIndicator(
                                modifier = Modifier.padding(12.dp).size(20.dp),
                                color = ThemeColors.accentColor(),
                                strokeWidth = 2f.dp
                            )
                        } else if (sortState.value) {
                            Text(
                                text = "已经到底啦",
                                color = ThemeColors.hintText,
                                fontSize = 11.sp,
                                modifier = Modifier.padding(18.dp)
                            )
                        }
                    }
                }
            }
        }
    }
}
