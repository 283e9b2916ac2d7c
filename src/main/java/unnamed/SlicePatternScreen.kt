/*
 * Splits a bead pattern into near-square slices, previews them, lets the user pick how many, and
 * turns the slices into a new bead plan. SlicePatternScreen waits on SliceWorkflowScreen for the
 * pattern and its remix flag, then hands both to SlicePatternContent, which holds all screen
 * state. sliceBlocks runs again whenever the pattern or the slice count changes, and its result
 * feeds both the canvas and plan creation. The count changes only through SliceCountSheet, which
 * writes the MutableIntState it shares with the content. Creating a plan first consumes a
 * "bead_plan" use; when none is left, the paywall copy is loaded and drives ConfirmDialog.
 */
package unnamed

import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.CallSplit
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.FontDownload
import androidx.compose.material.icons.filled.FontDownloadOff
import androidx.compose.material.icons.filled.GridOff
import androidx.compose.material.icons.filled.GridOn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanbevik.pindou.success.data.Coordinate
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlin.math.abs

// The slice screen (自由切片) in source form. Known from the decompiled pieces: the loading
// scaffold and the top bars (ComposableContentLambda2 26-28), the bottom row with the grid and
// code toggles (SlicePatternLambda, BannerStateLambda 18/19), the 输入切片份数 sheet
// (ScreenContentLambda14's slice sheet), SliceModeChip's parameters (ComposableCallLambda) and
// the split into near-square pieces (SlicePatternScreenContent). The slices become the blocks of
// a new bead plan, which opens in the craft screen.

/** Number of slices a pattern starts with, as in SlicePatternScreenContent. */
internal const val DEFAULT_SLICE_COUNT = 2

/**
 * Splits [pattern] into [count] near-square slices, row by row; earlier rows take one more
 * column when the count does not divide evenly. Each block holds the bead cells inside it.
 */
fun sliceBlocks(pattern: BeadPattern, count: Int): List<Block> {
    // Both sizes are floored at 1, so the divisions below never divide by zero; a pattern 0 wide
    // is treated as 1 wide.
    val safeWidth = pattern.width.coerceAtLeast(1)
    val safeHeight = pattern.height.coerceAtLeast(1)
    // The count is clamped to the same 1..20 range that the sheet accepts, so 0 gives one slice
    // and 50 gives twenty.
    val target = count.coerceIn(1, 20)
    // The row count that keeps pieces closest to square and the total closest to the target.
    val rows = (1..target).minBy { rowCount ->
        val columnCount = (target + rowCount - 1) / rowCount
        // columnCount is the ceiling of target / rowCount, so columnCount * rowCount is never
        // below the target.
        val cellWidth = safeWidth.toFloat() / columnCount.coerceAtLeast(1)
        val cellHeight = (safeHeight.toFloat() / rowCount).coerceAtLeast(1f)
        // The score is 0.18 per block of overshoot plus how far the cell's width-to-height ratio
        // is from 1, and minBy keeps the first lowest score. For a 60x30 pattern with target 4: 1
        // row scores 0 + |15/30 - 1| = 0.5, 2 rows score 1.0, 3 rows score 0.36 + 2 = 2.36, and 4
        // rows score 7, so one row of four wins.
        abs(columnCount * rowCount - target) * 0.18f + abs(cellWidth / cellHeight - 1f)
    }
    // Unlike the scoring, the layout gives each row the floor of target / rows and hands the
    // remainder to the first rows. The total is then exactly the target, for example 5 over 2 rows
    // gives 3 + 2. Because rows never exceeds the target, each row gets at least one column.
    val baseColumns = target / rows
    val extraColumns = target % rows
    val blocks = ArrayList<Block>()
    for (row in 0 until rows) {
        val columns = baseColumns + if (row < extraColumns) 1 else 0
        // Integer division spreads the height evenly, and bottom is inclusive, one less than the
        // next row's top. A height of 30 in 2 rows gives 0..14 and 15..29. coerceAtLeast keeps
        // bottom from falling below top when there are more rows than cells.
        val top = row * safeHeight / rows
        val bottom = ((row + 1) * safeHeight / rows - 1).coerceAtLeast(top)
        for (column in 0 until columns) {
            // Columns use the same split across the width, computed per row because rows can
            // differ in column count.
            val left = column * safeWidth / columns
            val right = ((column + 1) * safeWidth / columns - 1).coerceAtLeast(left)
            // Every pixel is scanned once per block. The linked set keeps the pattern's order and
            // holds each coordinate once.
            val cells = pattern.pixels
                .filter { it.x in left..right && it.y in top..bottom }
                .mapTo(linkedSetOf()) { Coordinate(it.x, it.y) }
            // The first argument is the block's index in the returned list, so numbering runs row
            // by row from 0.
            blocks.add(Block(blocks.size, row, column, left, right, top, bottom, cells))
        }
    }
    return blocks
}

