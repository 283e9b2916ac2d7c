/*
 * Builds the bead inventory screen with Jetpack Compose: a searchable, filterable and sortable
 * list of bead colors with stock counts, dialogs for single-item and batch stock changes, and a
 * bottom sheet of change logs. BeadInventoryScreen owns the screen state as MutableState holders
 * created with remember, reads them through delegates, and hands the holders themselves to action
 * objects and sub-composables. Stock data comes from BeadInventoryManager, and
 * refreshInventoryState reloads the items, logs and unread count into those holders. That reload
 * runs when the lifecycle reaches ON_RESUME and after the logs are cleared. The list on screen is
 * derived from the items, search text, brand, status filter and sort order, and it is recomputed
 * only when one of those five inputs changes.
 */
@file:JvmName("BeadInventoryComposables")

package unnamed

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Checklist
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.SearchOff
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Badge
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.lanbevik.pindou.success.data.BeadInventoryItem
import com.lanbevik.pindou.success.data.BeadInventoryManager
import com.lanbevik.pindou.success.data.InventoryChangeLog
import java.text.SimpleDateFormat
import java.util.Locale

@JvmField
val defaultTextStyle: TextStyle = TextStyle(
    platformStyle = PlatformTextStyle(includeFontPadding = false)
)

/** Re-reads the items, the change logs and the unread change count into the screen's states. */
fun refreshInventoryState(
    context: Context,
    items: MutableState<List<BeadInventoryItem>>,
    logs: MutableState<List<InventoryChangeLog>>,
    unreadCount: MutableIntState
) {
    // Each holder gets a whole new value rather than having its list changed in place, so Compose
    // sees a new value and recomposes whatever reads these states.
    items.value = BeadInventoryManager.getItems(context)
    logs.value = BeadInventoryManager.getLogs(context)
    unreadCount.intValue = BeadInventoryManager.getUnreadChangeCount(context)
}

/**
 * Reading the value inside a composable subscribes that composable to later changes of the state.
 */
fun readBooleanState(state: MutableState<Boolean>): Boolean = state.value

