/*
 * Supplies the body of several composable screens and bottom sheets through one function object:
 * the caller stores four captured values and a kind number, and invoking the object runs the
 * composable that kind selects. Each render method recovers its inputs by casting the captures in
 * a fixed order, so a caller must pass values of the right type in exactly that order for the
 * chosen kind, or the cast fails with an exception during composition. Most sheets read Compose
 * state objects to decide what to show, and hand remembered action objects, built from those same
 * state objects, to their click handlers. Only the preview screen uses the receiver argument, as
 * the padding to apply.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Divider
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanbevik.pindou.success.R
import com.lanbevik.pindou.success.network.WorkData
import com.lanbevik.pindou.success.ui.EditorViewModel
import com.lanbevik.pindou.success.ui.WorkPreviewUiViewModel

/**
 * Holds four untyped captures and an integer kind fixed at construction, so a given object always
 * renders the same sheet. The captures are only cast when content runs, so a wrong type is not
 * detected when the object is built; it surfaces the first time the sheet is composed.
 */
@Suppress("UNCHECKED_CAST")
class ScreenContentLambda(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val fourthCapture: Any?,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Builds the grid-alignment panel (kind 4). The parameters arrive as alignState, cellSize,
     * bitmapState, gridColumns but are stored with bitmapState second and cellSize third, which is
     * the order renderGridAlignPanel casts them in; storing them in parameter order would make
     * those casts fail.
     */
    constructor(
        alignState: MutableState<*>,
        cellSize: MutableFloatState,
        bitmapState: MutableState<*>,
        gridColumns: MutableIntState,
    ) : this(alignState, bitmapState, cellSize, gridColumns, 4)

    /**
     * Kept as a composable lambda so invoke can call it with a composer supplied from outside. The
     * receiver is ignored by every kind except 6.
     */
    private val content: @Composable (Any?) -> Unit = { receiver ->
        when (kind) {
            // Kinds 0 to 6 each map to one render method; any other value, not only 7, falls
            // through to renderAllColorsSheet.
            0 -> renderProfileTabs()
            1 -> renderColorAnalysisSheet()
            2 -> renderClearColorRow()
            3 -> renderPublishedWorkActions()
            4 -> renderGridAlignPanel()
            5 -> renderPublishPicker()
            // Here the receiver must be a PaddingValues; any other value, including null, makes
            // the cast throw.
            6 -> renderPreviewContent(receiver as PaddingValues)
            else -> renderAllColorsSheet()
        }
    }

    @Composable
    private fun renderProfileTabs() {
        // Captures for kind 0: three lists whose sizes label the tabs, then the state holding the
        // selected tab index.
        val paletteColors = this.firstCapture as List<*>
        val allTriangleHints = this.secondCapture as List<*>
        val allTriangles = this.thirdCapture as List<*>
        val selectedTabIndexState = this.fourthCapture as MutableIntState

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface)
                .padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Labels are listed in tab order, so the indices 0, 1 and 2 from forEachIndexed are
            // the values written to and compared with selectedTabIndexState; with list sizes 3, 0
            // and 5 the labels end in 3, 0 and 5.
            listOf(
                "作品 ${paletteColors.size}",
                "图纸 ${allTriangleHints.size}",
                "喜欢 ${allTriangles.size}"
            ).forEachIndexed { selectedIndex, tabText ->
                val isTabSelected = selectedTabIndexState.intValue == selectedIndex
                // weight(1f) splits the row into equal thirds, and because clickable comes before
                // padding the tap area also covers the 12 dp vertical padding.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .clickable { selectedTabIndexState.intValue = selectedIndex }
                        .padding(vertical = 12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Reading intValue during composition subscribes the row to the selected
                    // index, so a tap recomposes all three tabs with the new bold, larger,
                    // primary-coloured label.
                    Text(
                        text = tabText,
                        fontSize = if (isTabSelected) 14.sp else 13.sp,
                        fontWeight = if (isTabSelected) FontWeight.Bold else FontWeight.Medium,
                        color = if (isTabSelected) AppColors.primary() else Color.Gray
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                    // The underline is always laid out and only made transparent when unselected,
                    // so switching tabs never changes the height of a tab.
                    Box(
                        modifier = Modifier
                            .size(width = 24.dp, height = 3.dp)
                            .clip(CircleShape)
                            .background(if (isTabSelected) AppColors.primary() else Color.Transparent)
                    )
                }
            }
        }
    }

    @Composable
    private fun renderColorAnalysisSheet() {
        // Captures for kind 1: the colour statistics, the editor view model, and two states that
        // are passed on to the header and grid actions.
        val colorStats = this.firstCapture as ColorStats
        val viewModel = this.secondCapture as EditorViewModel
        val sheetState = this.thirdCapture as MutableState<*>
        val selectionState = this.fourthCapture as MutableState<*>

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(bottom = 32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column {
                    Text(
                        text = "画布全量拼豆色卡分析",
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // The subtitle shows the number of distinct colours and the total bead count
                    // taken from colorStats.
                    Text(
                        text = "独特材质: ${colorStats.colorCount} 种色 | 共 ${colorStats.beadCount} 颗拼豆",
                        color = Color.Gray,
                        fontSize = 12.sp
                    )
                }
                // remember without keys builds the action on first composition and reuses the same
                // object on every recomposition.
                IconButton(
                    onClick = remember { EditorSheetAction(13, sheetState) },
                    modifier = Modifier.size(28.dp),
                    content = EditorSheetIcons.headerIcon
                )
            }
            Divider(color = Color.LightGray.copy(alpha = 0.15f))
            // Seven fixed columns; weight(1f, fill = false) lets the grid use at most the height
            // left in the column without forcing it to fill it, and heightIn caps it at 350 dp so
            // a long colour list scrolls inside the grid.
            LazyVerticalGrid(
                columns = GridCells.Fixed(7),
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, fill = false)
                    .heightIn(max = 350.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                content = remember(colorStats, viewModel) {
                    // The grid content is rebuilt only when colorStats or viewModel change;
                    // selectionState and sheetState are passed through but are not keys.
                    GridItemsContent(colorStats, viewModel, selectionState, sheetState)
                }
            )
        }
    }

    @Composable
    private fun renderClearColorRow() {
        // Captures for kind 2: the view model, a colour code that may be null, an Android Context
        // and the sheet state, all handed to the click action.
        val viewModel = this.firstCapture as EditorViewModel
        val colorCode = this.secondCapture as String?
        val context = this.thirdCapture as Context
        val sheetState = this.fourthCapture as MutableState<*>

        // The whole row is one tap target, padded after clickable so the padding is tappable too.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = remember(viewModel, colorCode, context) {
                    // Rebuilt when the view model, colour code or context changes, so a tap acts
                    // on the colour code of the latest composition.
                    ClearColorAction(viewModel, colorCode, context, sheetState, 0)
                })
                .padding(horizontal = 14.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon comes from a drawable resource and carries a content description for
                // accessibility services.
                Image(
                    painter = painterResource(id = R.drawable.ic_delete_sweep_outline),
                    contentDescription = "删除此颜色",
                    modifier = Modifier.size(24.dp)
                )
                Column {
                    Text(
                        text = "完全彻底清除此色号",
                        fontWeight = FontWeight.Bold,
                        fontSize = 13.sp,
                        color = Color.Red
                    )
                    Text(
                        text = "一键清除该层所有此色号拼豆，清除范围不可逆",
                        fontSize = 10.sp,
                        color = Color.Gray
                    )
                }
            }
            // The trailing arrow is decorative; the click is handled by the enclosing row.
            ArrowIcon(ArrowDirection.RIGHT, "删除", Modifier.size(20.dp))
        }
    }

    @Composable
    private fun renderPublishedWorkActions() {
        // Captures for kind 3: the work shown, the sheet state, and two states used by the rename
        // and delete items.
        val work = this.firstCapture as WorkData
        val sheetState = this.secondCapture as MutableState<*>
        val renameState = this.thirdCapture as MutableState<*>
        val deleteState = this.fourthCapture as MutableState<*>

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = 20.dp)
                .padding(bottom = 28.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) with one line and an ellipsis keeps a long title from pushing the
                // close button off the row.
                Text(
                    text = work.title,
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The background is applied before size, so the circular tint covers exactly the
                // 28 dp button.
                IconButton(
                    onClick = remember { PublishedWorkAction(14, sheetState) },
                    modifier = Modifier
                        .background(Color.Gray.copy(alpha = 0.08f), CircleShape)
                        .size(28.dp),
                    content = PublishedWorksIcons.headerIcon
                )
            }
            Divider(thickness = 0.5.dp, color = Color.LightGray.copy(alpha = 0.2f))
            // Both menu items build the same action type; the rename item passes renameState with
            // 0 and the delete item passes deleteState with 1. remember(work) rebuilds them when a
            // different work is shown.
            ActionSheetItem(
                iconRes = 2131165343,
                text = "修改作品名称",
                color = MaterialTheme.colorScheme.onSurface,
                onClick = remember(work) { PublishedWorkMenuAction(work, sheetState, renameState, 0) }
            )
            ActionSheetItem(
                iconRes = 2131165326,
                text = "删除作品",
                color = Color.Red,
                onClick = remember(work) { PublishedWorkMenuAction(work, sheetState, deleteState, 1) }
            )
        }
    }

    @Composable
    private fun renderGridAlignPanel() {
        // Captures for kind 4 in the order set by the secondary constructor: alignment state,
        // bitmap state, cell size and column count.
        val alignState = this.firstCapture as MutableState<*>
        val bitmapState = this.secondCapture as MutableState<Bitmap?>
        val cellSize = this.thirdCapture as MutableFloatState
        val mutableIntState = this.fourthCapture as MutableIntState

        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "网格列数",
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.width(76.dp),
                    color = MaterialTheme.colorScheme.onSurface
                )
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    // The column slider spans 8 to 256 and is fed the current count as a Float.
                    // Its handler is built once and receives mutableIntState second, whereas the
                    // cell-size handler below receives cellSize second.
                    LabeledSlider(
                        mutableIntState.intValue.toFloat(),
                        remember { GridAlignChangeHandler(alignState, mutableIntState, bitmapState, cellSize) },
                        8f..256f,
                        AppColors.primary(),
                        AppColors.primary().copy(alpha = 0.2f)
                    )
                    // The value label sits centred on top of the slider in the same Box;
                    // sliderLabelColor gets the same value, range and colours as the slider plus
                    // the surface colour.
                    Text(
                        text = mutableIntState.intValue.toString(),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.ExtraBold,
                        color = sliderLabelColor(
                            mutableIntState.intValue.toFloat(),
                            8f..256f,
                            AppColors.primary(),
                            AppColors.primary().copy(alpha = 0.2f),
                            MaterialTheme.colorScheme.surface
                        )
                    )
                }
                // The minus and plus buttons for the column count share one action type, told
                // apart by the last argument, 0 for minus and 1 for plus.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .size(32.dp)
                            .clip(CircleShape)
                            .background(AppColors.primary().copy(alpha = 0.12f))
                            .clickable(onClick = remember {
                                GridAlignStepAction(bitmapState, alignState, mutableIntState, cellSize, 0)
                            }),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "—",
                            color = AppColors.primary(),
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    Box(
                        modifier = Modifier
                            .size(32.dp)
                            .clip(CircleShape)
                            .background(AppColors.primary().copy(alpha = 0.12f))
                            .clickable(onClick = remember {
                                GridAlignStepAction(bitmapState, alignState, mutableIntState, cellSize, 1)
                            }),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "＋",
                            color = AppColors.primary(),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
            // The second row repeats the layout for cell size, using the secondary colour instead
            // of the primary one.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "单元格大小",
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.width(76.dp),
                    color = MaterialTheme.colorScheme.onSurface
                )
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    // The cell size may range up to the bitmap width (at least 1), or 32 without a bitmap.
                    val maxCellSize = bitmapState.value?.width?.toFloat()?.coerceAtLeast(1f) ?: 32f
                    // With a bitmap 640 pixels wide the slider spans 0.01 to 640; the lower bound
                    // keeps the cell size above zero.
                    LabeledSlider(
                        cellSize.floatValue,
                        remember { GridAlignChangeHandler(alignState, cellSize, bitmapState, mutableIntState) },
                        0.01f..maxCellSize,
                        AppColors.secondary(),
                        AppColors.secondary().copy(alpha = 0.2f)
                    )
                    // Two decimals in the default locale, so 12.5 is shown as "12.50".
                    Text(
                        text = String.format("%.2f", cellSize.floatValue),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.ExtraBold,
                        color = sliderLabelColor(
                            cellSize.floatValue,
                            0.01f..maxCellSize,
                            AppColors.secondary(),
                            AppColors.secondary().copy(alpha = 0.2f),
                            MaterialTheme.colorScheme.surface
                        )
                    )
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .size(32.dp)
                            .clip(CircleShape)
                            .background(AppColors.secondary().copy(alpha = 0.12f))
                            .clickable(onClick = remember {
                                // The cell-size buttons pass 2 for minus and 3 for plus and put
                                // alignState first, unlike the column buttons, which put
                                // bitmapState first.
                                GridAlignStepAction(alignState, bitmapState, cellSize, mutableIntState, 2)
                            }),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "—",
                            color = AppColors.secondary(),
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    Box(
                        modifier = Modifier
                            .size(32.dp)
                            .clip(CircleShape)
                            .background(AppColors.secondary().copy(alpha = 0.12f))
                            .clickable(onClick = remember {
                                GridAlignStepAction(alignState, bitmapState, cellSize, mutableIntState, 3)
                            }),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "＋",
                            color = AppColors.secondary(),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
    }

    @Composable
    private fun renderPublishPicker() {
        // Captures for kind 5: a State wrapping the works list, and three panel states that are
        // passed on to the close action and the grid.
        val worksList = this.firstCapture as State<List<*>>
        val scaffoldStatePanelState3 = this.secondCapture as MutableState<*>
        val scaffoldStatePanelState2 = this.thirdCapture as MutableState<*>
        val scaffoldStatePanelState1 = this.fourthCapture as MutableState<*>

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = 16.dp)
                .padding(bottom = 24.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = "选择发布的画谱底稿/拼豆封面",
                    fontWeight = FontWeight.Bold,
                    fontSize = 16.sp,
                    color = MaterialTheme.colorScheme.onSurface
                )
                // The close action is built once and receives only the third capture,
                // scaffoldStatePanelState3.
                IconButton(
                    onClick = remember { PublishSheetAction(13, scaffoldStatePanelState3) },
                    content = PublishWorkIcons.headerIcon
                )
            }
            Text(
                text = "从「我的作品」中选择要发布的拼豆作品，封面与作品数据保持一致。",
                fontSize = 11.5.sp,
                color = Color.Gray,
                modifier = Modifier.padding(bottom = 16.dp)
            )

            // Reading worksList.value here makes the sheet switch between the empty view and the
            // grid whenever the list changes.
            if (worksList.value.isEmpty()) {
                EmptyStateView(
                    "暂无拼豆草稿",
                    "点击下方‘工具-图纸创作’或直接开始创造拼豆吧！",
                    Modifier.fillMaxWidth().height(240.dp),
                    96.dp
                )
            } else {
                // Two columns, capped at 420 dp so a long list scrolls inside the sheet, with 8 dp
                // of padding after the last row.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier.fillMaxWidth().heightIn(max = 420.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    contentPadding = PaddingValues(bottom = 8.dp),
                    content = remember(worksList) {
                        // Keyed on the State object rather than its current list, so a new list
                        // alone does not rebuild the content; the panel states are passed in a
                        // different order than they were captured.
                        GridItemsContent(
                            worksList,
                            scaffoldStatePanelState2,
                            scaffoldStatePanelState1,
                            scaffoldStatePanelState3,
                            3
                        )
                    }
                )
            }
        }
    }

    @Composable
    private fun renderPreviewContent(contentPadding: PaddingValues) {
        // Captures for kind 6: the preview view model and three states whose current values are
        // passed straight to WorkPreviewContent.
        val viewModel = this.firstCapture as WorkPreviewUiViewModel
        val uiState = this.secondCapture as MutableState<Boolean>
        val thumbnailUiState = this.thirdCapture as MutableState<Boolean>
        val previewModeTitle = this.fourthCapture as MutableState<String?>
        val currentUiState: State<Boolean> = viewModel.isLoading
        val previewData: State<WorkPreviewData?> = viewModel.previewData
        val errorMessage: State<String?> = viewModel.errorMessage

        // The checks run in order: loading wins over an error, and an error wins over data, so a
        // spinner hides any error present at the same time.
        if (currentUiState.value) {
            Box(
                modifier = Modifier.fillMaxSize().padding(contentPadding),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = AppColors.primary())
            }
        } else if (errorMessage.value != null) {
            // The error view fills the padded area, the same space the spinner and the preview
            // use.
            EmptyStateView(
                errorMessage.value ?: "图纸预览加载失败",
                modifier = Modifier.fillMaxSize().padding(contentPadding)
            )
        } else {
            // When not loading, with no error and previewData still null, nothing is drawn at all.
            previewData.value?.let { data: WorkPreviewData ->
                WorkPreviewContent(
                    data,
                    uiState.value,
                    thumbnailUiState.value,
                    previewModeTitle.value,
                    Modifier.fillMaxSize().padding(contentPadding)
                )
            }
        }
    }

    @Composable
    private fun renderAllColorsSheet() {
        // Captures for the default kind: preview data, the selected colour code (may be null), a
        // colour click callback and a dismiss callback.
        val previewData = this.firstCapture as WorkPreviewData
        val selectedColor = this.secondCapture as String?
        val onColorClick = this.thirdCapture as Function1<*, *>
        val onDismiss = this.fourthCapture as () -> Unit

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(bottom = 32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column {
                    Text(
                        text = "画布全量拼豆色卡分析",
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // Counts come from the sizes of uniqueColors and beads, so two beads of one
                    // colour give 1 colour and 2 beads.
                    Text(
                        text = "独特材质: ${previewData.uniqueColors.size} 种色 | 共 ${previewData.beads.size} 颗拼豆",
                        color = Color.Gray,
                        fontSize = 12.sp
                    )
                }
                // The close button calls the supplied onDismiss directly; no remembered action
                // object is built here.
                IconButton(
                    onClick = onDismiss,
                    modifier = Modifier.size(28.dp),
                    content = PreviewSheetIcons.headerIcon
                )
            }
            HorizontalDivider(color = Color.LightGray.copy(alpha = 0.15f))
            // Unlike the editor sheet, this grid has no weight, only the 350 dp height cap.
            LazyVerticalGrid(
                columns = GridCells.Fixed(7),
                modifier = Modifier.fillMaxWidth().heightIn(max = 350.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                content = remember(previewData, selectedColor, onColorClick) {
                    // Rebuilt when the data, the selected colour or the callback changes, so the
                    // selection highlight follows selectedColor.
                    PreviewColorGridContent(previewData, selectedColor, onColorClick)
                }
            )
        }
    }

    /**
     * Lets the object be passed wherever a three-argument function is expected; receiver, composer
     * and change flags are forwarded unchanged to content.
     */
    override fun invoke(receiver: Any?, composer: Any?, changed: Any?): Any? {
        // A compiled composable lambda takes the composer and the change flags as extra arguments.
        (content as Function3<Any?, Composer, Int, Unit>).invoke(receiver, composer as Composer, changed as Int)
        // Always returns Unit, as the rendering happens as a side effect of the call.
        return Unit
    }
}