/** A small rounded chip; disabled it fades and takes no clicks. */
@Composable
fun SliceModeChip(modifier: Modifier, text: String, onClick: () -> Unit, enabled: Boolean) {
    // clip comes before background so the fill is rounded. padding comes after clickable, so the
    // padded area also takes taps. With enabled false, clickable ignores taps.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.primary.copy(alpha = if (enabled) 0.12f else 0.05f))
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            color = if (enabled) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

/**
 * Slices work [workId]'s pattern into boards. [onOpenPlan] gets the id of the bead plan made
 * from the slices. A work that does not allow remixing can be viewed but not made into a plan.
 * Each plan uses one bead_plan use; with none left the paywall dialog offers [onVip].
 */
@Composable
fun SlicePatternScreen(workId: Long, onBack: () -> Unit, onOpenPlan: (Int) -> Unit, onVip: () -> Unit, modifier: Modifier) {
    // The trailing lambda receives the loaded pattern and its remix flag. loadingContent is the
    // spinner screen given for the time before that, and it uses the same title bar so the bar
    // stays put.
    SliceWorkflowScreen(
        workId = workId,
        modifier = modifier,
        loadingContent = {
            Scaffold(
                topBar = { HomeStyleTopBar("自由切片", onBack) },
                containerColor = MaterialTheme.colorScheme.background
            ) { padding ->
                Box(modifier = Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = ThemeColors.primary())
                }
            }
        }
    ) { pattern, allowRemix ->
        SlicePatternContent(workId, pattern, allowRemix, onBack, onOpenPlan, onVip)
    }
}