// 批量入库 / 出库 / 盘点校准弹窗
@Composable
fun BatchActionModal(
    type: String, 
    selectedCount: Int, 
    onDismiss: () -> Unit, 
    onConfirm: (Int, String, String) -> Unit,
    onReset: (Int, String, String) -> Unit
) {
    // Only "inbound" and "outbound" get their own wording. Any other type string, including
    // "audit", takes the recount branch here and in every later when in this dialog.
    val title = when(type) {
        "inbound" -> "批量入库 (${selectedCount} 种拼豆)"
        "outbound" -> "批量出库 (${selectedCount} 种拼豆)"
        else -> "批量盘点校准 (${selectedCount} 种拼豆)"
    }
    // The starting amount depends on the type: 500 for inbound, 100 for outbound and 1000 for a
    // recount. remember has no key, so if type changed while the dialog stayed composed, the field
    // would keep the earlier default.
    val qty = remember { mutableStateOf(
        when (type) {
            "inbound" -> "500"
            "outbound" -> "100"
            else -> "1000"
        }
    ) }
    // Holds the optional note for every batch type. The confirm button passes it as the third
    // argument to onConfirm or onReset.
    val cancelReason = remember { mutableStateOf("") }

    // Tapping outside or pressing back calls onDismiss, the same as the outlined cancel button, so
    // nothing is applied.
    AlertDialog(
        onDismissRequest = onDismiss, 
        shape = RoundedCornerShape(20.dp), 
        containerColor = Color.White, 
        title = { Text(title) }, 
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // The text describes the operation: inbound adds the amount, outbound subtracts
                // it, and a recount sets every selected item to it.
                val message = when (type) {
                    "inbound" -> "将为选中的 $selectedCount 种拼豆同时增加指定数量："
                    "outbound" -> "将为选中的 $selectedCount 种拼豆同时扣减指定数量："
                    else -> "将选中的 $selectedCount 种拼豆库存统一重置为："
                }
                Text(message, color = Color(0xFF475569), fontSize = 12.5.sp)
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // The recount presets include "0", which fits the confirm logic: a recount may
                    // set 0, while inbound and outbound move at least 1.
                    val presets = when (type) {
                        "inbound" -> listOf("100", "500", "1000")
                        "outbound" -> listOf("50", "100", "200")
                        else -> listOf("0", "500", "1000", "2000")
                    }
                    // Each preset chip gets a StateStringSetter built from its amount and the qty
                    // holder. remember is keyed on the amount, so the object survives
                    // recomposition while its preset stays the same.
                    for (amount in presets) {
                        SuggestionChip(
                            onClick = remember(amount) { StateStringSetter(amount, qty, 0) }::invoke,
                            label = { Text(amount) }
                        )
                    }
                }
                // The field stores raw text. KeyboardType.Number only chooses the keyboard and
                // does not reject other characters, and the text is parsed only when the confirm
                // button is pressed.
                OutlinedTextField(
                    value = qty.value,
                    onValueChange = { qty.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = IconLambdas.numberFieldLabel,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true
                )
                // A free-text note with no required content. When it is empty, the confirm handler
                // builds a default note from the typed amount.
                OutlinedTextField(
                    value = cancelReason.value,
                    onValueChange = { cancelReason.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = IconLambdas.textFieldLabel,
                    singleLine = true
                )
            }
        }, 
        confirmButton = {
            Button(
                onClick = {
                    // Input that does not parse counts as 0. In and out move at least 1 bead; a
                    // recount may set 0. An empty note is replaced by one naming the typed amount.
                    val amount = qty.value.toIntOrNull() ?: 0
                    val note = cancelReason.value
                    when (type) {
                        "inbound" -> onConfirm(maxOf(amount, 1), "批量入库", note.ifEmpty { "批量补充 $amount 粒" })
                        "outbound" -> onConfirm(-maxOf(amount, 1), "批量出库", note.ifEmpty { "批量消耗 $amount 粒" })
                        else -> onReset(maxOf(amount, 0), "批量盘点", note.ifEmpty { "批量盘点重置为 $amount 粒" })
                    }
                },
                shape = RoundedCornerShape(12.dp)
            ) {
                // The confirm handler does not close the dialog itself. Whether it closes depends
                // on the onConfirm or onReset callback the caller supplies.
                Text("确认批量应用", color = Color.White, fontWeight = FontWeight.Bold)
            }
        }, 
        dismissButton = {
            OutlinedButton(onClick = onDismiss, shape = RoundedCornerShape(12.dp), content = IconLambdas.buttonContent)
        }
    )
}

