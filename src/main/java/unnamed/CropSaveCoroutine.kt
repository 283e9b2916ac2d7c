/*
 * Runs a full feed refresh as a suspend function object that takes a CoroutineScope. If a refresh
 * is already marked running, it calls onDone and returns at once. Otherwise it sets the running
 * flag, clears the in-memory FeedCache and marks loadState as loading. It then awaits the home
 * content load and the recommended works load, in that order, and clears the flag and calls onDone
 * once both return.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.lanbevik.pindou.success.data.Post
import kotlinx.coroutines.CoroutineScope

internal class CropSaveCoroutine(
  val onDone: () -> Unit,
  val running: MutableState<Boolean>,
  val loadState: MutableState<Any>,
  val items: MutableState<List<Post>>,
  val posts: MutableState<List<Post>>,
  val status: MutableState<Map<String, Post>>,
  val feedPage: MutableIntState,
  val context: Context,
  val refreshTs: MutableLongState,
  val hasMoreFeed: MutableState<Boolean>,
  val isRefreshing: MutableState<Boolean>,
  val isLoadingFeed: MutableState<Boolean>,
  val selectedTabIndex: MutableIntState,
  val appVersion: MutableLongState,
  val feedError: MutableState<String?>
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // This guards against overlapping refreshes: a second call made while one is running still
        // calls onDone but loads nothing.
        if (running.value) {
          onDone()
          return
        }
        running.value = true
        // 重置内存缓存
        FeedCache.source = DefaultFeedSource
        FeedCache.status = IdleFeedStatus
        feedStatusState.value = IdleFeedStatus
        FeedCache.page = 1
        FeedCache.loadedAt = 0L
        FeedCache.cursor = ""
        FeedCache.pending = null
        FeedCache.entries.clear()
        loadState.value = LoadingFeedState
        loadHomeContent(
          items,
          posts,
          status,
          feedPage,
          context
        )
        loadRecommendedWorks(
          refreshTs,
          hasMoreFeed,
          isRefreshing,
          20,
          isLoadingFeed,
          selectedTabIndex,
          appVersion,
          feedError,
          loadState,
          context,
          1,
          false
        )
        // This is reached only when both loads return normally. The flag is cleared before onDone,
        // so the callback itself can start a new refresh.
        running.value = false
        onDone()
    }
}
