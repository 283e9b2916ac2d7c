/*
 * Shows the user's published works in a staggered grid, loading pages from the network and
 * fetching the next page when the list is scrolled to its end. MyPublishedWorksScreen creates the
 * MutableState holders for the list, paging and busy flags. It passes them to loadWorks (which
 * runs a WorkPageLoader), to the grid composable and to the dialogs, so all of them read and write
 * the same state. The action sheet, rename dialog and delete confirmation each appear while their
 * target state is non-null and close when it is set back to null.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.lanbevik.pindou.success.network.WorkData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun MyPublishedWorkCard(data: WorkData, onClick: () -> Unit, onAction: () -> Unit) {
    // Keyed on data.pattern only, so the ratio is recomputed when the pattern changes, not on
    // every recomposition or change to other fields.
    val aspectRatio = remember(data.pattern) {
        computeAspectRatio(data)
    }
    // Status codes 1 to 4 each get their own label and color; any other code gets an
    // unknown-status label in the same gray as code 4.
    val (statusText, statusColor) = when (data.status) {
        1 -> "待审核" to Color(0xFFE69A15)
        2 -> "已发布" to Color(0xFF2F9D68)
        3 -> "未通过" to Color(0xFFD95050)
        4 -> "已下架" to Color(0xFF7B7B82)
        else -> "未知状态" to Color(0xFF7B7B82)
    }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
    ) {
        PublishedWorkCardContent(aspectRatio, data, statusColor, statusText, onAction)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyPublishedWorksScreen(onBack: () -> Unit, onItemClick: (WorkData) -> Unit, modifier: Modifier) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // 列表状态
    val items = remember { mutableStateOf<List<WorkData>>(emptyList()) }
    // Pages are 1-based; the first request asks for page 1.
    val pageIndex = remember { mutableIntStateOf(1) }
    // Starts at 0, so canLoadMore stays false until a loaded page sets the real total.
    val totalCount = remember { mutableLongStateOf(0L) }
    val isLoading = remember { mutableStateOf(false) }
    val isRefreshing = remember { mutableStateOf(false) }
    val noMore = remember { mutableStateOf(false) }
    val isSelecting = remember { mutableStateOf(false) }
    val selectedIds = remember { mutableStateOf<String?>(null) }

    // 单条操作
    val actionTarget = remember { mutableStateOf<WorkData?>(null) }
    val renameTarget = remember { mutableStateOf<WorkData?>(null) }
    val deleteTarget = remember { mutableStateOf<WorkData?>(null) }
    val isSaving = remember { mutableStateOf(false) }

    // 懒加载
    val listState = rememberLazyStaggeredGridState()

    // For example, 20 of 45 loaded with noMore false gives true; 45 of 45 gives false even before
    // noMore is set.
    val canLoadMore = !noMore.value && items.value.size < totalCount.longValue

    // Runs once when the screen enters composition, loading page 1 with reset true.
    LaunchedEffect(Unit) {
        loadWorks(
            scope, isLoading, isRefreshing, noMore, isSelecting, selectedIds, items,
            pageIndex, totalCount, context, 1, true
        )
    }

    // These keys restart the effect whenever the scroll position, either item count or a gating
    // flag changes, so the end-of-list check runs again after each load or mode change.
    LaunchedEffect(
        listState.firstVisibleItemIndex,
        listState.layoutInfo.totalItemsCount,
        items.value.size,
        canLoadMore,
        isLoading.value,
        isRefreshing.value,
        isSelecting.value
    ) {
        if (canLoadMore && !isLoading.value && !isRefreshing.value && !isSelecting.value) {
            // For example, first visible index 16 with 4 visible items in a list of 20 gives 20 >=
            // 20, which requests pageIndex + 1.
            val lastVisible = listState.firstVisibleItemIndex + listState.layoutInfo.visibleItemsInfo.size
            if (lastVisible >= listState.layoutInfo.totalItemsCount) {
                loadWorks(
                    scope, isLoading, isRefreshing, noMore, isSelecting, selectedIds, items,
                    pageIndex, totalCount, context, pageIndex.intValue + 1, false
                )
            }
        }
    }

    // ─── UI ——————————————————————————————————————————————————————————————

    Scaffold(
        modifier = modifier,
        topBar = { HomeStyleTopBar("我的发布", onBack) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        PublishedWorksGridScreen(
            padding,
            listState,
            onItemClick,
            scope,
            context,
            canLoadMore,
            isLoading,
            items,
            selectedIds,
            actionTarget,
            isRefreshing,
            isSelecting,
            pageIndex,
            noMore,
            totalCount
        )
    }

    // 操作面板
    actionTarget.value?.let { target ->
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

        // Composed only while actionTarget is set; dismissing clears it, which removes the sheet.
        ModalBottomSheet(
            onDismissRequest = { actionTarget.value = null },
            sheetState = sheetState,
            shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
            containerColor = MaterialTheme.colorScheme.surface,
        ) { WorkDetailSheet(target, actionTarget, renameTarget, deleteTarget) }
    }

    renameTarget.value?.let { target ->
        val editName = remember(target.id) { mutableStateOf(target.title.take(10)) }
        PublishedWorkRenameDialog(
            editName.value,
            isSaving.value,
            { editName.value = it },
            { renameTarget.value = null },
            remember(editName, scope, target, context) {
                { scope.launch { updateMyWorkTitle(target, editName.value, items, renameTarget, isSaving, context) } }
            },
        )
    }

    // 刪除確認
    ConfirmDialog(
        visible = deleteTarget.value != null,
        title = "删除作品",
        message = "确认删除「" + (deleteTarget.value?.title ?: "") + "」？删除后不可恢复。",
        confirmText = "删除",
        confirmColor = Color.Red,
        onConfirm = remember(scope, context) {
            // Built once per scope and context and shares the same state holders as the list, so a
            // delete can update items and totalCount.
            DeleteWorkAction(scope, deleteTarget, isSaving, context, items, totalCount)
        },
        onCancel = {
            if (!isSaving.value) {
                // Cancel is ignored while a save is running, so the dialog stays open until the
                // delete finishes.
                deleteTarget.value = null
            }
        }
    )
}

/**
 * Returns at once; the page request runs later in a coroutine on the given scope.
 */
