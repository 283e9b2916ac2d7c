package unnamed

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.lanbevik.pindou.success.data.BeadInventoryItem
import com.lanbevik.pindou.success.data.BeadInventoryManager
import java.text.SimpleDateFormat
import java.util.Locale

val defaultTextStyle: TextStyle = TextStyle(
    platformStyle = PlatformTextStyle(includeFontPadding = false)
)

// 批量入库 / 出库 / 盘点校准弹窗
@Composable
fun BatchActionModal(
    type: String, 
    selectedCount: Int, 
    onDismiss: () -> Unit, 
    onConfirm: (String, Int, String) -> Unit,
    onCancelShortage: (String, Int, String) -> Unit
) {
    // Any type other than "inbound" or "outbound" is treated as calibration.
    val title = when(type) {
        "inbound" -> "批量入库 (${selectedCount} 种拼豆)"
        "outbound" -> "批量出库 (${selectedCount} 种拼豆)"
        else -> "批量盘点校准 (${selectedCount} 种拼豆)"
    }
    // The quantity is kept as text so the field can hold partial or empty input. The default
    // depends on the action type.
    var qty by remember { mutableStateOf(
        when (type) {
            "inbound" -> "500"
            "outbound" -> "100"
            else -> "1000"
        }
    ) }
    var cancelReason by remember { mutableStateOf("") }

    AlertDialog(
        onDismissRequest = onDismiss, 
        shape = RoundedCornerShape(20.dp), 
        containerColor = Color.White, 
        title = { Text(title) }, 
        text = {}, 
        confirmButton = {}, 
        dismissButton = {}
    )
}

