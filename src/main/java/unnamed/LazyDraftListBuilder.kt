/*
 * Fills a LazyListScope with one keyed row per item, an extra load-more row while the list is
 * shorter than threshold, and a footer row that is always last.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * 懒加载列表构建器：列表项、未加载完时的加载更多项与尾部项
 */
class LazyDraftListBuilder(
    private val items: List<Any>,
    private val threshold: Long,
    private val itemKeyProvider: (Any) -> Any,
    private val itemContent: (item: Any, index: Int, lazyItemScope: LazyItemScope) -> Unit,
    private val isLoading: Boolean,
    private val onLoadMore: () -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(
            items.size,
            ItemKeyLambda(KeySelectorWrapper(itemKeyProvider, 10), items, 9),
            ItemKeyFactory(items, 8),
            composableLambdaInstance(-1091073711, true, PaletteLazyItemContent(items, itemContent, items, 5))
                as @Composable LazyItemScope.(Int) -> Unit
        )
        // Size is widened to Long for the comparison: 20 items with threshold 50 add the load-more
        // row, while 50 or more skip it.
        if (items.size.toLong() < threshold) {
            scope.item(
                content = composableLambdaInstance(669285595, true, WishProgressItem(isLoading, items, threshold, onLoadMore))
                    as @Composable LazyItemScope.() -> Unit
            )
        }
        // Added unconditionally, after the load-more row when that row is present.
        scope.item(content = FooterItemContent.footer)
    }
}
