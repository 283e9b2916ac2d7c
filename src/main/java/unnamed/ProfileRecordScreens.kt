/*
 * Shows the profile record lists (browse history, likes and export records) inside a shared
 * scaffold frame, and maps network work data into list items. The browse and likes screens each
 * get a ProfileRecordListViewModel, tell it which record type to load, and keep saving the list's
 * scroll position back to it. The export screen reads its list straight from the database DAO and
 * only deletes a record after the user confirms in a dialog. Both the browse and likes screens can
 * open a VIP prompt through a flag that their list content sets.
 */
package unnamed

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.lanbevik.pindou.success.data.AppDatabase
import com.lanbevik.pindou.success.network.WorkData
import com.lanbevik.pindou.success.ui.EditorViewModel
import com.lanbevik.pindou.success.ui.ProfileRecordListViewModel

import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Browse history list: it sets the view model to the Browse profile and renders its records with
 * beadListContent.
 */
@Composable
fun BrowseHistoryScreen(model: EditorViewModel, onBack: () -> Unit, onAction: () -> Unit, onVip: () -> Unit, modifier: Modifier) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val vm: ProfileRecordListViewModel = viewModel()
    // The list state takes its starting index from vm.page and its offset from vm.total. These
    // values are read only when the state is first remembered, so later changes to them do not
    // move the list.
    val listState = rememberLazyListState(
        initialFirstVisibleItemIndex = vm.page.value,
        initialFirstVisibleItemScrollOffset = vm.total.value
    )
    val records = vm.records.value
    var showVipDialog by remember { mutableStateOf(false) }
    var pendingImportWork by remember { mutableStateOf<SavedWorkItem?>(null) }

    // With a Unit key, this runs once each time the screen enters composition. Any message the
    // view model reports is shown as a short toast.
    LaunchedEffect(Unit) {
        vm.setProfile(ProfileRecordType.Browse) { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
    }
    // Remember the scroll position so it is restored when the screen is reopened
    LaunchedEffect(listState) {
        // snapshotFlow emits a new (index, offset) pair whenever either value changes, and each
        // pair is passed to saveScrollPosition. Keying on listState restarts the collector only if
        // a different state object is supplied.
        snapshotFlow { listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset }
            .collect { (index, offset) -> vm.saveScrollPosition(index, offset) }
    }

    WorkListScreenFrame("我的浏览记录", records.isEmpty(), "暂无浏览历史，快去查看精美拼豆设计吧~", onBack, listState = listState, modifier = modifier) {
        // The two lambdas let the list content open the VIP dialog and record the work the user
        // picked for import.
        beadListContent(records, scope, context, model, onAction, vm, { showVipDialog = it }, { pendingImportWork = it })
    }

    // Confirming closes the dialog first and then calls onVip.
    ProfileImportVipDialog(showVipDialog, { showVipDialog = false }) { showVipDialog = false; onVip() }
}

/**
 * Same flow as BrowseHistoryScreen, but it uses the Likes profile, its own texts, and passes
 * isLikeTab to the list content.
 */
@Composable
fun MyLikesScreen(model: EditorViewModel, onBack: () -> Unit, onAction: () -> Unit, onVip: () -> Unit, modifier: Modifier) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val vm: ProfileRecordListViewModel = viewModel()
    val listState = rememberLazyListState(
        initialFirstVisibleItemIndex = vm.page.value,
        initialFirstVisibleItemScrollOffset = vm.total.value
    )
    val likes = vm.records.value
    var showVipDialog by remember { mutableStateOf(false) }
    var pendingImportWork by remember { mutableStateOf<SavedWorkItem?>(null) }

    LaunchedEffect(Unit) {
        vm.setProfile(ProfileRecordType.Likes) { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
    }
    // Remember the scroll position so it is restored when the screen is reopened
    LaunchedEffect(listState) {
        snapshotFlow { listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset }
            .collect { (index, offset) -> vm.saveScrollPosition(index, offset) }
    }

    WorkListScreenFrame("我的点赞作品", likes.isEmpty(), "暂无点赞的像素作品哦~", onBack, listState = listState, modifier = modifier) {
        beadListContent(likes, scope, context, model, onAction, vm, { showVipDialog = it }, { pendingImportWork = it }, isLikeTab = true)
    }

    ProfileImportVipDialog(showVipDialog, { showVipDialog = false }) { showVipDialog = false; onVip() }
}

