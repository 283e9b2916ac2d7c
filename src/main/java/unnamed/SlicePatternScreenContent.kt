/*
 * Splits a bead pattern into a chosen number of rectangular pieces and shows a card for each in a
 * two-column grid. A bottom sheet edits the count, and a panel pinned to the bottom holds price
 * text and purchase buttons. All state is remembered Compose state. The committed slice count
 * drives a remembered layout search, while the sheet edits a separate text copy that only the
 * confirm button commits. The constructor values are only forwarded to the top and bottom bars.
 */
package unnamed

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
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.abs

/**
 * Instances are called like a composable; onBack goes only to ClickTopBar, and pieceContent and
 * backgroundColor go only to ClickBottomBar.
 */
internal class SlicePatternScreenContent(
    val onBack: () -> Unit,
    val pieceContent: @Composable (SlicePiece, Boolean) -> Unit,
    val backgroundColor: Color,
) {
    // 接收整片图案，拆分并展示下单信息
    @Composable
    operator fun invoke(
        beadPattern: BeadPattern,
        isDarkTheme: Boolean,
    ) {
        // Width and height key the remembered count below, so a pattern with different dimensions
        // resets the count to 2.
        val width = beadPattern.width
        val height = beadPattern.height
        var sliceCount by remember(width, height) { mutableIntStateOf(2) }
        // The text copy has no keys, so after that reset it can still show the old number until
        // opening the sheet reseeds it from sliceCount.
        var sliceCountInput by remember { mutableStateOf(sliceCount.toString()) }
        var showSliceCountSheet by remember { mutableStateOf(false) }
        // Starts checked; only the checkbox row in the bottom panel flips it, and the bottom bar
        // also receives it.
        var saveBothAfterPurchase by remember { mutableStateOf(true) }
        // Picks the labels of both purchase buttons and is passed to the bottom bar; the buttons
        // on this screen only ever set it to true.
        var purchased by remember { mutableStateOf(true) }
        // Skipping the partial state makes the sheet open straight to full height.
        val sliceCountSheetState =
            rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // Null for empty text; because input keeps at most two digits, any parsed value lies in
        // 0..99, and the range check rejects 0 and 21..99, so '25' leaves confirm disabled.
        val inputSliceCount = sliceCountInput.toIntOrNull()
        val canConfirmSliceCount =
            inputSliceCount != null && inputSliceCount in 1..20
        // Recomputed only when width, height or the committed count changes, not while the user
        // types in the sheet.
        val pieces =
            remember(width, height, sliceCount) {
                // Floors of 1 stop a 0x0 pattern from dividing by zero below; such a pattern still
                // yields pieces whose bounds all cover cell 0.
                val safeWidth = width.coerceAtLeast(1)
                val safeHeight = height.coerceAtLeast(1)
                // Clamped here as well, so the search range and piece count stay within 1..20
                // whatever sliceCount holds.
                val count = sliceCount.coerceIn(1, 20)
                // 选出让每片最接近正方形、且总片数最贴近目标的行数
                val rows =
                    (1..count).minBy { rowCount ->
                        val columnCount = (count + rowCount - 1) / rowCount
                        // columnCount is always at least 1 here, because rowCount never exceeds
                        // count.
                        val cellWidth = safeWidth.toFloat() / columnCount.coerceAtLeast(1)
                        // The floor of 1 keeps the ratio bounded when there are more rows than the
                        // pattern has cells in height.
                        val cellHeight = (safeHeight.toFloat() / rowCount).coerceAtLeast(1f)
                        // For a 100x50 pattern and count 6, r=1 scores 0.67, r=2 (3 columns,
                        // 33.3x25 cells) scores 0.33 and r=3 scores 2, so 2 rows win. The ratio
                        // term is not symmetric: cells twice as wide as tall score 1, and cells
                        // twice as tall score 0.5.
                        abs(columnCount * rowCount - count) * 0.18f + abs(cellWidth / cellHeight - 1f)
                    }
                // The split uses count exactly rather than the ceiling from the score: count 7 on
                // 2 rows gives base 3 and extra 1, so row 0 gets 4 columns and row 1 gets 3.
                val baseColumns = count / rows
                val extraColumns = count % rows
                val result = ArrayList<SlicePiece>()
                // 前几行多分一列，使总片数正好等于目标
                for (row in 0 until rows) {
                    val columns = baseColumns + if (row < extraColumns) 1 else 0
                    // Bounds are inclusive cell indices from integer division, so neighbouring
                    // rows touch without a gap. For example, height 50 on 2 rows gives row 0 as
                    // 0..24 and row 1 as 25..49.
                    val top = row * safeHeight / rows
                    // With more rows than cells the range would end before it starts; the coercion
                    // turns it into a single cell, so such rows can share the same cell.
                    val bottom = ((row + 1) * safeHeight / rows - 1).coerceAtLeast(top)
                    for (column in 0 until columns) {
                        // Each row divides the full width by its own column count: with width 100,
                        // four columns span 0..24, 25..49, 50..74 and 75..99, while three span
                        // 0..32, 33..65 and 66..99.
                        val left = column * safeWidth / columns
                        val right = ((column + 1) * safeWidth / columns - 1).coerceAtLeast(left)
                        // result.size before adding is a running 0-based number in row-major
                        // order, followed by row, column and the inclusive left, right, top and
                        // bottom bounds.
                        result.add(SlicePiece(result.size, row, column, left, right, top, bottom))
                    }
                }
                // The list always holds exactly the clamped count of pieces, because the rows
                // share that count with nothing left over.
                result
            }
        // The sheet exists only while the flag is set; dismissing it clears the flag and leaves
        // sliceCount unchanged, so unconfirmed text is dropped.
        if (showSliceCountSheet) {
            ModalBottomSheet(
                onDismissRequest = { showSliceCountSheet = false },
                sheetState = sliceCountSheetState,
                shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
                containerColor = MaterialTheme.colorScheme.surface,
                dragHandle = { BottomSheetDefaults.DragHandle() },
            ) {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, end = 24.dp, bottom = 28.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = "自定义切图数量",
                        fontSize = 17.sp,
                        lineHeight = 24.sp,
                        fontWeight = FontWeight.Black,
                        color = MaterialTheme.colorScheme.onSurface,
                    )
                    Spacer(Modifier.height(10.dp))
                    Text(
                        text = "图纸会按原始网格关系尽量均匀切成大片",
                        fontSize = 12.sp,
                        lineHeight = 18.sp,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    Spacer(Modifier.height(22.dp))
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        // Equal weights split the row width evenly between the input box and the
                        // confirm button.
                        Box(
                            Modifier
                                .height(48.dp)
                                .weight(1f)
                                .clip(RoundedCornerShape(14.dp))
                                .background(MaterialTheme.colorScheme.surfaceVariant)
                                .border(
                                    0.8.dp,
                                    MaterialTheme.colorScheme.outline.copy(alpha = 0.16f),
                                    RoundedCornerShape(14.dp),
                                ),
                            contentAlignment = Alignment.Center,
                        ) {
                            BasicTextField(
                                value = sliceCountInput,
                                onValueChange = { next ->
                                    sliceCountInput = next.filter { c -> c.isDigit() }.take(2)
                                },
                                singleLine = true,
                                textStyle =
                                    TextStyle(
                                        fontSize = 15.sp,
                                        lineHeight = 22.sp,
                                        fontWeight = FontWeight.Black,
                                        color = MaterialTheme.colorScheme.onSurface,
                                        textAlign = TextAlign.Center,
                                    ),
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                                cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
                                decorationBox = { innerTextField ->
                                    Box(contentAlignment = Alignment.Center) {
                                        // The range hint appears only while the text is empty, and
                                        // it shares the centred box with the field.
                                        if (sliceCountInput.isEmpty()) {
                                            Text(
                                                text = "1-20",
                                                fontSize = 15.sp,
                                                lineHeight = 22.sp,
                                                fontWeight = FontWeight.Black,
                                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                            )
                                        }
                                        // Drawn after the hint so the cursor and any typed digits
                                        // sit on top of it.
                                        innerTextField()
                                    }
                                },
                                modifier =
                                    Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 14.dp),
                            )
                        }
                        Spacer(Modifier.width(12.dp))
                        // Enabled only for a value in 1..20, so a tap cannot commit out-of-range
                        // text.
                        Button(
                            onClick = {
                                if (canConfirmSliceCount && inputSliceCount != null) {
                                    // Changing the committed count makes the remembered piece list
                                    // recompute on the next recomposition.
                                    sliceCount = inputSliceCount
                                    showSliceCountSheet = false
                                }
                            },
                            enabled = canConfirmSliceCount,
                            modifier =
                                Modifier
                                    .weight(1f)
                                    .height(48.dp),
                            colors =
                                ButtonDefaults.buttonColors(
                                    containerColor = MaterialTheme.colorScheme.primary,
                                    contentColor = MaterialTheme.colorScheme.onPrimary,
                                    disabledContainerColor = MaterialTheme.colorScheme.surfaceVariant,
                                    disabledContentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                                ),
                            shape = RoundedCornerShape(14.dp),
                        ) {
                            Text(
                                "确认",
                                fontSize = 14.sp,
                                lineHeight = 20.sp,
                                fontWeight = FontWeight.Black,
                            )
                        }
                    }
                }
            }
        }
        // The top bar gets the back callback; the bottom bar gets the pieces, the constructor's
        // piece composable and colour, and both checkout flags.
        Scaffold(
            topBar = {
                ClickTopBar("切图下单", onBack)
            },
            bottomBar = {
                ClickBottomBar(pieces, pieceContent, backgroundColor, isDarkTheme, saveBothAfterPurchase, purchased)
            },
        ) { padding ->
            Box(
                Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .background(MaterialTheme.colorScheme.surface),
            ) {
                // This column holds the header rows and the grid; the checkout panel declared
                // after it in the same Box is drawn over its lower edge.
                Column(Modifier.fillMaxSize()) {
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 20.dp, vertical = 14.dp)
                                .background(
                                    MaterialTheme.colorScheme.surfaceVariant,
                                    RoundedCornerShape(16.dp),
                                ).padding(horizontal = 16.dp, vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        Column {
                            // Shows the pattern's own dimensions, not the floored values used for
                            // slicing.
                            Text(
                                text = "原图尺寸 ${beadPattern.width}x${beadPattern.height}",
                                fontSize = 13.sp,
                                lineHeight = 20.sp,
                                fontWeight = FontWeight.Black,
                                color = MaterialTheme.colorScheme.onSurface,
                            )
                            // pieces.size equals the clamped count, so this reads the same number
                            // shown in the count box.
                            Text(
                                text = "关系复刻 ${pieces.size} 张",
                                fontSize = 11.sp,
                                lineHeight = 16.sp,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                        }
                        Box(
                            modifier =
                                Modifier
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(MaterialTheme.colorScheme.background)
                                    .padding(horizontal = 10.dp, vertical = 7.dp),
                        ) {
                            Text(
                                text = "A5自动排版",
                                fontSize = 11.sp,
                                lineHeight = 16.sp,
                                fontWeight = FontWeight.Black,
                                color = MaterialTheme.colorScheme.primary,
                            )
                        }
                    }
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 20.dp)
                                .border(
                                    0.8.dp,
                                    MaterialTheme.colorScheme.outline.copy(alpha = 0.16f),
                                    RoundedCornerShape(16.dp),
                                ).clip(RoundedCornerShape(16.dp))
                                .background(MaterialTheme.colorScheme.surfaceVariant)
                                .padding(horizontal = 14.dp, vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        Column(Modifier.weight(1f)) {
                            Text(
                                text = "切图数",
                                fontSize = 13.sp,
                                lineHeight = 20.sp,
                                fontWeight = FontWeight.Black,
                                color = MaterialTheme.colorScheme.onSurface,
                            )
                        }
                        // The whole box is the tap target that opens the count sheet.
                        Box(
                            modifier =
                                Modifier
                                    .height(36.dp)
                                    .width(72.dp)
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(MaterialTheme.colorScheme.background)
                                    .border(
                                        0.8.dp,
                                        MaterialTheme.colorScheme.outline.copy(alpha = 0.18f),
                                        RoundedCornerShape(12.dp),
                                    ).clickable {
                                        // Copying the committed count into the text first discards
                                        // any earlier unconfirmed edit before the sheet opens.
                                        sliceCountInput = sliceCount.toString()
                                        showSliceCountSheet = true
                                    },
                            contentAlignment = Alignment.Center,
                        ) {
                            // Shows the committed count, not the text being edited in the sheet.
                            Text(
                                text = sliceCount.toString(),
                                fontSize = 13.sp,
                                lineHeight = 20.sp,
                                fontWeight = FontWeight.Black,
                                color = MaterialTheme.colorScheme.onSurface,
                            )
                        }
                    }
                    // The grid fills the Box, and the 150 dp bottom content padding adds
                    // scrollable space after the last row, under the area the checkout panel
                    // covers.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        contentPadding = PaddingValues(start = 20.dp, end = 20.dp, top = 12.dp, bottom = 150.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        modifier = Modifier.fillMaxSize(),
                    ) {
                        // Each card receives the whole pattern together with its piece; cards
                        // follow the row-major order of the list.
                        items(pieces) { piece ->
                            SlicePatternCard(
                                piece = piece,
                                pattern = beadPattern,
                            )
                        }
                    }
                }
                // Aligned to the Box's bottom, this panel draws over the grid;
                // navigationBarsPadding keeps the buttons above the system navigation bar.
                Column(
                    modifier =
                        Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.surface)
                            .border(
                                0.8.dp,
                                MaterialTheme.colorScheme.outline.copy(alpha = 0.12f),
                            ).navigationBarsPadding()
                            .padding(horizontal = 20.dp, vertical = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Column {
                        // The price line is fixed text and does not change with the slice count or
                        // the flags.
                        Text(
                            text = "基础服务费 ¥1.00 · 切图加价 ¥5.00 · 合计 ¥6.00",
                            fontSize = 11.sp,
                            lineHeight = 15.sp,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                        Spacer(Modifier.height(4.dp))
                        // Tapping anywhere in the row flips saveBothAfterPurchase, and the icon
                        // tint reflects the current value.
                        Row(
                            modifier = Modifier.clickable { saveBothAfterPurchase = !saveBothAfterPurchase },
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                        ) {
                            Icon(
                                imageVector = Icons.Filled.CheckCircle,
                                contentDescription = null,
                                tint =
                                    if (saveBothAfterPurchase) {
                                        MaterialTheme.colorScheme.primary
                                    } else {
                                        MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.46f)
                                    },
                                modifier = Modifier.size(16.dp),
                            )
                            Text(
                                text = "保存原图+切图预览",
                                fontSize = 11.sp,
                                lineHeight = 15.sp,
                                color = MaterialTheme.colorScheme.onSurface,
                                fontWeight = FontWeight.Bold,
                            )
                        }
                    }
                    // Sets purchased only when it is false; its label reads the same flag.
                    Button(
                        onClick = {
                            if (!purchased) {
                                purchased = true
                            }
                        },
                        modifier = Modifier.fillMaxWidth().height(46.dp),
                        colors =
                            ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.onSurface,
                                contentColor = MaterialTheme.colorScheme.surface,
                            ),
                        shape = RoundedCornerShape(14.dp),
                    ) {
                        Text(
                            text = if (purchased) "已支付" else "¥1.00 购买",
                            fontSize = 12.sp,
                            lineHeight = 18.sp,
                            fontWeight = FontWeight.Black,
                        )
                    }
                    // Sets purchased unconditionally, and its label also switches on that flag.
                    Button(
                        onClick = {
                            purchased = true
                        },
                        modifier = Modifier.fillMaxWidth().height(46.dp),
                        colors =
                            ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.primary,
                                contentColor = MaterialTheme.colorScheme.surface,
                            ),
                        shape = RoundedCornerShape(14.dp),
                    ) {
                        Text(
                            text = if (purchased) "立即支付" else "¥6.00 购买",
                            fontSize = 12.sp,
                            lineHeight = 18.sp,
                            fontWeight = FontWeight.Black,
                        )
                    }
                }
            }
        }
    }
}
