/*
 * Adds task-screen rows inside a LazyListScope builder. taskItems always puts the task card first.
 * It then adds either a busy row while expanded, or the filtered task rows once the screen is
 * neither expanded nor loading. searchTaskItems adds fixed header rows, then one of a loading row,
 * a hint, a no-results row or paired result rows.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.lanbevik.pindou.success.network.TaskItemData
import com.lanbevik.pindou.success.network.TaskPageData
import kotlinx.coroutines.CoroutineScope
import unnamed.ChunkItemContent
import unnamed.CollectionUtils
import unnamed.ComposableContentLambda2
import unnamed.ComposableItemLambda
import unnamed.ComposableLambdas2
import unnamed.EmptyStateItems
import unnamed.HeaderContent
import unnamed.ItemIndexLambda
import unnamed.ItemKeyLambda
import unnamed.KeyGenerator
import unnamed.StringUtils
import unnamed.TaskItemContent

/**
 * 任务列表子组件 — 任务卡片 + 任务条目（签到类任务不在列表中显示）。
 */
fun LazyListScope.taskItems(
    context: Context,
    taskPageState: MutableState<TaskPageData>,
    tasksState: MutableState<List<TaskItemData>>,
    expandedState: MutableState<Boolean>,
    onItemClick: (TaskItemData) -> Unit,
    scope: CoroutineScope,
    loading: Boolean
) {
    // The card receives the same state holders as the rows, so changes it makes are seen by the
    // list on the next composition.
    item { TaskCardContent(context, taskPageState, tasksState, expandedState, onItemClick, scope) }
    // While expanded, only the card and this busy row appear, and the task rows below are skipped.
    if (expandedState.value) item(content = EmptyStateItems.busyItem)

    // Rows come from taskPageState's tasks, not from tasksState.
    val allTasks = taskPageState.value.tasks
    // For example, 5 tasks of which one is daily_sign and one is makeup_sign leave 3 rows.
    val filteredTasks = allTasks.filter { it.task.taskType != "daily_sign" && it.task.taskType != "makeup_sign" }
    if (!expandedState.value && !loading) {
        // LazyList requires keys to be unique among its items, so the key lambda must yield
        // distinct values across filteredTasks.
        val keySelector = KeyGenerator(11)
        items(filteredTasks.size, key = ItemKeyLambda(keySelector, filteredTasks, 7), contentType = ItemIndexLambda(filteredTasks, 3),
            itemContent = TaskItemContent(filteredTasks, onItemClick, scope, context, tasksState, expandedState, taskPageState))
        // Shown only in the collapsed, non-loading case, when every task was filtered out or the
        // page had none.
        if (filteredTasks.isEmpty()) {
            item(content = EmptyStateItems.emptyItem)
        }
    }
}

/**
 * 搜索模式下的结果列表 — 标题 + 加载/提示/无结果/列表，
 * 结果每两项一排
 */
fun LazyListScope.searchTaskItems(
    context: Context,
    header: MutableState<Any?>,
    keyword: String,
    results: List<Any?>,
    onClick: () -> Unit,
    onItemClick: (Any?) -> Unit,
    loading: Boolean
) {
    // These four rows are emitted in every state, ahead of the result area.
    item(content = ComposableItemLambda(onClick, 3))
    item(content = ComposableContentLambda2(16, header))
    item(content = HeaderContent(context, 0))
    item(content = ComposableLambdas2.header)
    // Branch order sets priority: loading, then the hint for a blank keyword, then no-results.
    // Results are listed only when the keyword is non-blank.
    if (loading) {
        item(content = ComposableLambdas2.loading)
    } else if (StringUtils.isBlank(keyword)) {
        item(content = ComposableLambdas2.keywordHint)
    } else if (results.isEmpty()) {
        item(content = ComposableLambdas2.noResults)
    } else {
        // Pairs results into rows; with 5 results this gives 3 rows, the last holding one item.
        val chunks = CollectionUtils.chunked(results, 2)
        items(chunks.size, contentType = ItemIndexLambda(chunks, 0), itemContent = ChunkItemContent(onItemClick, 2, chunks))
    }
}
