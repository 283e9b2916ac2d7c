/*
 * Builds one of three kinds of content depending on type, all from the same untyped constructor
 * slots. The meaning of each slot changes by branch: totalCount is a ComposeNavigator for type 0,
 * a SnapshotStateMap for type 1 and a MutableLongState otherwise. Callers must pass values
 * matching the chosen type, or the casts throw ClassCastException. Type 0 returns the result of
 * NavHostKt.d, while the two list branches add entries to the scope and return Unit.
 */
package unnamed

import android.content.Context
import androidx.collection.MutableObjectFloatMap
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.NavHostKt
import kotlinx.coroutines.CoroutineScope

/**
 * 按类型分派的内容构建：导航转场或懒加载列表内容
 *
 * @property type 0 为导航转场，1 为列表项，其余为带加载更多的分页列表
 */
class MessageListContent(
    private val type: Int,
    private val itemState: Any?,
    private val totalCount: Any?,
    private val context: Any?,
    private val loadingState: Any?,
    private val pageIndex: Any?,
    private val errorState: Any?,
    private val itemsState: Any?
) : (Any) -> Any {
    override fun invoke(scope: Any): Any {
        return when (type) {
            // Passes every slot plus the scope, cast to an AnimatedContentTransitionScope,
            // straight to NavHostKt.d and returns whatever it yields.
            0 -> NavHostKt.d(
                itemState as MutableObjectFloatMap<*>,
                totalCount as ComposeNavigator,
                context as Function1<*, *>,
                loadingState as Function1<*, *>,
                pageIndex as Function1<*, *>,
                errorState as State<*>,
                itemsState as MutableState<*>,
                scope as AnimatedContentTransitionScope<*>
            )
            1 -> {
                val list = itemState as List<*>
                val lazyListScope = scope as LazyListScope
                // One row per element of itemState with no key argument, so rows are tracked by
                // position; the remaining slots are handed to ItemRowContent.
                lazyListScope.items(
                    list.size,
                    itemContent = composableLambdaInstance(
                        1916175036,
                        true,
                        ItemRowContent(
                            list,
                            totalCount as SnapshotStateMap<*, *>,
                            loadingState as CoroutineScope,
                            pageIndex as Context,
                            errorState as SnapshotStateList<*>,
                            itemsState as SnapshotStateMap<*, *>,
                            context as Function1<*, *>
                        )
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                Unit
            }
            else -> {
                val lazyList = scope as LazyListScope
                // The header row goes first, ahead of the data rows and the single trailing row.
                lazyList.item(content = PagedListSingletons.header)
                val listState = itemsState as MutableState<*>
                // Reads the current list from itemsState once; this list sizes the rows and backs
                // the key and content helpers.
                val data = listState.value as List<*>
                lazyList.items(
                    data.size,
                    ItemKeyLambda(ItemKeySelector(5), data, 8),
                    ItemKeyFactory(data, 7),
                    composableLambdaInstance(-1091073711, true, PagedListItemContent(data, itemState as MutableState<*>, listState, 2))
                        as @Composable LazyItemScope.(Int) -> Unit
                )
                // Exactly one trailing row is added. With 30 loaded and a total of 100 the
                // load-more row appears, and once the size reaches 100 the end-of-list row
                // replaces it. The list is read again from listState here rather than reusing
                // data.
                if ((listState.value as List<*>).size < (totalCount as MutableLongState).longValue) {
                    lazyList.item(
                        content = composableLambdaInstance(
                            1549165702,
                            true,
                            LoadMoreItemContent(
                                context as Context,
                                loadingState as MutableState<*>,
                                listState,
                                pageIndex as MutableIntState,
                                totalCount,
                                errorState as MutableState<*>
                            )
                        ) as @Composable LazyItemScope.() -> Unit
                    )
                } else {
                    lazyList.item(content = PagedListSingletons.endOfList)
                }
                Unit
            }
        }
    }
}