fun loadWorks(
    scope: CoroutineScope,
    isLoading: MutableState<Boolean>,
    isRefreshing: MutableState<Boolean>,
    noMore: MutableState<Boolean>,
    isSelecting: MutableState<Boolean>,
    selectedIds: MutableState<String?>,
    items: MutableState<List<WorkData>>,
    pageIndex: MutableIntState,
    totalCount: MutableLongState,
    context: Context,
    page: Int,
    reset: Boolean,
) {
    scope.launch {
        // The loader takes the opposite of reset, so the initial page-1 load passes false and
        // scroll-triggered loads pass true.
        WorkPageLoader(
            !reset, isLoading, isRefreshing, noMore, isSelecting, selectedIds, page,
            items, pageIndex, totalCount, context
        ).load()
    }
}

@Composable
fun PublishedWorkRenameDialog(
    initialName: String,
    isSaving: Boolean,
    onNameChange: (String) -> Unit,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // While isSaving is true, back press, taps outside and dismiss requests are all ignored;
    // usePlatformDefaultWidth = false lets the content set its own width.
    Dialog(
        onDismissRequest = remember(isSaving, onDismiss) {
            { if (!isSaving) onDismiss() }
        },
        properties = DialogProperties(
            dismissOnBackPress = !isSaving,
            dismissOnClickOutside = !isSaving,
            usePlatformDefaultWidth = false
        )
    ) {
        // initialName is the current edited text; each change goes back through onNameChange.
        PublishedWorkRenameDialogContent(initialName, onNameChange, isSaving, onDismiss, onConfirm)
    }
}