/**
 * The screen reads the inventory once on first composition and reloads it on resume. It filters
 * and sorts in memory, and routes every stock change through action objects that receive the
 * shared state holders.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BeadInventoryScreen(onBack: () -> Unit, modifier: Modifier) {
    val context = LocalContext.current
    // Each holder is seeded from BeadInventoryManager the first time the screen composes. It is
    // later replaced by refreshInventory or by the action objects that are given the holder.
    val itemsState = remember { mutableStateOf(BeadInventoryManager.getItems(context)) }
    // The holder is kept in its own val so it can be passed to helpers, while the delegated val
    // gives a plain read that subscribes this composable.
    val inventoryItems by itemsState
    val logsState = remember { mutableStateOf(BeadInventoryManager.getLogs(context)) }
    val operationLogs by logsState
    val unreadState = remember { mutableIntStateOf(BeadInventoryManager.getUnreadChangeCount(context)) }
    var unreadCount by unreadState

    // 从仓库重新读取库存、日志和未读变更数
    fun refreshInventory() {
        refreshInventoryState(context, itemsState, logsState, unreadState)
    }

    // The observer is keyed on the lifecycle owner. If the owner changes, the old observer is
    // removed in onDispose and a new one is registered. Leaving composition also removes it, so no
    // callback outlives the screen.
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        // Reloading on ON_RESUME picks up stock changes made elsewhere while this screen was
        // paused. Because a newly added observer is brought up to the lifecycle's current state, a
        // screen that is already resumed also refreshes right after it registers.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                refreshInventory()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // The search text is local to this composable; no helper receives it.
    var searchQuery by remember { mutableStateOf("") }
    // "全部" is the brand value meaning no brand filter. It is compared as a literal string here, in
    // the fallback effect and in the filter.
    val brandState = remember { mutableStateOf("全部") }
    var selectedBrandFilter by brandState

    // remember has no key, so the brand names are read once per entry into composition. Brands
    // added to the library while the screen stays open do not appear until it is recreated.
    val dynamicBrands = remember {
        listOf("全部") + BeadInventoryManager.getBrandLibraryNames(context)
    }

    // 如果当前品牌不在品牌列表中，自动退回“全部”
    LaunchedEffect(dynamicBrands, selectedBrandFilter) {
        if (selectedBrandFilter !in dynamicBrands) {
            selectedBrandFilter = "全部"
        }
    }

    // The holders for the status filter and sort order are kept so that the chip and sort-button
    // handlers can write to them.
    val filterState = remember { mutableStateOf(FilterType.ALL) }
    val selectedFilterType by filterState
    val sortState = remember { mutableStateOf(SortOrder.CODE_ASC) }
    val sortOrderType by sortState
    // Batch mode: rows get checkboxes and the batch bar shows.
    val batchModeState = remember { mutableStateOf(false) }
    val showMenu by batchModeState
    val editingState = remember { mutableStateOf<BeadInventoryItem?>(null) }
    // Non-null while the single-item dialog is open; setting it back to null closes that dialog.
    var editingItem by editingState
    // "inbound", "outbound" or "audit" while the batch dialog is open.
    val pendingState = remember { mutableStateOf<String?>(null) }
    var pendingBatchAdjust by pendingState
    // Ids of the selected items.
    val selectedState = remember { mutableStateOf(setOf<String>()) }
    var selectedCodes by selectedState
    // Controls whether the change-log bottom sheet is shown.
    var showLogSheet by remember { mutableStateOf(false) }

    // Filtering and sorting run again only when one of the five keys changes. A recomposition for
    // another reason, such as the selection changing, reuses the cached list.
    val filteredItems = remember(inventoryItems, searchQuery, selectedBrandFilter, selectedFilterType, sortOrderType) {
        val matchedItems = inventoryItems.filter {
            // Matching is a case-insensitive substring test across four fields. For example, the
            // query "ff" matches an item whose hex is "#FF0000" even if its code and name do not
            // contain it.
            val matchSearch = searchQuery.isEmpty() ||
                    it.code.contains(searchQuery, ignoreCase = true) ||
                    it.name.contains(searchQuery, ignoreCase = true) ||
                    it.brand.contains(searchQuery, ignoreCase = true) ||
                    it.hex.contains(searchQuery, ignoreCase = true)
            // Unlike search, the brand filter needs an exact, case-sensitive match on the brand
            // string.
            val matchBrand = selectedBrandFilter == "全部" || it.brand == selectedBrandFilter
            val matchFilter = when (selectedFilterType) {
                FilterType.ALL -> true
                // HEALTHY compares against each item's own minThreshold. With minThreshold 300, a
                // count of 300 passes and 299 does not.
                FilterType.HEALTHY -> it.count >= it.minThreshold
                // LOW only covers counts from 100 up to one below minThreshold. With minThreshold
                // 300, a count of 150 is LOW and 80 is CRITICAL. If minThreshold is 100 or less
                // the range is empty, so no item is LOW. An item under 100 whose threshold is
                // lower still can match both HEALTHY and CRITICAL.
                FilterType.LOW -> it.count in 100 until it.minThreshold
                FilterType.CRITICAL -> it.count < 100
            }
            matchSearch && matchBrand && matchFilter
        }
        // Each branch returns a new sorted list. Codes compare as strings, so "A10" sorts before
        // "A2". RECENT_UPDATED compares b to a, which puts the newest lastUpdated first.
        when (sortOrderType) {
            SortOrder.CODE_ASC -> matchedItems.sortedWith { a, b -> a.code.compareTo(b.code) }
            SortOrder.STOCK_ASC -> matchedItems.sortedWith { a, b -> a.count.compareTo(b.count) }
            SortOrder.STOCK_DESC -> matchedItems.sortedWith { a, b -> b.count.compareTo(a.count) }
            SortOrder.RECENT_UPDATED -> matchedItems.sortedWith { a, b -> b.lastUpdated.compareTo(a.lastUpdated) }
        }
    }

    // The bottom bar receives the filtered list and the selection, batch-mode and pending holders.
    // The content column takes the Scaffold padding so the list does not sit under either bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text("豆仓管理中心", color = Color(0xFF1E293B), fontSize = 18.sp, fontWeight = FontWeight.Bold) },
                navigationIcon = {
                    IconButton(onClick = onBack, modifier = Modifier.testTag("bead_inventory_back_btn"), content = IconLambdas.backIcon)
                },
                actions = {
                    IconButton(
                        onClick = remember { BatchModeToggle(batchModeState, selectedState, 2) },
                        modifier = Modifier.testTag("toggle_batch_mode_btn")
                    ) {
                        // In batch mode the icon becomes a checklist tinted amber and its
                        // description changes to the finish label. Otherwise it shows a list icon
                        // in gray.
                        Icon(
                            imageVector = if (showMenu) Icons.Default.Checklist else Icons.Default.List,
                            contentDescription = if (showMenu) "完成批量" else "批量管理",
                            tint = Color(if (showMenu) 0xFFD97706 else 0xFF475569)
                        )
                    }
                    Box(modifier = Modifier.padding(end = 6.dp)) {
                        // Opening the history marks every change as read.
                        IconButton(
                            onClick = {
                                showLogSheet = true
                                BeadInventoryManager.markChangesAsRead(context)
                                unreadCount = 0
                            },
                            modifier = Modifier.testTag("view_inventory_logs_btn")
                        ) {
                            Icon(Icons.Default.History, contentDescription = "变动履历", tint = Color(0xFF475569))
                        }
                        // Counts above 99 show as "99+".
                        if (unreadCount > 0) {
                            // The badge is aligned to the top end of the Box that wraps the
                            // history button, so it overlaps that icon. It is hidden at zero,
                            // which is the value set when the history is opened.
                            Badge(
                                modifier = Modifier.align(Alignment.TopEnd).padding(top = 6.dp, end = 4.dp),
                                containerColor = Color(0xFFEF4444)
                            ) {
                                Text(
                                    text = if (unreadCount <= 99) unreadCount.toString() else "99+",
                                    color = Color.White,
                                    fontSize = 9.sp,
                                    maxLines = 1
                                )
                            }
                        }
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color(0xFFFFFBF7))
            )
        },
        bottomBar = { BatchBarContent(batchModeState, filteredItems, selectedState, pendingState) },
        content = { values ->
            Column(modifier = Modifier.fillMaxSize().padding(values).background(Color(0xFFFFFBF7))) {
                // The header holds the search field, the brand chips, the status chips and the
                // count-and-sort row. It stays fixed above the scrolling list.
                Column(
                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // The field is drawn as a pill 44dp high with its own border and clip, around
                    // a BasicTextField, rather than as a Material text field.
                    Box(
                        modifier = Modifier.fillMaxWidth()
                            .height(44.dp)
                            .clip(RoundedCornerShape(22.dp))
                            .border(1.dp, Color.LightGray.copy(alpha = 0.5f), RoundedCornerShape(22.dp))
                            .background(MaterialTheme.colorScheme.surface)
                            .testTag("inventory_search_input")
                    ) {
                        Row(
                            modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(Icons.Default.Search, contentDescription = "搜索", modifier = Modifier.size(18.dp), tint = ThemeColors.accent)
                            // weight(1f) lets the text take all the width between the search icon
                            // and the optional clear icon.
                            BasicTextField(
                                value = searchQuery,
                                onValueChange = { searchQuery = it },
                                modifier = Modifier.weight(1f),
                                textStyle = TextStyle(color = MaterialTheme.colorScheme.onSurface, fontSize = 13.sp, lineHeight = 18.sp),
                                singleLine = true,
                                decorationBox = { innerTextField ->
                                    // The hint shows only while the query is empty.
                                    Box(contentAlignment = Alignment.CenterStart) {
                                        if (searchQuery.isEmpty()) {
                                            Text(
                                                "搜索品牌、色号或颜色名",
                                                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f),
                                                fontSize = 13.sp,
                                                lineHeight = 18.sp,
                                                maxLines = 1
                                            )
                                        }
                                        // innerTextField is called after the hint, so the typed
                                        // text draws above the hint in the same Box.
                                        innerTextField()
                                    }
                                }
                            )
                            // The clear icon appears only when there is text. Tapping it empties
                            // the query, which changes a key of filteredItems and brings back the
                            // unsearched list.
                            if (searchQuery.isNotEmpty()) {
                                Icon(
                                    Icons.Default.Clear,
                                    contentDescription = "清除搜索",
                                    modifier = Modifier.size(18.dp).clickable { searchQuery = "" },
                                    tint = Color.Gray
                                )
                            }
                        }
                    }
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Text("品牌：", color = Color(0xFF475569), fontSize = 12.sp, fontWeight = FontWeight.Bold)
                        LazyRow(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                            // Each brand chip is selected when its name equals the current brand.
                            // Its click handler is a StateStringSetter over brandState, remembered
                            // per brand name.
                            items(dynamicBrands) { brand ->
                                FilterChip(
                                    selected = selectedBrandFilter == brand,
                                    onClick = remember(brand) { StateStringSetter(brand, brandState, 0) }::invoke,
                                    label = { Text(brand, fontSize = 11.5.sp) }
                                )
                            }
                        }
                    }
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Text("状态：", color = Color(0xFF475569), fontSize = 12.sp, fontWeight = FontWeight.Bold)
                        LazyRow(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                            item {
                                // The status chips read their selected state from filterState.
                                // Their click handlers are StateSetter objects over the same
                                // holder, each remembered once for the life of the screen.
                                FilterChip(
                                    selected = selectedFilterType == FilterType.ALL,
                                    onClick = remember { StateSetter(12, filterState) }::invoke,
                                    label = { Text("全部状态", fontSize = 11.5.sp) },
                                    colors = FilterChipDefaults.filterChipColors(selectedContainerColor = Color(0xFFE2E8F0), selectedLabelColor = Color(0xFF1E293B))
                                )
                            }
                            item {
                                FilterChip(
                                    selected = selectedFilterType == FilterType.HEALTHY,
                                    onClick = remember { StateSetter(11, filterState) }::invoke,
                                    label = { Text("✅ 充足 (≥200)", fontSize = 11.5.sp) },
                                    colors = FilterChipDefaults.filterChipColors(selectedContainerColor = Color(0xFFD1FAE5), selectedLabelColor = Color(0xFF047857))
                                )
                            }
                            item {
                                FilterChip(
                                    selected = selectedFilterType == FilterType.LOW,
                                    onClick = remember { StateSetter(13, filterState) }::invoke,
                                    label = { Text("⚠️ 偏低 (100~199)", fontSize = 11.5.sp) },
                                    colors = FilterChipDefaults.filterChipColors(selectedContainerColor = Color(0xFFFEF3C7), selectedLabelColor = Color(0xFFB45309))
                                )
                            }
                            item {
                                FilterChip(
                                    selected = selectedFilterType == FilterType.CRITICAL,
                                    onClick = remember { StateSetter(14, filterState) }::invoke,
                                    label = { Text("🚨 缺货/告急 (<100)", fontSize = 11.5.sp) },
                                    colors = FilterChipDefaults.filterChipColors(selectedContainerColor = Color(0xFFFEE2E2), selectedLabelColor = Color(0xFFB91C1C))
                                )
                            }
                        }
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The count is the size of the filtered and sorted list, so it follows
                        // search, brand and status changes.
                        Text("符合条件的拼豆 (${filteredItems.size} 种)", color = Color(0xFF64748B), fontSize = 12.sp, fontWeight = FontWeight.Bold)
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text("排序: ", color = Color(0xFF94A3B8), fontSize = 11.sp)
                            // Each tap steps to the next sort order.
                            TextButton(onClick = remember { StateSetter(6, sortState) }::invoke) {
                                // The label follows the sort order currently held in sortState, so
                                // it changes when the button's handler updates that state.
                                val label = when (sortOrderType) {
                                    SortOrder.CODE_ASC -> "编号 ⬆️"
                                    SortOrder.STOCK_ASC -> "库存最少 ⬆️"
                                    SortOrder.STOCK_DESC -> "库存最多 ⬇️"
                                    SortOrder.RECENT_UPDATED -> "最近更新 🕒"
                                }
                                Text(label, color = ThemeColors.get(), fontSize = 11.5.sp, fontWeight = FontWeight.Bold)
                            }
                        }
                    }
                }
                // This empty state also appears when the inventory itself has no items, not only
                // when a filter removes every item.
                if (filteredItems.isEmpty()) {
                    Column(
                        modifier = Modifier.weight(1f).fillMaxWidth().padding(vertical = 40.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(Icons.Default.SearchOff, contentDescription = null, modifier = Modifier.size(56.dp), tint = Color(0xFFCBD5E1))
                        Spacer(Modifier.height(10.dp))
                        Text("未找到符合筛选条件的拼豆", color = Color(0xFF64748B), fontSize = 14.sp)
                        Text("试着切换品牌或清除搜索关键字", color = Color(0xFF94A3B8), fontSize = 12.sp)
                    }
                } else {
                    // weight(1f) gives the list all the height left below the header, inside the
                    // outer Column.
                    LazyColumn(
                        modifier = Modifier.weight(1f).fillMaxWidth(),
                        contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 24.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Keying rows by item id keeps each row's remembered state with its item
                        // when the sort order or filter moves rows around. Ids must be unique
                        // within the list, or LazyColumn throws.
                        items(filteredItems, key = { it.id }) { item ->
                            val selected = item.id in selectedCodes
                            // Toggling builds a new Set instead of changing the old one, so
                            // assigning selectedCodes replaces the state value and recomposes. The
                            // add and deduct actions are built from the same arguments and differ
                            // only in their last number.
                            InventoryListRow(
                                item = item,
                                selectionMode = showMenu,
                                isSelected = selected,
                                onToggleSelection = { selectedCodes = if (selected) selectedCodes - item.id else selectedCodes + item.id },
                                onEdit = ToggleSelectionAction(selected, item, batchModeState, selectedState, editingState)::invoke,
                                onQuickAdd = StockUpdateAction(context, item, itemsState, logsState, unreadState, 0)::invoke,
                                onQuickDeduct = StockUpdateAction(context, item, itemsState, logsState, unreadState, 1)::invoke
                            )
                        }
                    }
                }
            }
        }
    )

    // The dialog is composed only while editingItem holds an item, and dismissing sets it to null.
    // Both callbacks are StockAdjustCallback objects that receive editingState, differing only in
    // their last number.
    editingItem?.let { item ->
        SingleItemAdjustModal(
            item = item, onDismiss = { editingItem = null },
            onConfirm = StockAdjustCallback(context, item, itemsState, logsState, unreadState, editingState, 1)::invoke,
            onReset = StockAdjustCallback(context, item, itemsState, logsState, unreadState, editingState, 0)::invoke
        )
    }
    // The batch dialog needs both a pending type and at least one selected item. If the selection
    // empties, the dialog leaves composition, but pendingBatchAdjust keeps its value, so the
    // dialog returns when something is selected again. The !! relies on the null check in this
    // condition.
    if (pendingBatchAdjust != null && selectedCodes.isNotEmpty()) {
        BatchActionModal(
            type = pendingBatchAdjust!!, selectedCount = selectedCodes.size, onDismiss = { pendingBatchAdjust = null },
            onConfirm = BatchStockAction(context, selectedState, itemsState, logsState, unreadState, pendingState, batchModeState, 0)::invoke,
            onReset = BatchStockAction(context, selectedState, itemsState, logsState, unreadState, pendingState, batchModeState, 1)::invoke
        )
    }
    // Clearing goes through BeadInventoryManager and then refreshInventory. The sheet's logs
    // argument comes from logsState, so the list empties once the reload stores the new value.
    if (showLogSheet) {
        InventoryLogsSheet(
                logs = operationLogs,
                onDismiss = { showLogSheet = false },
                onClearLogs = {
                    BeadInventoryManager.clearLogs(context)
                    refreshInventory()
                }
        )
    }
}


/**
 * Renders one stock row. The color swatch and status label come from the item, and the row
 * delegates all actions to the callbacks it is given.
 */
