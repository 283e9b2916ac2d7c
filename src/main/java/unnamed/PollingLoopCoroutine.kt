/*
 * Loads wishes ten per page into shared Compose states through loadWishPage. The page and total
 * counters track progress, and the end flag stops further loads. The first load can restore items,
 * page and total from EditorState's cache without a fetch. Later loads request the page after the
 * current one in append mode.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

// First page: reuse the cached result when there is one, otherwise load page 1.
suspend fun loadInitialWishes(
        endReached: MutableState<Boolean>,
        loading: MutableState<Boolean>,
        items: MutableState<List<Any>>,
        page: MutableIntState,
        total: MutableLongState,
        context: Context
    ) {
        if(!EditorState.isCached) {
            loadWishPage(
                endReached,
                loading,
                10,
                items,
                page,
                total,
                context,
                1,
                false
            )
        }
        else {
            items.value = EditorState.cachedItems
            page.intValue = EditorState.cachedPage
            total.longValue = EditorState.cachedTotal
            // No fetch runs on this path, so loading is cleared directly.
            loading.value = false
        }
    }

// Appends the next page unless the end has been reached.
suspend fun loadMoreWishes(
        endReached: MutableState<Boolean>,
        page: MutableIntState,
        loading: MutableState<Boolean>,
        items: MutableState<List<Any>>,
        total: MutableLongState,
        context: Context
    ) {
        if(!endReached.value) {
            loadWishPage(endReached, loading, 10, items, page, total, context, page.intValue + 1, true)
        }
    }
