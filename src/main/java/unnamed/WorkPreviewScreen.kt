/*
 * Shows one work's bead pattern on a board that can be panned and pinched, with a strip of its
 * colours below and a bottom sheet that lists every colour. WorkPreviewScreen asks
 * WorkPreviewUiViewModel to load the work, then draws a spinner, an error or the pattern,
 * depending on the view model's fields. WorkPreviewContent owns the four board float states (fit
 * scale, scale and two offsets) and a per-cell lookup array, and hands them to
 * WorkPreviewCanvasContent for drawing. GridSizeEffect resets those states to a fitted view, and
 * PreviewGestureTask changes them as the user drags and pinches. The strip and the sheet share one
 * click handler, so a colour picked in either place highlights that colour on the board.
 */
package unnamed

import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.FontDownload
import androidx.compose.material.icons.filled.FontDownloadOff
import androidx.compose.material.icons.filled.GridOff
import androidx.compose.material.icons.filled.GridOn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanbevik.pindou.success.ui.WorkPreviewUiViewModel
import kotlinx.coroutines.CoroutineScope

// The pattern preview of a work in source form. Known from the decompiled pieces: the body
// (ScreenContentLambda's kind 6: spinner, error or the preview), the all-colours sheet (its
// other kind), the 更多 label (BusyButtonContent's last variant), the board
// (WorkPreviewCanvasContent over PixelGridDrawer) and the loader (loadWorkPreview). The board's
// states are, in WorkPreviewCanvasContent's names: panX the fit scale, panY the scale, zoom and
// minZoom the x and y offsets (the order PixelGridDrawer reads them in).

/**
 * Fits the board into the viewport: the fit scale becomes the scale and the lower bound of
 * pinching, and the offsets go back to the centre.
 */
class GridSizeEffect(
    private val viewportWidth: Float,
    private val viewportHeight: Float,
    private val columns: Int,
    private val rows: Int,
    private val fitScale: MutableFloatState,
    private val scale: MutableFloatState,
    private val offsetX: MutableFloatState,
    private val offsetY: MutableFloatState,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Sets the fit scale and the scale to the same value, so the board starts fully zoomed out.
     * The pinch lower bound then equals the starting scale. The coroutine scope argument is not
     * used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The 32f and true passed here are the same values PreviewGestureTask gives totalSpan and
        // cellSpan, so the fitted size and the clamping size are measured the same way.
        val fit = PixelGridRenderer.computeFitScale(viewportWidth, viewportHeight, columns, rows, 32f, true, 0x40)
        fitScale.floatValue = fit
        scale.floatValue = fit
        offsetX.floatValue = 0f
        offsetY.floatValue = 0f
    }
}

/**
 * Pans and pinches the board. Pinching stays between the fit scale and 10; the offsets are
 * clamped as DragOffsetUpdater clamps them, so part of the board always stays in view.
 */
class PreviewGestureTask(
    private val scale: MutableFloatState,
    private val fitScale: MutableFloatState,
    private val offsetX: MutableFloatState,
    private val offsetY: MutableFloatState,
    private val columns: Int,
    private val rows: Int,
) : suspend (PointerInputScope) -> Unit {
    /**
     * Rotation and the pinch centroid are ignored. Zoom only multiplies the scale, so the point
     * under the fingers is not held in place.
     */
    override suspend fun invoke(scope: PointerInputScope) {
        // maxOf keeps the upper bound at or above the lower bound, which coerceIn requires. For
        // example, with a fit of 12, the range is 12..12 and the scale stays at 12. With a fit of
        // 0.5 and a zoom of 40, the scale stops at 10.
        scope.detectTransformGestures { _, pan, zoom, _ ->
            val nextScale = (scale.floatValue * zoom).coerceIn(fitScale.floatValue, maxOf(fitScale.floatValue, 10f))
            scale.floatValue = nextScale
            // The scale is stored before this call, so the clamp uses the new board size. Columns
            // give the horizontal extent and rows the vertical one, each measured against the
            // pointer area's size in pixels.
            val clamped = PixelGridRenderer.clampOffset(
                offsetX.floatValue + pan.x,
                offsetY.floatValue + pan.y,
                scope.size.width.toFloat(),
                scope.size.height.toFloat(),
                PixelGridRenderer.totalSpan(columns, 32f, nextScale, true),
                PixelGridRenderer.cellSpan(rows, 32f, nextScale, true)
            )
            // Both offsets are written from one clamped pair, so x and y never go out of step with
            // each other.
            offsetX.floatValue = clamped.first
            offsetY.floatValue = clamped.second
        }
    }
}

/** The colours of a pattern as grid cells: swatch, code and count; tapping one picks it. */
fun LazyGridScope.PreviewColorGridContent(pattern: BeadPattern, selectedColor: String?, onColorClick: (String) -> Unit) {
    // Compose requires distinct keys in a lazy layout, so each code may appear only once in
    // pattern.colors.
    items(pattern.colors, key = { it.code }) { item ->
        ColorSwatch(item, item.code == selectedColor, Modifier.fillMaxWidth()) { onColorClick(item.code) }
    }
}

