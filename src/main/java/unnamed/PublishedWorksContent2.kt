/*
 * Builds the contents of a staggered grid from one read of worksState: one lazy cell per work,
 * keyed and typed through helper lambdas, then a footer spanning the full line. The cells receive
 * the click handler and markdownUrlToOpen. The footer receives the paging, login, tab and
 * visibility states plus worksState itself, so it can change what the grid shows on a later pass.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.lanbevik.pindou.success.network.PublishedWorkDto
import com.lanbevik.pindou.success.ui.layout.DraftAdapter
import kotlinx.coroutines.CoroutineScope

/** Fills the published works grid with one cell per work and a full-width footer. */
class PublishedWorksContent2(
    val worksState: MutableState<List<PublishedWorkDto>>,
    val onWorkClick: Function1<Any?, Unit>,
    val markdownUrlToOpen: MutableState<String?>,
    val scope: CoroutineScope,
    val context: Context,
    val isLoggedIn: Boolean,
    val selectedTab: MutableState<List<DraftAdapter>>,
    val isTraded: MutableState<Boolean>,
    val currentPage: MutableIntState,
    val totalCount: MutableState<Int>,
    val published: MutableState<List<PublishedWorkDto>>,
    val visible: MutableState<Boolean>,
    val topHint: MutableLongState
) : (LazyStaggeredGridScope) -> Unit {

    override fun invoke(gridScope: LazyStaggeredGridScope) {
        // The list is read once per call, so the count, the key lambda, the content-type lambda
        // and the cells all see the same list. A later change to worksState takes effect on the
        // next invoke.
        val items: List<PublishedWorkDto> = worksState.value
        val keySelector = IndexedKeySelector(28)
        gridScope.items(
            items.size,
            ItemKeyLambda(22, keySelector, items),
            ItemContentTypeLambda(items, 21),
            null
        ) { index ->
            PublishedWorkItem(items, onWorkClick, markdownUrlToOpen, 0)(this, index)
        }
        // The footer is added after the items, so it is the last cell. It uses a fixed string key,
        // and with an empty list it is the only cell.
        gridScope.item(
            key = "my_published_footer",
            span = StaggeredGridItemSpan.FullLine
        ) {
            PublishedFooter(
                scope,
                context,
                isLoggedIn,
                selectedTab,
                isTraded,
                currentPage,
                totalCount,
                published,
                visible,
                worksState,
                topHint
            )(this)
        }
    }
}
