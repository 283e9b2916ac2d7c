/*
 * Keeps paged list state for the works of one category and starts page loads. loadPage sets the
 * busy flag that matches the kind of load and clears the old error. It then hands the work to
 * WorkListLoader, which runs in viewModelScope and is given this view model together with the
 * request. loadNextPage refuses to overlap loads and stops once the list reaches totalCount or
 * exhausted is set.
 */
package com.lanbevik.pindou.success.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.WorkListLoader

public class CategoryWorkListViewModel : ViewModel() {
    @JvmField
    public val items: MutableState<List<Any>> = mutableStateOf(emptyList())

    public val page: MutableIntState = mutableIntStateOf(1)

    public val totalCount: MutableLongState = mutableLongStateOf(0)

    public val initialLoading: MutableState<Boolean> = mutableStateOf(true)

    public val loadingMore: MutableState<Boolean> = mutableStateOf(false)

    public val refreshing: MutableState<Boolean> = mutableStateOf(false)

    public val exhausted: MutableState<Boolean> = mutableStateOf(false)

    public val hasError: MutableState<Boolean> = mutableStateOf(false)

    public val errorMessage: MutableState<String?> = mutableStateOf(null)

    public val loadedCount: MutableIntState = mutableIntStateOf(0)

    public val requestCount: MutableIntState = mutableIntStateOf(0)

    public var categoryId: Long? = null

    public var keyword: String = ""

    public fun getItems(): List<Any> = items.value

    public fun isInitialLoading(): Boolean = initialLoading.value

    public fun isRefreshing(): Boolean = refreshing.value

    public fun isLoadingMore(): Boolean = loadingMore.value

    /**
     * Example: 20 items with totalCount 45 gives true, while 45 items gives false; exhausted
     * overrides the count either way.
     */
    public fun canLoadMore(): Boolean {
        if (exhausted.value) {
            return false
        } else {
            return getItems().size.toLong() < totalCount.longValue
        }
    }

    public fun loadPage(
        categoryId: Long,
        pageNumber: Int,
        refresh: Boolean,
        append: Boolean,
        onError: (String) -> Unit,
    ) {
        // refresh takes precedence over append, so with both true only refreshing is set; with
        // neither set, the load counts as initial.
        if (refresh) {
            refreshing.value = true
        } else if (append) {
            loadingMore.value = true
        } else {
            initialLoading.value = true
        }
        errorMessage.value = null
        viewModelScope.launch { WorkListLoader(this@CategoryWorkListViewModel, pageNumber, categoryId, refresh, append, onError).load() }
    }

    public fun loadNextPage(categoryId: Long, onError: (String) -> Unit) {
        // Any load in progress, or nothing left to load, makes this call a no-op, so overlapping
        // requests are not started.
        if (isInitialLoading() || isLoadingMore() || isRefreshing() || !canLoadMore()) {
            return
        }
        hasError.value = false
        // Requests the page after the current one; page starts at 1, so before any change it asks
        // for page 2.
        loadPage(categoryId, page.intValue + 1, false, true, onError)
    }
}