/**
 * Owns the screen's state and wires it to the top chip, the bottom toggles, the create button, the
 * paywall dialog and the count sheet. The opt-in is needed for ModalBottomSheet and its state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SlicePatternContent(
    workId: Long,
    pattern: BeadPattern,
    allowRemix: Boolean,
    onBack: () -> Unit,
    onOpenPlan: (Int) -> Unit,
    onVip: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val showGrid = remember { mutableStateOf(true) }
    val showCodes = remember { mutableStateOf(true) }
    // Keyed on pattern, so a different pattern starts again at two slices. The grid and code
    // toggles keep their values.
    val sliceCount = remember(pattern) { mutableIntStateOf(DEFAULT_SLICE_COUNT) }
    val sheetVisible = remember { mutableStateOf(false) }
    // Only the initial text. The chip refreshes it from the current count each time the sheet
    // opens, so an abandoned edit does not reappear.
    val countInput = remember { mutableStateOf(sliceCount.intValue.toString()) }
    // While true, both the chip and the create button are disabled, so a second plan cannot start
    // mid-request.
    val creating = remember { mutableStateOf(false) }
    // Filled by BeadPlanLoader together with quotaLoaded. The dialog shows only when both are set.
    val quotaCopy = remember { mutableStateOf<FeatureUsagePaywallCopy?>(null) }
    val quotaLoaded = remember { mutableStateOf(false) }
    // Recomputed only when the pattern or the count changes, not when the grid or code toggles
    // flip.
    val blocks = remember(pattern, sliceCount.intValue) { sliceBlocks(pattern, sliceCount.intValue) }

    Scaffold(
        topBar = {
            HomeStyleTopBar("自由切片", onBack) {
                // blocks.size always equals the clamped count, so the label matches what the sheet
                // set.
                SliceModeChip(Modifier.padding(end = 12.dp), "${blocks.size} 份", {
                    countInput.value = sliceCount.intValue.toString()
                    sheetVisible.value = true
                }, !creating.value)
            }
        },
        bottomBar = {
            Surface(modifier = Modifier.fillMaxWidth(), tonalElevation = 8.dp) {
                Row(
                    Modifier.fillMaxWidth().navigationBarsPadding().padding(horizontal = 16.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
                        // Both toggles only change how SlicePatternCanvas draws. The blocks are
                        // untouched.
                        IconButton(onClick = { showGrid.value = !showGrid.value }) {
                            Icon(
                                imageVector = if (showGrid.value) Icons.Default.GridOn else Icons.Default.GridOff,
                                contentDescription = if (showGrid.value) "隐藏网格线" else "显示网格线",
                                tint = if (showGrid.value) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        }
                        IconButton(onClick = { showCodes.value = !showCodes.value }) {
                            Icon(
                                imageVector = if (showCodes.value) Icons.Default.FontDownload else Icons.Default.FontDownloadOff,
                                contentDescription = if (showCodes.value) "隐藏色号" else "显示色号",
                                tint = if (showCodes.value) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        }
                    }
                    Button(
                        onClick = {
                            creating.value = true
                            scope.launch {
                                // A false return from consumeFeature yields null, which selects
                                // the paywall path below. Any exception from either call lands in
                                // onFailure.
                                runCatching {
                                    if (CommonUtils.consumeFeature("bead_plan")) createBeadPlan(context, workId, pattern, blocks) else null
                                }.onSuccess { planId ->
                                    if (planId != null) {
                                        onOpenPlan(planId)
                                    } else {
                                        // No use left: the paywall copy is loaded, then shown.
                                        BeadPlanLoader(quotaCopy, quotaLoaded, null).load()
                                    }
                                }.onFailure {
                                    // runCatching also catches cancellation, so it is rethrown
                                    // here rather than shown as a toast. This skips the reset
                                    // below, which only happens when the remembered scope is
                                    // cancelled because the screen has left composition.
                                    if (it is CancellationException) throw it
                                    // Falls back to a fixed message when the exception carries
                                    // none.
                                    Toast.makeText(context, it.message ?: "拼豆计划创建失败，请重试", Toast.LENGTH_SHORT).show()
                                }
                                // Runs after both success and failure, re-enabling the chip and
                                // the button.
                                creating.value = false
                            }
                        },
                        enabled = allowRemix && !creating.value && blocks.isNotEmpty(),
                        colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.primary()),
                        contentPadding = PaddingValues(horizontal = 18.dp, vertical = 10.dp)
                    ) {
                        Text("生成拼豆计划", fontWeight = FontWeight.Bold)
                    }
                }
            }
        },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding ->
        SlicePatternCanvas(
            pattern = pattern,
            items = blocks,
            modifier = Modifier.fillMaxSize().padding(padding),
            showCodes = showCodes.value,
            showRuler = true,
            showGrid = showGrid.value,
        )
    }

    // Read once so the title and message come from the same value. The dialog needs both a loaded
    // flag and non-null copy.
    val copy = quotaCopy.value
    // Both buttons only clear quotaLoaded. The old copy stays until the next load replaces it.
    ConfirmDialog(
        visible = quotaLoaded.value && copy != null,
        title = copy?.title.orEmpty(),
        message = copy?.message.orEmpty(),
        confirmText = "立即开通",
        cancelText = "暂不开通",
        onConfirm = {
            quotaLoaded.value = false
            onVip()
        },
        onDismiss = { quotaLoaded.value = false }
    )

    if (sheetVisible.value) {
        // Computed here and passed down, so the error hint and the confirm button follow one rule.
        // "" and "0" fail, while "05" parses to 5 and passes.
        val canConfirm = countInput.value.toIntOrNull()?.let { it in 1..20 } == true
        // skipPartiallyExpanded opens the sheet at full height, so the field and buttons are
        // visible at once.
        ModalBottomSheet(
            onDismissRequest = { sheetVisible.value = false },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        ) {
            SliceCountSheet(sheetVisible, countInput, canConfirm, sliceCount)
        }
    }
}

/** The 输入切片份数 sheet: a count from 1 to 20 replaces the slice count on 确认. */
@Composable
private fun SliceCountSheet(
    sheetVisible: MutableState<Boolean>,
    countInput: MutableState<String>,
    canConfirm: Boolean,
    sliceCount: MutableIntState,
) {
    // The sheet closes itself by writing sheetVisible, which stops the parent composing it.
    // sliceCount changes only on confirm.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(horizontal = 20.dp)
            .padding(bottom = 20.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Box(
                modifier = Modifier
                    .size(34.dp)
                    .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.12f), RoundedCornerShape(9.dp)),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.CallSplit,
                    contentDescription = null,
                    modifier = Modifier.size(19.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
            }
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                "输入切片份数",
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            // Closes without touching the count. The typed text stays until the chip reopens the
            // sheet.
            IconButton(onClick = { sheetVisible.value = false }, modifier = Modifier.size(32.dp)) {
                Icon(Icons.Default.Close, contentDescription = "关闭")
            }
        }
        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.55f))
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            color = MaterialTheme.colorScheme.primary.copy(alpha = 0.07f),
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary.copy(alpha = 0.2f))
        ) {
            Text(
                "图纸会按原始网格关系尽量均匀切成大片",
                modifier = Modifier.padding(12.dp),
                fontSize = 12.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        // A non-blank input that is not a count from 1 to 20 shows the error hint.
        val showError = countInput.value.isNotBlank() && !canConfirm
        // onValueChange keeps digits only and at most two of them. Typing "123" leaves "12", and
        // pasting "1a5" leaves "15".
        OutlinedTextField(
            value = countInput.value,
            onValueChange = { next -> countInput.value = next.filter { it.isDigit() }.take(2) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("1-20") },
            supportingText = if (showError) ({ Text("请输入 1-20 之间的份数") }) else null,
            isError = showError,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Cancel behaves like the close icon: the count keeps its old value.
            OutlinedButton(
                onClick = { sheetVisible.value = false },
                modifier = Modifier.weight(1f).height(48.dp),
                shape = RoundedCornerShape(12.dp),
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline.copy(alpha = 0.55f))
            ) {
                Text("取消")
            }
            // canConfirm already guarantees a parseable value in 1..20. Writing sliceCount changes
            // the remember key in the content, so the blocks, the chip label and the canvas all
            // update.
            Button(
                onClick = {
                    countInput.value.toIntOrNull()?.let { sliceCount.intValue = it }
                    sheetVisible.value = false
                },
                modifier = Modifier.weight(1.35f).height(48.dp),
                enabled = canConfirm,
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.primary())
            ) {
                Text("确认", fontWeight = FontWeight.Bold)
            }
        }
    }
}