@Composable
fun BeadInventoryScreen(onBack: () -> Unit, modifier: Modifier) {
    val context = LocalContext.current
    var inventoryItems by remember { mutableStateOf(BeadInventoryManager.getItems(context)) }
    var operationLogs by remember { mutableStateOf(BeadInventoryManager.getLogs(context)) }
    var unreadCount by remember { mutableIntStateOf(BeadInventoryManager.getUnreadChangeCount(context)) }

    // 从仓库重新读取库存、日志和未读变更数
    fun refreshInventory() {
        inventoryItems = BeadInventoryManager.getItems(context)
        operationLogs = BeadInventoryManager.getLogs(context)
        unreadCount = BeadInventoryManager.getUnreadChangeCount(context)
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // The observer re-reads storage on every ON_RESUME, so edits made on other screens appear on
    // return. It is removed on dispose, so a changed owner never keeps a stale observer.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                refreshInventory()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    var searchQuery by remember { mutableStateOf("") }
    var selectedBrandFilter by remember { mutableStateOf("全部") }

    // This is remembered without keys, so the brand list is read once while the screen stays
    // composed. Brands added later appear only after it is recreated.
    val dynamicBrands = remember {
        listOf("全部") + BeadInventoryManager.getBrandLibraryNames(context)
    }

    // 如果当前品牌不在品牌列表中，自动退回“全部”
    LaunchedEffect(dynamicBrands, selectedBrandFilter) {
        if (selectedBrandFilter !in dynamicBrands) {
            selectedBrandFilter = "全部"
        }
    }

    var selectedFilterType by remember { mutableStateOf(FilterType.ALL) }
    var sortOrderType by remember { mutableStateOf(SortOrder.CODE_ASC) }
    var showMenu by remember { mutableStateOf(false) }
    var editingItem by remember { mutableStateOf<BeadInventoryItem?>(null) }
    var pendingBatchAdjust by remember { mutableStateOf<String?>(null) }
    var selectedCodes by remember { mutableStateOf(setOf<String>()) }
    var showLogSheet by remember { mutableStateOf(false) }

    // The list is recomputed only when one of these keys changes. A refresh replaces
    // inventoryItems, which is enough to trigger it.
    val filteredItems = remember(inventoryItems, searchQuery, selectedBrandFilter, selectedFilterType, sortOrderType) {
        val matchedItems = inventoryItems.filter {
            val matchSearch = searchQuery.isEmpty() ||
                    it.code.contains(searchQuery, ignoreCase = true) ||
                    it.name.contains(searchQuery, ignoreCase = true) ||
                    it.brand.contains(searchQuery, ignoreCase = true) ||
                    it.hex.contains(searchQuery, ignoreCase = true)
            val matchBrand = selectedBrandFilter == "全部" || it.brand == selectedBrandFilter
            val matchFilter = when (selectedFilterType) {
                FilterType.ALL -> true
                FilterType.SUFFICIENT -> it.count >= it.minThreshold
                // LOW only covers counts from 100 up to one below minThreshold. With minThreshold
                // 300, a count of 150 is LOW and 80 is CRITICAL. If minThreshold is 100 or less
                // the range is empty, so no item is LOW. An item under 100 whose threshold is
                // lower still can match both SUFFICIENT and CRITICAL.
                FilterType.LOW -> it.count in 100 until it.minThreshold
                FilterType.CRITICAL -> it.count < 100
            }
            matchSearch && matchBrand && matchFilter
        }
        when (sortOrderType) {
            // String compareTo is lexicographic, so "A10" sorts before "A2".
            SortOrder.CODE_ASC -> matchedItems.sortedWith { a, b -> a.code.compareTo(b.code) }
            SortOrder.COUNT_ASC -> matchedItems.sortedWith { a, b -> a.count.compareTo(b.count) }
            SortOrder.COUNT_DESC -> matchedItems.sortedWith { a, b -> b.count.compareTo(a.count) }
            SortOrder.CODE_DESC -> matchedItems.sortedWith { a, b -> b.code.compareTo(a.code) }
        }
    }

    Scaffold(
        modifier = modifier,
        topBar = {}, bottomBar = {}, content = {}
    )

    editingItem?.let { item ->
        SingleItemAdjustModal(
            item = item, onDismiss = { editingItem = null },
            onConfirm = { action, amount, note -> BeadInventoryManager.adjustItem(context, item.code, action, amount, note, false); refreshInventory(); editingItem = null },
            onCancelShortage = { action, amount, note -> BeadInventoryManager.adjustItem(context, item.code, action, amount, note, true); refreshInventory(); editingItem = null }
        )
    }
    // The modal is hidden while nothing is selected. pendingBatchAdjust is checked for null here,
    // and the !! below relies on that.
    if (pendingBatchAdjust != null && selectedCodes.isNotEmpty()) {
        BatchActionModal(
            type = pendingBatchAdjust!!, selectedCount = selectedCodes.size, onDismiss = { pendingBatchAdjust = null },
            onConfirm = { type, amount, note -> BeadInventoryManager.batchAdjustItems(context, selectedCodes, type, amount, note, false); refreshInventory(); selectedCodes = emptySet(); pendingBatchAdjust = null; showMenu = false },
            onCancelShortage = { type, amount, note -> BeadInventoryManager.batchAdjustItems(context, selectedCodes, type, amount, note, true); refreshInventory(); selectedCodes = emptySet(); pendingBatchAdjust = null; showMenu = false }
        )
    }
    if (showLogSheet) {
        InventoryLogsSheet(
                logs = operationLogs,
                onDismiss = { showLogSheet = false },
                onMarkAllRead = {
                    BeadInventoryManager.markLogsAsRead(context)
                    BeadInventoryManager.markChangesAsRead(context)
                    refreshInventory()
                }
        )
    }
}


@Composable
fun InventoryListRow(
    item: BeadInventoryItem, selectionMode: Boolean, isSelected: Boolean,
    onToggleSelection: () -> Unit, onEdit: () -> Unit, onLongEdit: () -> Unit, onQuickAdjust: () -> Unit
) {
    // parseColor throws on malformed hex, and such items fall back to light gray. The value is
    // re-parsed only when hex changes.
    val rowColor = remember(item.hex) { try { Color(android.graphics.Color.parseColor(item.hex)) } catch (e: Exception) { Color.LightGray } }
    // The first matching branch wins, so an item flagged as shortage shows 待补货 even when its count
    // is 0.
    val stockStatus = when {
        item.isShortage -> "待补货"
        item.count == 0 -> "缺货"
        item.isCriticalStock -> "告急"
        item.isLowStock -> "偏低"
        else -> "充足"
    }
    // This has no branch for count == 0, so a zero-count item takes the colour of whichever flag
    // it has set.
    val statusColor = when {
        item.isShortage -> Color(0xFFFEE2E2)
        item.isCriticalStock -> Color(0xFFFEE2E2)
        item.isLowStock -> Color(0xFFFEF3C7)
        else -> Color(0xFFD1FAE5)
    }
    val statusTextColor = when {
        item.isShortage -> Color(0xFFB91C1C)
        item.isCriticalStock -> Color(0xFFB91C1C)
        item.isLowStock -> Color(0xFFB45309)
        else -> Color(0xFF047857)
    }

    Card(
        modifier = Modifier.fillMaxWidth().clickable { onEdit() }.testTag("inventory_list_item_${item.code}"),
        shape = RoundedCornerShape(14.dp), colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(if (isSelected) 2.dp else 1.dp, if (isSelected) Color(0xFFF59E0B) else Color(0xFFE2E8F0))
    ) {}
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InventoryLogsSheet(logs: List<String>, onDismiss: () -> Unit, onMarkAllRead: () -> Unit) {
    val dateFormat = remember { SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()) }
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = Color.White, shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)) {}
}

@Composable
fun SingleItemAdjustModal(
    item: BeadInventoryItem, onDismiss: () -> Unit,
    onConfirm: (Int, Int, String) -> Unit,
    onCancelShortage: (Int, Int, String) -> Unit
) {
    var action by remember { mutableIntStateOf(0) }
    var qty by remember { mutableStateOf("100") }
    // This starts at the item's current count.
    var finalCount by remember { mutableStateOf(item.count.toString()) }
    var reason by remember { mutableStateOf("") }
    val bgCircle = remember(item.hex) { try { Color(android.graphics.Color.parseColor(item.hex)) } catch (e: Exception) { Color.LightGray } }
    // Dark title text goes on light bead colours and white on dark ones, split at luminance 0.45.
    val titleColor = if (bgCircle.luminance() > 0.45f) Color(0xFF1F1F1F) else Color.White
    // Dividing by fontScale cancels the user's font scaling. At fontScale 1.25 this gives 8sp,
    // which renders at the size of 10sp unscaled.
    val baseB = (10f / LocalDensity.current.fontScale).sp
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(true, true, false)) {}
}
