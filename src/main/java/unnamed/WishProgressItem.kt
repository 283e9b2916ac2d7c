/*
 * Draws a 50 dp full-width row that shows a small spinner only while isLoadingMore is true. It
 * also attaches a launched effect built from isLoadingMore and onLoadMore.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Last row of the wish list: shows a spinner while more items load and
 * triggers [onLoadMore] handling whenever the list size or [listSize] changes.
 */
class WishProgressItem(
    val isLoadingMore: Boolean,
    val wishes: List<*>,
    val listSize: Long,
    val onLoadMore: Function0<Any?>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Box(
            modifier = Modifier.fillMaxWidth().height(50.dp),
            contentAlignment = Alignment.Center
        ) {
            if (isLoadingMore) {
                CircularProgressIndicator(
                    modifier = Modifier.size(22.dp),
                    color = ThemeColors.indicatorColor()
                )
            }
            // Only wishes.size and listSize are keys, because the third argument is the block. The
            // effect runs on first composition and restarts when either key changes, but not when
            // only isLoadingMore changes. It sits outside the if, so it runs whether or not the
            // spinner shows.
            LaunchedEffect(
                wishes.size,
                listSize,
                LoadMoreEffect(isLoadingMore, onLoadMore)
            )
        }
    }
}