@Composable
private fun ColorSwatch(item: PreviewColorItem, selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
    Column(
        modifier = modifier.clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // item.color holds the bits of a Compose Color that the downloader stored with
        // color.value.toLong(). toULong turns them back into the same colour. A picked swatch gets
        // a 2dp border in the primary colour, and the others get a faint 0.5dp gray one.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(8.dp))
                .background(Color(item.color.toULong()))
                .border(
                    if (selected) 2.dp else 0.5.dp,
                    if (selected) ThemeColors.primary() else Color.LightGray.copy(alpha = 0.6f),
                    RoundedCornerShape(8.dp)
                )
        )
        // Two lines show the code and then the number of beads that use it, each cut to one line.
        Text(item.code, fontSize = 10.sp, fontWeight = FontWeight.Bold, maxLines = 1)
        Text("${item.count}", fontSize = 9.sp, color = Color.Gray, maxLines = 1)
    }
}

/**
 * The board of [pattern] with its grid and codes switched by [showGrid] and [showLabels]; the
 * codes of colours other than [selectedColor] fade.
 */
@Composable
fun WorkPreviewContent(
    pattern: BeadPattern,
    showGrid: Boolean,
    showLabels: Boolean,
    selectedColor: String?,
    modifier: Modifier,
) {
    // Keying on pattern resets the fit, the scale and the offsets whenever a different pattern
    // arrives. GridSizeEffect then fits the board again.
    val fitScale = remember(pattern) { mutableFloatStateOf(1f) }
    val scale = remember(pattern) { mutableFloatStateOf(1f) }
    val offsetX = remember(pattern) { mutableFloatStateOf(0f) }
    val offsetY = remember(pattern) { mutableFloatStateOf(0f) }
    val viewConfiguration = LocalViewConfiguration.current
    // The paints are remembered without a key, so they are reused across patterns. Only the
    // alignment and typeface are set here.
    val rulerPaint = remember {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.CENTER
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
    }
    val codePaint = remember {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.CENTER
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
    }
    // One transparent pixel stands in until the pattern image is rendered (made as an Android
    // bitmap, as renderPatternPreview makes its image: Robolectric creates no ImageBitmap(w, h)).
    val blank = remember { android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888).asImageBitmap() }
    // Starts as null and restarts when the pattern changes. Until renderPatternPreview returns,
    // the board draws the blank pixel instead.
    val image by produceState<ImageBitmap?>(null, pattern) { value = renderPatternPreview(pattern) }
    // Builds a flat row-major lookup array, one slot per cell. Slots with no bead stay null. The
    // size is raised to at least 1 so the array is never empty. With a width of 0, the range check
    // below fails for every cell, so nothing is written.
    val cells = remember(pattern) {
        val grid = arrayOfNulls<BeadCell>(pattern.width.coerceAtLeast(1) * pattern.height.coerceAtLeast(1))
        for (cell in pattern.pixels) {
            if (cell.x in 0 until pattern.width && cell.y in 0 until pattern.height) {
                // Worked example: on a board 4 wide, a cell at x=1, y=2 goes to slot 2*4+1 = 9.
                // Cells outside the board are dropped, and a later cell at the same spot replaces
                // an earlier one.
                grid[cell.y * pattern.width + cell.x] = cell
            }
        }
        grid
    }
    // The BoxWithConstraints scope is passed into the canvas content, which lets it read the
    // viewport size.
    BoxWithConstraints(modifier = modifier) {
        WorkPreviewCanvasContent(
            pattern, fitScale, scale, offsetX, offsetY, viewConfiguration, rulerPaint,
            image ?: blank, blank, showGrid, showLabels, codePaint, cells, selectedColor
        ).invoke(this)
    }
}

/**
 * The 画布全量拼豆色卡分析 sheet: every colour of [pattern] with its count; tapping one picks it
 * on the board.
 */
@Composable
private fun AllColorsSheetContent(
    pattern: BeadPattern,
    selectedColor: String?,
    onColorClick: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // The bottom padding keeps the last grid row clear of the sheet's lower edge.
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
                // The colour count is the number of distinct codes in pattern.colors. The bead
                // count is the number of listed pixels with a code, not width times height.
                Text(
                    text = "独特材质: ${pattern.colors.size} 种色 | 共 ${pattern.pixels.size} 颗拼豆",
                    color = Color.Gray,
                    fontSize = 12.sp
                )
            }
            IconButton(onClick = onDismiss, modifier = Modifier.size(28.dp)) {
                Icon(Icons.Default.Close, contentDescription = "关闭")
            }
        }
        HorizontalDivider(color = Color.LightGray.copy(alpha = 0.15f))
        // Seven fixed columns. The 350dp height cap makes the grid scroll inside the sheet instead
        // of stretching it.
        LazyVerticalGrid(
            columns = GridCells.Fixed(7),
            modifier = Modifier.fillMaxWidth().heightIn(max = 350.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp)
        ) {
            PreviewColorGridContent(pattern, selectedColor, onColorClick)
        }
    }
}