@Composable
fun ExportRecordsScreen(onBack: () -> Unit, modifier: Modifier) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The DAO flow is mapped to ExportRecordItem values. Its initial value is an empty list, so
    // the empty-state view shows until the first emission arrives.
    val exportRecords = AppDatabase.getDatabase(context).dao().observeExportRecords()
        .map { records -> records.map(::ExportRecordItem) }
        .collectAsState(initial = emptyList())
    // This is the record awaiting delete confirmation; while it is non-null, the confirm dialog is
    // visible.
    var pendingDelete by remember { mutableStateOf<ExportRecordItem?>(null) }

    // The frame's default listState is used here, so this screen saves no scroll position.
    WorkListScreenFrame("画作导出记录", exportRecords.value.isEmpty(), "您尚未导出任何拼豆画布，快去画板上展示创意吧~", onBack, modifier = modifier) {
        exportRecordItems(exportRecords.value, context) { pendingDelete = it }
    }

    // The record is copied and pendingDelete is cleared before the launch. This hides the dialog
    // right away, and the delete still uses the captured id.
    ConfirmDialog(
        visible = pendingDelete != null,
        title = "删除导出记录",
        message = "确认删除「${pendingDelete?.title ?: ""}」？删除后仅移除记录列表，本地已导出的文件不会一并删除。",
        confirmText = "删除",
        confirmColor = Color.Red,
        onConfirm = {
            val record = pendingDelete
            pendingDelete = null
            if (record != null) {
                // The delete runs in this composition's coroutine scope and removes the database
                // row by id.
                scope.launch { AppDatabase.getDatabase(context).dao().deleteExportRecordById(record.id) }
            }
        },
        onDismiss = { pendingDelete = null }
    )
}

/**
 * VIP upsell dialog; the caller decides what dismiss and confirm do.
 */
@Composable
fun ProfileImportVipDialog(visible: Boolean, onDismiss: () -> Unit, onOpenVip: () -> Unit) {
    ConfirmDialog(visible = visible, title = "开通 VIP", message = "导入真实图纸是 VIP 专属权益，开通后即可将记录中的作品直接导入画布。", confirmText = "立即开通", cancelText = "暂不开通", onConfirm = onOpenVip, onDismiss = onDismiss)
}

/**
 * Shared frame: a Scaffold with a title bar. When empty is true it shows EmptyStateView instead of
 * the list. Otherwise it shows a LazyColumn with 16dp side padding, 12dp top and bottom padding,
 * and 12dp between items.
 */
@Composable
fun WorkListScreenFrame(
    title: String,
    empty: Boolean,
    emptyMessage: String,
    onBack: () -> Unit,
    listState: LazyListState = rememberLazyListState(),
    modifier: Modifier,
    content: LazyListScope.() -> Unit
) {
    Scaffold(
        modifier = modifier,
        topBar = { titleBar(title = title, onBack = onBack) }
    ) { padding ->
        if (empty) EmptyStateView(title = emptyMessage, subtitle = "", modifier = Modifier.fillMaxSize().padding(padding))
        else LazyColumn(state = listState, modifier = Modifier.fillMaxSize().padding(padding), contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp), verticalArrangement = Arrangement.spacedBy(12.dp), content = content)
    }
}

/**
 * Grid size uses gridColumns if it is above zero, then gridRows if it is above zero, and 32
 * otherwise. For example, columns 0 and rows 20 give 20, and a missing pattern gives 32.
 */
fun WorkData.toWorkItem(): SavedWorkItem {
    val gridSize = pattern?.gridColumns?.takeIf { gridColumns -> gridColumns > 0 }
        ?: pattern?.gridRows?.takeIf { gridRows -> gridRows > 0 }
        ?: 32
    // Blank titles and descriptions get fixed fallback texts, and the first category name is used
    // when one exists. When beadCount is 0 or below, it becomes gridSize squared, so a grid size
    // of 32 gives 1024.
    return SavedWorkItem(
        id.toString(),
        if (title.isNotBlank()) title else "未命名作品",
        if (description.isNotBlank()) description else "来自造物社区的拼豆作品",
        categories.firstOrNull()?.name ?: "拼豆创作者",
        gridSize,
        beadCount.takeIf { beadCount -> beadCount > 0 } ?: gridSize * gridSize,
        "H07",
        "主题色",
        "🎨",
        ThemeColors.defaultColor(),
        coverUrl
    )
}
