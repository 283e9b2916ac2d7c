/*
 * Feeds the captured items into a lazy list scope, handing each item with the shared title and
 * click callback to one of two row composables; each row reads its item from the list by index
 * when composed.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListScope

// 通用列表构建器：作为 LazyListScope.() -> Unit lambda 传入，
// 字段捕获外层列表数据、标题与点击回调，按 variant 选择列表项的渲染方式。
class LazyItemsBuilder(
    private val items: List<Any?>,
    private val title: String,
    private val onItemClick: (Any?) -> Unit,
    private val variant: Int,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        when (variant) {
            0 -> {
                // Variant 0 passes no key, so rows are keyed by position, and groups rows by the
                // item's runtime class; a null item gets a null content type.
                scope.items(
                    count = items.size,
                    key = null,
                    contentType = { index -> items[index]?.javaClass },
                    itemContent = { index ->
                        val item = items[index]
                        PaletteItemRenderer(item, title, onItemClick)
                    }
                )
            }
            else -> {
                // Any other variant sets neither key nor content type.
                scope.items(
                    count = items.size,
                    itemContent = { index ->
                        val item = items[index]
                        PaletteItemRow(item, title, onItemClick)
                    }
                )
            }
        }
    }
}