@Composable
fun InventoryListRow(
    item: BeadInventoryItem, selectionMode: Boolean, isSelected: Boolean,
    onToggleSelection: () -> Unit, onEdit: () -> Unit, onQuickAdd: () -> Unit, onQuickDeduct: () -> Unit
) {
    // parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws on anything else, and the
    // catch then gives light gray. Keying remember on the hex means the parse runs again only when
    // the hex changes.
    val rowColor = remember(item.hex) { try { Color(android.graphics.Color.parseColor(item.hex)) } catch (e: Exception) { Color.LightGray } }
    // The first matching branch wins. isShortage is checked before count == 0, so an item it flags
    // shows "待补货" even at zero. A zero count is checked before isCriticalStock.
    val stockStatus = when {
        item.isShortage() -> "待补货"
        item.count == 0 -> "缺货"
        item.isCriticalStock() -> "告急"
        item.isLowStock() -> "偏低"
        else -> "充足"
    }
    // Shortage and critical share the same red background. A count of zero has no color branch of
    // its own, so its color comes from whichever later check matches.
    val statusColor = when {
        item.isShortage() -> Color(0xFFFEE2E2)
        item.isCriticalStock() -> Color(0xFFFEE2E2)
        item.isLowStock() -> Color(0xFFFEF3C7)
        else -> Color(0xFFD1FAE5)
    }
    val statusTextColor = when {
        item.isShortage() -> Color(0xFFB91C1C)
        item.isCriticalStock() -> Color(0xFFB91C1C)
        item.isLowStock() -> Color(0xFFB45309)
        else -> Color(0xFF047857)
    }

    // Tapping anywhere on the card calls onEdit. A selected row gets a 2dp amber border instead of
    // the 1dp gray one.
    Card(
        modifier = Modifier.fillMaxWidth().clickable { onEdit() }.testTag("inventory_list_item_${item.code}"),
        shape = RoundedCornerShape(14.dp), colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(if (isSelected) 2.dp else 1.dp, if (isSelected) Color(0xFFF59E0B) else Color(0xFFE2E8F0))
    ) {
        // InventoryRowContent is called with the computed colors and labels, and the value it
        // returns is then invoked with this Card's ColumnScope receiver.
        InventoryRowContent(
            selectionMode, isSelected, onToggleSelection, rowColor, item, statusColor, stockStatus, statusTextColor,
            onDecrease = onQuickDeduct, onIncrease = onQuickAdd
        )(this)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InventoryLogsSheet(logs: List<InventoryChangeLog>, onDismiss: () -> Unit, onClearLogs: () -> Unit) {
    // The format is remembered so it is built once per sheet. "MM-dd HH:mm" shows month, day and
    // time without a year, in the device's default locale.
    val dateFormat = remember { SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()) }
    // Dragging the sheet down or tapping the scrim calls onDismiss, which hides the sheet through
    // showLogSheet in the caller.
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = Color.White, shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)) {
        Column(modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 24.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("变动履历", color = Color(0xFF1E293B), fontSize = 16.sp, fontWeight = FontWeight.Bold)
                // The clear button calls onClearLogs directly, with no confirmation step in this
                // composable.
                TextButton(onClick = onClearLogs) {
                    Text("清空履历", color = Color(0xFFEF4444), fontSize = 12.sp)
                }
            }
            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Log ids key the rows, so each id may appear only once in the list.
                items(logs, key = { it.id }) { log ->
                    // A hex that parseColor rejects gives light gray.
                    val color = remember(log.hex) { try { Color(android.graphics.Color.parseColor(log.hex)) } catch (e: Exception) { Color.LightGray } }
                    // Dark text on light swatches, white on dark ones; the code keeps 9sp whatever
                    // the font scale.
                    val textColor = if (color.luminance() > 0.45f) Color(0xFF1F1F1F) else Color.White
                    // Dividing by fontScale cancels the user's text scaling. At a font scale of
                    // 1.3, the size is 9 / 1.3 ≈ 6.92sp, which renders at the size 9sp has at a
                    // scale of 1.0.
                    val fontSize = (9f / LocalDensity.current.fontScale).sp
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(12.dp),
                        colors = CardDefaults.cardColors(containerColor = Color(0xFFF8FAFC)),
                        border = BorderStroke(1.dp, Color(0xFFE2E8F0))
                    ) {
                        // The shared date format is passed down so each row formats its time with
                        // the same object instead of building its own.
                        InventoryLogRow(log, color, textColor, fontSize, dateFormat)
                    }
                }
            }
        }
    }
}

