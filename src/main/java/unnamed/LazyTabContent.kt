/*
 * Adds the rows of one profile drawer tab to a lazy list, choosing by the tab string which state
 * list supplies the rows and which row builder draws them. Each branch reads its state's value
 * once and passes that same list to the count, the key factory, the content-type factory and the
 * row builder, so all four agree on indices. Only the export-records tab adds its own header and
 * an empty placeholder, and it filters its rows by exportFilterState before counting. An unknown
 * tab string gets the preview item and no rows.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.lanbevik.pindou.success.ui.EditorViewModel
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

fun LazyListScope.LazyTabContent(
    tab: String,
    likesState: MutableState<List<DrawerListItem>>,
    collectionsState: MutableState<List<DrawerListItem>>,
    exportRecordsState: State<List<ExportRecordItem>>,
    historyState: MutableState<List<DrawerListItem>>,
    viewModel: EditorViewModel,
    onRetry: () -> Unit,
    context: Context,
    accountCoroutine: CoroutineScope,
    exportFilterState: MutableState<String>,
    myWorksSelection: MutableState<Set<String>>,
    followersState: MutableState<List<DrawerListItem>>,
    followingState: MutableState<List<DrawerListItem>>,
    likesReceivedState: MutableState<List<DrawerListItem>>,
    collectionsReceivedState: MutableState<List<DrawerListItem>>,
) {
    // Every tab except likes, export_records and history starts with a preview item, and so does
    // any unknown tab string; the preview is given all four drawer states, not only the current
    // tab's.
    if (tab !in listOf("likes", "export_records", "history")) {
        item { PreviewContent(tab, likesState, collectionsState, exportRecordsState, historyState) }
    }
    when (tab) {
        "likes" -> {
            val items = likesState.value
            // Likes and collections share one row builder, which receives both list states
            // whichever of the two tabs is shown.
            items(items.size, key = IndexedItemKey(TextChangeHandler(17), items, 3), contentType = IndexedItemContentType(items, 3)) { index -> ItemContentLambda3(items, tab, viewModel, onRetry, context, accountCoroutine, likesState, collectionsState).invoke(index) }
        }
        "collections" -> {
            val items = collectionsState.value
            items(items.size, key = IndexedItemKey(TextChangeHandler(17), items, 3), contentType = IndexedItemContentType(items, 3)) { index -> ItemContentLambda3(items, tab, viewModel, onRetry, context, accountCoroutine, likesState, collectionsState).invoke(index) }
        }
        "export_records" -> {
            item { HeaderContent(23, exportFilterState) }
            val allRecords = exportRecordsState.value
            // A record passes the PDF filter when its type upper-cases to PDF and passes the image
            // filter when its type contains 图; any other filter value keeps every record.
            val filteredRecords = allRecords.filter { record ->
                when (exportFilterState.value) {
                    "PDF导出" -> record.exportType.uppercase(Locale.ROOT) == "PDF"
                    "图片导出" -> record.exportType.uppercase(Locale.ROOT) == "图片" || record.exportType.contains("图")
                    else -> true
                }
            }
            // The header item added above stays even when no record matches, and one empty-state
            // item follows it.
            if (filteredRecords.isEmpty()) {
                item { EmptyContent31() }
            } else {
                items(filteredRecords.size, key = IndexedItemKey(TextChangeHandler(18), filteredRecords, 4), contentType = ItemIndexAction(filteredRecords, 1)) { index -> PaletteLazyItemContent(filteredRecords, context, myWorksSelection, 4).invoke(index) }
            }
        }
        "likes_received" -> {
            val items = likesReceivedState.value
            items(items.size, key = IndexedItemKey(TextChangeHandler(21), items, 0), contentType = IndexedItemContentType(items, 0)) { index -> ReceivedItemContent(items, context, 0).invoke(index) }
        }
        "collections_received" -> {
            val items = collectionsReceivedState.value
            items(items.size, key = IndexedItemKey(TextChangeHandler(22), items, 1), contentType = IndexedItemContentType(items, 1)) { index -> ReceivedItemContent(items, context, 1).invoke(index) }
        }
        "followers" -> {
            val items = followersState.value
            // Followers and following use a different key factory and pass their own list state to
            // the row builder, with the last argument telling the two apart.
            items(items.size, key = HomeContentBuilderContentImpl(28, TextChangeHandler(19), items), contentType = ListItemContentType(items, 28)) { index -> FollowItemContent(items, context, followersState, 1).invoke(index) }
        }
        "following" -> {
            val items = followingState.value
            items(items.size, key = HomeContentBuilderContentImpl(29, TextChangeHandler(20), items), contentType = ListItemContentType(items, 29)) { index -> FollowItemContent(items, context, followingState, 2).invoke(index) }
        }
        "history" -> {
            val items = historyState.value
            items(items.size, key = IndexedItemKey(TextChangeHandler(23), items, 2), contentType = IndexedItemContentType(items, 2)) { index -> HistoryItemContent(items, viewModel, onRetry, context, historyState, 2).invoke(index) }
        }
    }
}
