/*
 * Chooses what a profile page body shows for one record category: an empty-state message or a
 * scrolling list of records. When showEmptyState is set, the category key picks a matching message
 * for DraftEmptyState, and any unknown key falls back to a generic one. Otherwise the list body
 * comes from a ProfileRecordListContent built from the view model, scope and the many MutableState
 * holders, and LazyColumn lays it out. Both branches fill the screen, apply the scaffold padding
 * and paint the theme background.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanbevik.pindou.success.ui.EditorViewModel
import kotlinx.coroutines.CoroutineScope

class ProfileEmptyStateContent(
    val showEmptyState: Boolean,
    val category: String,
    val scrollState: State<*>,
    val viewModel: EditorViewModel,
    val onClick: () -> Unit,
    val appContext: Context,
    val coroutineScope: CoroutineScope,
    val selectedState: MutableState<*>,
    val itemsState: MutableState<*>,
    val loadingState: MutableState<*>,
    val pageState: MutableState<*>,
    val filterState: MutableState<*>,
    val sortState: MutableState<*>,
    val errorState: MutableState<*>,
    val dialogState: MutableState<*>,
    val toastState: MutableState<*>,
) : Function3<PaddingValues, Composer, Int, Unit> {

    /**
     * The padding comes from the enclosing scaffold and is applied before the background, so the
     * background does not reach under the bars.
     */
    private val content: @Composable (PaddingValues) -> Unit = { values ->
        if (showEmptyState) {
            // Matching is exact and case-sensitive, so an unknown category such as "Likes" shows
            // the generic text.
            val emptyText = when (category) {
                "export_records" -> "您尚未导出任何拼豆画布，快去画板上展示创意吧~"
                "collections"    -> "暂无收藏的设计稿件哦~"
                "likes"          -> "暂无点赞的像素作品哦~"
                "history"        -> "暂无浏览历史，快去查看精美拼豆设计吧~"
                else             -> "暂无记录"
            }
            DraftEmptyState(
                emptyText,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(values)
                    .background(MaterialTheme.colorScheme.background)
            )
        } else {
            val modifier = Modifier
                .fillMaxSize()
                .padding(values)
                .background(MaterialTheme.colorScheme.background)
            // Keeps the same list builder across recompositions until one of the six keyed values
            // changes; showEmptyState and the state holders are not keys, so the holders captured
            // at build time stay in use.
            val listContent = remember(category, scrollState, viewModel, onClick, appContext, coroutineScope) {
                ProfileRecordListContent(
                    category,
                    selectedState,
                    itemsState,
                    scrollState,
                    loadingState,
                    viewModel,
                    onClick,
                    appContext,
                    coroutineScope,
                    pageState,
                    filterState,
                    sortState,
                    errorState,
                    dialogState,
                    toastState
                )
            }
            // The 16dp content padding sits inside the scaffold padding, and items are 10dp apart.
            LazyColumn(
                modifier = modifier,
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                content = listContent
            )
        }
    }

    // Once compiled, the composable body takes the composer and the change flags as extra arguments.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(values: PaddingValues, composer: Composer, changed: Int) {
        (content as (PaddingValues, Composer, Int) -> Unit)(values, composer, changed)
    }
}