/**
 * Holds the editable fields of the single-item dialog and passes them, with the callbacks, to
 * SingleItemAdjustCard.
 */
@Composable
fun SingleItemAdjustModal(
    item: BeadInventoryItem, onDismiss: () -> Unit,
    onConfirm: (Int, String, String) -> Unit,
    onReset: (Int, String, String) -> Unit
) {
    // The action selector starts at 0, the quantity at "100", and the final count at the item's
    // current count. None of these remember calls is keyed on item, so they reset only when the
    // dialog leaves composition and returns.
    val action = remember { mutableIntStateOf(0) }
    val qty = remember { mutableStateOf("100") }
    val finalCount = remember { mutableStateOf(item.count.toString()) }
    val reason = remember { mutableStateOf("") }
    // This uses the same hex parsing and light-gray fallback as the list row.
    val bgCircle = remember(item.hex) { try { Color(android.graphics.Color.parseColor(item.hex)) } catch (e: Exception) { Color.LightGray } }
    // The title is dark on a light swatch, with luminance above 0.45, and white on a darker one.
    val titleColor = if (bgCircle.luminance() > 0.45f) Color(0xFF1F1F1F) else Color.White
    // The same cancellation as the log rows: dividing by fontScale keeps this base size at 10sp
    // whatever the user's text scaling.
    val baseB = (10f / LocalDensity.current.fontScale).sp
    // This is the three-Boolean DialogProperties constructor: back press and outside taps both
    // dismiss. usePlatformDefaultWidth is false, so the card sets its own width instead of the
    // platform dialog width.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(true, true, false)) {
        // The card receives the state holders themselves, not their values, so it can both read
        // and write the action, quantity, final count and note.
        SingleItemAdjustCard(bgCircle, item, titleColor, baseB, action, qty, finalCount, reason, onDismiss, onConfirm, onReset)
    }
}
