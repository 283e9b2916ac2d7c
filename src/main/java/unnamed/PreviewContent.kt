/*
 * Renders one of eight Compose blocks from a single class whose instances act as three-argument
 * functions: inventory toolbar actions, an export settings summary, an alpha slider row, a bead
 * palette sheet, an immersion item detail, a create sheet, bottom navigation items or a record
 * card. Every secondary constructor fixes kind and packs its five arguments into the shared slots
 * state, secondValue, thirdValue, fourthValue and fifthValue, each in its own order. invoke
 * forwards to the content lambda, which dispatches on kind to a private block that casts the slots
 * back to their types. A constructor's slot order and its block's casts must stay in step, or
 * composition throws ClassCastException.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.SaveAlt
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Badge
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanbevik.pindou.success.data.BeadColor
import com.lanbevik.pindou.success.ui.EditorViewModel
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

/**
 * Composable content blocks used by several screens. [kind] selects the block;
 * the captured values are read according to it.
 */
class PreviewContent private constructor(
    @JvmField val kind: Int,
    @JvmField val state: MutableState<*>,
    @JvmField val secondValue: Any?,
    @JvmField val thirdValue: Any?,
    @JvmField val fourthValue: Any?,
    @JvmField val fifthValue: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Kind 2, read by AlphaSliderRow: enabled goes to state, target to secondValue, preferences to
     * thirdValue, context to fourthValue and alpha to fifthValue, so the slot order differs from
     * the parameter order.
     */
    constructor(
        context: Context,
        preferences: SharedPreferences,
        alpha: MutableFloatState,
        enabled: MutableState<*>,
        target: MutableState<*>,
    ) : this(2, enabled, target, preferences, context, alpha)

    /**
     * Kind 4, read by ImmersionDetail: selectedItem goes to state, selectedId to secondValue,
     * applyState to thirdValue, context to fourthValue and scope to fifthValue.
     */
    constructor(
        context: Context,
        selectedItem: MutableState<*>,
        selectedId: MutableState<*>,
        applyState: MutableState<*>,
        scope: CoroutineScope,
    ) : this(4, selectedItem, selectedId, applyState, context, scope)

    /**
     * Kind 6, read by BottomNavItems: worksState goes to state, createSheet to secondValue,
     * toolsState to thirdValue, profileState to fourthValue and selectedTab, the first parameter,
     * to fifthValue.
     */
    constructor(
        selectedTab: MutableIntState,
        worksState: MutableState<*>,
        createSheet: MutableState<*>,
        toolsState: MutableState<*>,
        profileState: MutableState<*>,
    ) : this(6, worksState, createSheet, toolsState, profileState, selectedTab)

    /**
     * Kind 0, read by InventoryToolbarActions: context is the third parameter but is stored in
     * fourthValue, and inventoryLogs moves up to thirdValue.
     */
    constructor(
        batchMode: MutableState<*>,
        batchSelection: MutableState<*>,
        context: Context,
        inventoryLogs: MutableState<*>,
        logCount: MutableIntState,
    ) : this(0, batchMode, batchSelection, inventoryLogs, context, logCount)

    /**
     * Kind 1, read by ExportSummary: the only constructor whose parameter order matches the slot
     * order.
     */
    constructor(
        gridLines: MutableState<*>,
        a4Divider: MutableState<*>,
        colorCodes: MutableState<*>,
        materialList: MutableState<*>,
        sortByCount: MutableState<*>,
    ) : this(1, gridLines, a4Divider, colorCodes, materialList, sortByCount)

    /**
     * Kind 5, read by CreateSheet: importMode, the last parameter, is stored in secondValue, and
     * model, onOpenEditor and imagePicker shift to the third, fourth and fifth slots.
     */
    constructor(
        sheetVisible: MutableState<*>,
        model: EditorViewModel,
        onOpenEditor: () -> Unit,
        imagePicker: ManagedActivityResultLauncher<*, *>,
        importMode: MutableState<*>,
    ) : this(5, sheetVisible, importMode, model, onOpenEditor, imagePicker)

    /**
     * Kind 7 has no branch of its own in content and reaches RecordCard through the else case;
     * expandedState becomes state and is passed on to the card body.
     */
    constructor(
        recordType: String,
        expandedState: MutableState<*>,
        selectionState: MutableState<*>,
        recordsState: State<*>,
        actionState: MutableState<*>,
    ) : this(7, expandedState, selectionState, actionState, recordType, recordsState)

    /**
     * Kind 3, read by PaletteSheet: sheetVisible goes to state and the bead list to secondValue,
     * so beads is not the first slot.
     */
    constructor(
        beads: List<BeadColor>,
        model: EditorViewModel,
        title: String,
        sheetVisible: MutableState<*>,
        selectedTab: MutableIntState,
    ) : this(3, sheetVisible, beads, model, title, selectedTab)

    /**
     * The scope argument from invoke is used only for kind 6, where it is cast to RowScope;
     * invoking a kind-6 instance with any other scope throws, while other kinds ignore it. Any
     * kind outside 0 to 6 renders RecordCard.
     */
    private val content: @Composable (Any?) -> Unit = { scope ->
        when (kind) {
            0 -> InventoryToolbarActions()
            1 -> ExportSummary()
            2 -> AlphaSliderRow()
            3 -> PaletteSheet()
            4 -> ImmersionDetail()
            5 -> CreateSheet()
            6 -> (scope as RowScope).BottomNavItems()
            else -> RecordCard()
        }
    }

    // Called with (scope, composer, changed flags) like a compiled composable lambda.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        (content as Function3<Any?, Composer, Int, Unit>).invoke(p1, p2 as Composer, p3 as Int)
        // Unit satisfies the declared Any? return type; the block's effect is the UI it emits, not
        // a value.
        return Unit
    }

    /**
     * Shows a batch-mode toggle button, then a logs button with a red count badge, both tagged for
     * tests.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun InventoryToolbarActions() {
        val batchMode = state
        val batchSelection = secondValue as MutableState<*>
        val context = fourthValue as Context
        val inventoryLogs = thirdValue as MutableState<*>
        val logCount = fifthValue as MutableIntState
        // The click handler is remembered with no keys, so it keeps the batchMode and
        // batchSelection captured on first composition.
        IconButton(
            onClick = remember { BatchModeToggle(batchMode, batchSelection, 2) },
            modifier = Modifier.testTag("toggle_batch_mode_btn"),
            content = rememberComposableLambda(1623694131, true, BatchModeIconContent(0, batchMode))
                as @Composable () -> Unit,
        )
        Box(modifier = Modifier.padding(end = 6.dp)) {
            // The logs click handler is rebuilt only when context changes; inventoryLogs and
            // logCount are captured from the first build.
            IconButton(
                onClick = remember(context) { ClickAction(context, inventoryLogs, logCount, 2) },
                modifier = Modifier.testTag("view_inventory_logs_btn"),
                content = BeadInventorySingletons.logsIcon,
            )
            // With a zero count the badge is left out entirely, so it appears only once at least
            // one log is counted.
            if (logCount.intValue > 0) {
                Badge(
                    modifier = Modifier.align(Alignment.TopEnd).padding(top = 6.dp, end = 4.dp),
                    containerColor = Color(0xFFEF4444),
                    content = rememberComposableLambda(230733986, true, LogBadgeContent(logCount, 0))
                        as @Composable RowScope.() -> Unit,
                )
            }
        }
    }

    @Composable
    private fun ExportSummary() {
        val gridLines = state
        val a4Divider = secondValue as MutableState<*>
        val colorCodes = thirdValue as MutableState<*>
        val materialList = fourthValue as MutableState<*>
        val sortByCount = fifthValue as MutableState<*>
        // Each line reads a state value cast to Boolean; a non-Boolean value in any of these
        // states throws at composition.
        Column(
            modifier = Modifier.padding(10.dp),
            verticalArrangement = Arrangement.spacedBy(3.dp),
        ) {
            Text(
                "\u672c\u6b21\u5bfc\u51fa\u914d\u7f6e\u6c47\u603b\uff1a",
                color = Color.Gray,
                fontSize = 10.5.sp,
                fontWeight = FontWeight.Bold,
            )
            Text(
                "\u2022 \u57fa\u7840\u7f51\u683c\u7ebf: " +
                    (if (gridLines.value as Boolean) "\u542f\u7528" else "\u4e0d\u542f\u7528"),
                color = Color.Gray,
                fontSize = 10.sp,
            )
            Text(
                "\u2022 A4 \u5206\u9694\u865a\u7ebf\u8f85\u52a9: " +
                    (if (a4Divider.value as Boolean) "\u542f\u7528" else "\u4e0d\u542f\u7528"),
                color = Color.Gray,
                fontSize = 10.sp,
            )
            // The condition is negated and the branches swapped, which gives the same result as
            // the two lines above.
            Text(
                "\u2022 \u8272\u53f7\u6807\u793a\u6253\u5370: " +
                    (if (!(colorCodes.value as Boolean)) "\u4e0d\u542f\u7528" else "\u542f\u7528"),
                color = Color.Gray,
                fontSize = 10.sp,
            )
            // The sort-order text appears only when materialList is true; while it is false,
            // sortByCount is not read at all.
            Text(
                "\u2022 \u56fe\u8868\u8f85\u6599\u6599\u7b97\u5355: " +
                    (if (materialList.value as Boolean) {
                        "\u542f\u7528 (\u6570\u91cf\u6392\u5e8f: " +
                            (if (sortByCount.value as Boolean) "\u6570\u91cf\u964d\u5e8f" else "\u9884\u8bbe\u539f\u5e8f") +
                            ")"
                    } else {
                        "\u4e0d\u542f\u7528"
                    }),
                color = Color.Gray,
                fontSize = 10.sp,
            )
        }
    }

    @Composable
    private fun AlphaSliderRow() {
        val enabled = state
        val context = fourthValue as Context
        val preferences = thirdValue as SharedPreferences
        val alpha = fifthValue as MutableFloatState
        val target = secondValue as MutableState<*>
        // The slider and the switch both read enabled, so turning the switch off also disables the
        // slider.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The value is limited to 0.25 through 1. The change handler is remembered without
            // keys, while the second handler is rebuilt when context or preferences change.
            CompactSlider(
                alpha.floatValue,
                remember { FloatStateSetter(alpha, 0) },
                0.25f..1f,
                ThemePrimary,
                Color.LightGray.copy(alpha = 0.45f),
                Modifier.width(80.dp),
                enabled.value as Boolean,
                remember(ImmersionManager, context, preferences) { ClickAction(context, preferences, alpha) },
            )
            // Uses the default locale and rounds half up to one decimal, so 0.25 shows as 0.3 and
            // the separator may be a comma.
            Text(
                "%.1f".format(alpha.floatValue),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 11.sp,
            )
            // The handler is rebuilt when context changes and receives target and enabled.
            CompactSwitch(
                enabled.value as Boolean,
                remember(ImmersionManager, context) { SwitchChangeHandler(context, target, enabled) },
                ThemePrimary,
                null,
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun PaletteSheet() {
        val beads = secondValue as List<BeadColor>
        val model = thirdValue as EditorViewModel
        val title = fourthValue as String
        val selectedTab = fifthValue as MutableIntState
        val sheetVisible = state
        // Lays out, top to bottom, a drag handle, a title row, a divider, and the chip list, which
        // takes the remaining height.
        Column(
            modifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Box(
                Modifier.width(40.dp).height(4.dp)
                    .background(Color.Gray.copy(alpha = 0.3f), RoundedCornerShape(2.dp))
                    .align(Alignment.CenterHorizontally),
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The count is the size of the full bead list, not of the selected group.
                Text(
                    title + " (" + beads.size + "\u8272)",
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
                // The close handler is remembered without keys and is built around sheetVisible.
                IconButton(
                    onClick = remember { StateUpdate(23, sheetVisible) },
                    modifier = Modifier.size(28.dp),
                    content = EditorScreenSingletons.paletteSheetIcon,
                )
            }
            Divider(color = Color.LightGray.copy(alpha = 0.15f))

            // Pair each bead with its fill colour and a readable label colour.
            val swatches = remember(beads) {
                // Label colour follows the fill's luminance: above 0.45 the text is near-black
                // 0xFF1F1F1F, and at or below it the text is white.
                beads.map { bead ->
                    val background = bead.toColor()
                    SwatchColor(
                        bead,
                        background,
                        if (background.luminance() > 0.45f) Color(0xFF1F1F1F) else Color.White,
                    )
                }
            }
            // Group by the leading letters of the colour code.
            val groups = remember(swatches) {
                // The key is the run of leading letters, upper-cased with the root locale, so "
                // a12 " goes under "A". A code with no leading letters gives a blank key, and all
                // such codes share the fallback group.
                swatches.groupBy { swatch ->
                    swatch.bead.code.trim().takeWhile { it.isLetter() }.uppercase(Locale.ROOT)
                        .ifBlank { "\u5176\u4ed6" }
                }
            }
            val seriesNames = remember(groups) {
                // Series order comes from SeriesComparator; the keys themselves stay unchanged for
                // looking up groups.
                groups.keys.sortedWith(SeriesComparator(SeriesOrderKey(11), 4))
            }
            val tabs = remember(seriesNames) {
                // Tab 0 is the combined tab, and tab i for i of 1 or more maps to seriesNames[i -
                // 1] with a suffix added.
                listOf("\u5168\u90e8") + seriesNames.map { it + "\u7cfb\u5217" }
            }
            // An out-of-range index becomes null instead of being clamped. With three series there
            // are four tabs, so index 5 gives null.
            val selectedIndex = selectedTab.intValue.takeIf { it >= 0 && it < tabs.size }
            val rows = remember(selectedIndex, swatches, groups, seriesNames) {
                // Index 0 shows every swatch, null shows nothing, and any other index shows the
                // group of series index minus one, or nothing if that lookup fails.
                val visible = when (selectedIndex) {
                    0 -> swatches
                    null -> emptyList()
                    else -> seriesNames.getOrNull(selectedIndex - 1)?.let { groups[it] } ?: emptyList()
                }
                // Rows hold up to eight chips, so 20 swatches make rows of 8, 8 and 4.
                visible.chunked(8)
            }
            val chipTextStyle = remember {
                // Line height equals font size, and font padding is off with both ends trimmed,
                // which keeps the small label centred inside a chip.
                TextStyle(
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 9.sp,
                    platformStyle = PlatformTextStyle(false),
                    lineHeightStyle = LineHeightStyle(
                        LineHeightStyle.Alignment.Center,
                        LineHeightStyle.Trim.Both,
                    ),
                )
            }
            // weight(1f) lets the list take the column's leftover height below the header.
            // chipTextStyle is not among the remember keys because it is itself remembered once.
            LazyColumn(
                modifier = Modifier.fillMaxWidth().weight(1f),
                contentPadding = PaddingValues(bottom = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                content = remember(tabs, selectedIndex, beads, groups, seriesNames, rows, model) {
                    PaletteSheetContent(
                        tabs, selectedIndex, beads, groups, seriesNames, rows, selectedTab, model, chipTextStyle,
                    )
                },
            )
        }
    }

    @Composable
    private fun ImmersionDetail() {
        val context = fourthValue as Context
        val scope = fifthValue as CoroutineScope
        val selectedId = secondValue as MutableState<*>
        val applyState = thirdValue as MutableState<*>
        val selectedItem = state
        // A null selection renders nothing, so the card appears only while an item is selected.
        val item = selectedItem.value as ImmersionItem?
        if (item != null) {
            val id = item.id
            // The flags passed are whether the item is ready in ImmersionManager, whether it is
            // the manager's current item, and whether its id matches selectedId.
            ImmersionItemCard(
                item,
                ImmersionManager.isReady(id),
                ImmersionManager.currentId() == id,
                (selectedId.value as String?) == id,
                ImmersionManager.volume.floatValue,
                remember(ImmersionManager, context) { VolumeChangeAction(context) },
                remember(item, ImmersionManager, context) { ImmersionItemAction(item, context) },
                remember(scope, item, ImmersionManager, context) {
                    // The apply handler receives applyState, selectedId and selectedItem together
                    // and is rebuilt when scope, item or context changes.
                    ImmersionApplyAction(scope, applyState, item, selectedId, context, selectedItem)
                },
            )
        }
    }

    @Composable
    private fun CreateSheet() {
        val model = thirdValue as EditorViewModel
        val onOpenEditor = fourthValue as () -> Unit
        val imagePicker = fifthValue as ManagedActivityResultLauncher<*, *>
        val importMode = secondValue as MutableState<*>
        val sheetVisible = state
        // Shows a header with a close button, a divider and three option rows; each option's
        // handler receives sheetVisible.
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp).padding(bottom = 36.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    "\u5f00\u59cb\u521b\u4f5c",
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
                // The close handler is rebuilt when sheetVisible changes.
                IconButton(
                    onClick = remember(sheetVisible) { StateAction(4, sheetVisible) },
                    modifier = Modifier.background(Color.Gray.copy(alpha = 0.08f), CircleShape).size(28.dp),
                    content = MainScreenSingletons.createSheetIcon,
                )
            }
            Divider(thickness = 0.5.dp, color = Color.LightGray.copy(alpha = 0.2f))
            // The handler receives model, onOpenEditor and sheetVisible.
            CreateOptionItem(
                "\u50cf\u7d20\u521b\u4f5c",
                2131165464,
                ThemePrimary,
                remember(sheetVisible, model, onOpenEditor) { ClickAction(model, onOpenEditor, sheetVisible, 13) },
            )
            // This import option and the next share imagePicker, sheetVisible and importMode and
            // differ only in the trailing 0 or 1 passed to ImportImageAction.
            CreateOptionItem(
                "\u56fe\u7247\u5bfc\u5165",
                2131165387,
                ThemeSecondary,
                remember(sheetVisible, imagePicker) { ImportImageAction(imagePicker, sheetVisible, importMode, 0) },
            )
            CreateOptionItem(
                "\u56fe\u7eb8\u5bfc\u5165",
                2131165388,
                ThemePrimary,
                remember(sheetVisible, imagePicker) { ImportImageAction(imagePicker, sheetVisible, importMode, 1) },
            )
        }
    }

    /**
     * Items are drawn left to right in call order: home, works, the create button, tools, profile.
     */
    @Composable
    private fun RowScope.BottomNavItems() {
        val selectedTab = fifthValue as MutableIntState
        val createSheet = secondValue as MutableState<*>
        val toolsState = thirdValue as MutableState<*>
        val profileState = fourthValue as MutableState<*>
        val worksState = state
        // Home is tab 0 and its handler takes only selectedTab, whereas the other tabs also pass
        // their own state to TabSelectAction.
        NavBarItem(
            selectedTab.intValue == 0,
            remember(selectedTab) { IntStateAction(selectedTab, 7) },
            2131165384,
            2131165385,
            "\u9996\u9875",
            Modifier.testTag("nav_home"),
        )
        NavBarItem(
            selectedTab.intValue == 1,
            remember(worksState, selectedTab) { TabSelectAction(worksState, selectedTab, 1) },
            2131165434,
            2131165435,
            "\u4f5c\u54c1",
            Modifier.testTag("nav_works"),
        )
        // The create button sits between works and tools but has no tab index: it never changes
        // selectedTab, and its handler works on createSheet.
        MainBottomCreateItem(
            remember(createSheet) { StateAction(7, createSheet) },
            Modifier.testTag("nav_create"),
        )
        // Tools is tab 2 even though it is the fourth item shown, because the create button takes
        // no index.
        NavBarItem(
            selectedTab.intValue == 2,
            remember(toolsState, selectedTab) { TabSelectAction(toolsState, selectedTab, 2) },
            2131165449,
            2131165451,
            "\u5de5\u5177",
            Modifier.testTag("nav_tools"),
        )
        NavBarItem(
            selectedTab.intValue == 3,
            remember(profileState, selectedTab) { TabSelectAction(profileState, selectedTab, 3) },
            2131165420,
            2131165422,
            "\u6211\u7684",
            Modifier.testTag("nav_profile"),
        )
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun RecordCard() {
        val recordType = fourthValue as String
        val selectionState = secondValue as MutableState<*>
        val recordsState = fifthValue as State<*>
        val actionState = thirdValue as MutableState<*>
        // An unrecognised recordType, "likes" included, takes the else title.
        val title = when (recordType) {
            "collections" -> "\u521b\u610f\u624b\u7a3f\u6536\u85cf\u5939"
            "history" -> "\u6d4f\u89c8\u5386\u53f2\u8db3\u8ff9"
            "export_records" -> "\u5bfc\u51fa\u7684\u56fe\u7eb8\u5217\u8868"
            else -> "\u9020\u7269\u6e05\u5355"
        }
        // An unrecognised recordType gets an empty description.
        val description = when (recordType) {
            "export_records" -> "\u60a8\u7684\u6307\u5c16\u79ef\u6728\u4f5c\u54c1\u5df2\u6210\u529f\u5bfc\u51fa\u81f3\u7cfb\u7edf\u672c\u5730\u76f8\u518c"
            "likes" -> "\u8fd9\u4e9b\u662f\u60a8\u5728\u9020\u7269\u793e\u533a\u6700\u559c\u6b22\u7684\u7cbe\u7f8e\u5927\u4f5c"
            "history" -> "\u8bb0\u5f55\u60a8\u7684\u6d4f\u89c8\u5fc3\u8ff9\uff0c\u53ef\u4ee5\u4e00\u952e\u5c06\u559c\u7231\u7684\u8bbe\u8ba1\u5bfc\u5165\u753b\u5e03\u6392\u7248"
            "collections" -> "\u5df2\u6309\u661f\u6807\u6536\u85cf\uff0c\u60a8\u53ef\u4ee5\u4e00\u952e\u8f7d\u5165\u753b\u5e03\u9ad8\u5e73\u94fa\u91cd\u5efa"
            else -> ""
        }
        // Any other type falls back to ThemePrimary, as "export_records" does.
        val accent = when (recordType) {
            "export_records" -> ThemePrimary
            "likes" -> Color.Red
            "history" -> ThemeSecondary
            "collections" -> Color(0xFFE5A93B)
            else -> ThemePrimary
        }
        val icon: ImageVector = when (recordType) {
            "export_records" -> Icons.Default.SaveAlt
            "likes" -> Icons.Default.Favorite
            "history" -> Icons.Default.History
            "collections" -> Icons.Default.Star
            else -> Icons.Default.Info
        }
        // The accent colour is used at 3 percent alpha for the container and 15 percent for the 1
        // dp border. The card body receives state, which holds expandedState, along with the
        // selection, records and action states.
        Card(
            modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = accent.copy(alpha = 0.03f)),
            border = BorderStroke(1.dp, accent.copy(alpha = 0.15f)),
            content = rememberComposableLambda(
                -876950766,
                true,
                RecordCardContent(
                    accent, icon, title, recordType, description, state, selectionState, recordsState, actionState,
                ),
            ) as @Composable ColumnScope.() -> Unit,
        )
    }
}