/** Shows work [workId]'s pattern on a board that pans and pinches, with its colours below. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WorkPreviewScreen(workId: Long, onBack: () -> Unit, modifier: Modifier) {
    val context = LocalContext.current
    // viewModel() gives the instance scoped to the current owner, so loaded data survives
    // recomposition.
    val viewModel: WorkPreviewUiViewModel = viewModel()
    // Loads again only when workId changes. The toggles and the picked colour below are not keyed
    // by workId, so they carry over to the next work.
    LaunchedEffect(workId) { viewModel.load(workId, context) }
    // Grid lines and codes both start switched on, and each top-bar icon flips one of them.
    val showGrid = remember { mutableStateOf(true) }
    val showLabels = remember { mutableStateOf(true) }
    val selectedColor = remember { mutableStateOf<String?>(null) }
    val showAllColors = remember { mutableStateOf(false) }
    // Picking the picked colour again clears the pick.
    val onColorClick: (String) -> Unit = { code -> selectedColor.value = if (selectedColor.value == code) null else code }

    // The title falls back to 图纸预览 until the work has loaded.
    Scaffold(
        modifier = modifier,
        topBar = {
            HomeStyleTopBar(viewModel.work?.title ?: "图纸预览", onBack) {
                // Each icon uses the primary tint when its layer is on and the onSurfaceVariant
                // tint when it is off. The description names the action the next tap will take.
                IconButton(onClick = { showGrid.value = !showGrid.value }) {
                    Icon(
                        imageVector = if (showGrid.value) Icons.Default.GridOn else Icons.Default.GridOff,
                        contentDescription = if (showGrid.value) "隐藏网格线" else "显示网格线",
                        tint = if (showGrid.value) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
                IconButton(onClick = { showLabels.value = !showLabels.value }) {
                    Icon(
                        imageVector = if (showLabels.value) Icons.Default.FontDownload else Icons.Default.FontDownloadOff,
                        contentDescription = if (showLabels.value) "隐藏色号" else "显示色号",
                        tint = if (showLabels.value) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
        },
        containerColor = MaterialTheme.colorScheme.background
    ) { contentPadding ->
        val pattern = viewModel.pattern
        // Loading comes before an error, and an error before the preview.
        if (viewModel.loading) {
            Box(modifier = Modifier.fillMaxSize().padding(contentPadding), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = ThemeColors.primary())
            }
        } else if (viewModel.error != null) {
            // Shows the view model's error text. The fallback text only appears if the error
            // becomes null between the check and this read.
            EmptyStateView(viewModel.error ?: "图纸预览加载失败", "", Modifier.fillMaxSize().padding(contentPadding))
        } else if (pattern != null) {
            // When loading has finished with no error and no pattern, none of the three branches
            // runs and the body stays empty.
            Column(modifier = Modifier.fillMaxSize().padding(contentPadding)) {
                // weight(1f) gives the board all the height the strip does not use.
                WorkPreviewContent(
                    pattern,
                    showGrid.value,
                    showLabels.value,
                    selectedColor.value,
                    Modifier.fillMaxWidth().weight(1f)
                )
                PreviewColorStrip(pattern, selectedColor.value, onColorClick) { showAllColors.value = true }
            }
        }
    }

    val pattern = viewModel.pattern
    // The sheet sits outside the Scaffold and opens only once a pattern exists. A pick made in the
    // sheet does not close it; only the close button or a dismiss does.
    if (showAllColors.value && pattern != null) {
        ModalBottomSheet(onDismissRequest = { showAllColors.value = false }) {
            AllColorsSheetContent(pattern, selectedColor.value, onColorClick) { showAllColors.value = false }
        }
    }
}

/** The colours of the pattern in one scrolling row, with 更多 opening them all in a sheet. */
@Composable
private fun PreviewColorStrip(pattern: BeadPattern, selectedColor: String?, onColorClick: (String) -> Unit, onMore: () -> Unit) {
    // navigationBarsPadding keeps the strip above the system navigation bar.
    Column(modifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(vertical = 8.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "${pattern.colors.size} 种色 · ${pattern.pixels.size} 颗",
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // With no colours, the 更多 row cannot be clicked, and BusyButtonContent receives the
            // same flag.
            Row(
                modifier = Modifier.clickable(enabled = pattern.colors.isNotEmpty(), onClick = onMore).padding(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                BusyButtonContent(pattern.colors.isNotEmpty(), 8).invoke(this)
            }
        }
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The strip uses the same code keys and the same click handler as the sheet, so
            // picking a colour in either place highlights it on the board.
            items(pattern.colors, key = { it.code }) { item ->
                ColorSwatch(item, item.code == selectedColor, Modifier.width(40.dp)) { onColorClick(item.code) }
            }
        }
    }
}
