/*
 * Builds and lays out the slice view of a bead pattern, plus the geometry and drawing helpers it
 * relies on. SlicePatternCanvas creates remembered viewport state (scale, base scale, offsets),
 * three text paints, a position lookup for cells, an async preview bitmap and a pulsing crosshair
 * alpha. It then passes the state holders, not their values, to SlicePatternCanvasContent inside
 * BoxWithConstraints. SliceWorkflowScreen loads a work through its view model and shows loading,
 * error or pattern content. The geometry helpers share one layout model: a base cell of 32f times
 * scale, with one cell of margin around the grid on every side.
 */
package unnamed

import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.lifecycle.viewmodel.compose.viewModel

import com.lanbevik.pindou.success.data.Coordinate
import com.lanbevik.pindou.success.ui.SliceWorkflowViewModel

@Composable
fun SlicePatternCanvas(
    pattern: BeadPattern,
    items: List<Any>,
    modifier: Modifier,
    showCodes: Boolean,
    showRuler: Boolean,
    showGrid: Boolean = true,
    highlightIndex: Int? = null,
    showCrosshair: Boolean = false,
    crosshair: Coordinate? = null,
    fitToWindow: Boolean = false,
    lockViewport: Boolean = false,
    dimOthers: Boolean = false,
    selectedColors: Set<String> = emptySet(),
) {
    val viewConfiguration = LocalViewConfiguration.current
    // Scale, base scale and both offsets are keyed on the pattern's dimensions, so they reset to 1
    // and 0 when width or height changes but survive a swap to another pattern of the same size.
    val scale = remember(pattern.width, pattern.height) { mutableFloatStateOf(1f) }
    val baseScale = remember(pattern.width, pattern.height) { mutableFloatStateOf(1f) }
    val offsetX = remember(pattern.width, pattern.height) { mutableFloatStateOf(0f) }
    val offsetY = remember(pattern.width, pattern.height) { mutableFloatStateOf(0f) }
    // Unlike the viewport state, pressed cells and gesture points have no key and persist across
    // pattern changes.
    val pressedCells = remember { mutableStateOf(emptySet<Int>()) }
    val gesturePoints = remember { mutableStateOf(emptyList<Offset>()) }
    // The palette is rebuilt on every composition because it is not wrapped in remember.
    val palette =
        listOf(
            Color(0xFF4EA8DE),
            Color(0xFFFFD166),
            Color(0xFF06D6A0),
            Color(0xFFFF6B8A),
            Color(0xFFB388FF),
            Color(0xFFFFA24C),
            Color(0xFF70D6FF),
            Color(0xFFA1E44D),
        )
    // Each text role gets its own remembered Paint instance, so changing one instance's settings
    // leaves the other two as they are created here.
    val cellPaint =
        remember {
            Paint().apply {
                textAlign = Paint.Align.CENTER
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            }
        }
    val axisPaint =
        remember {
            Paint().apply {
                textAlign = Paint.Align.CENTER
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            }
        }
    val overlayPaint =
        remember {
            Paint().apply {
                textAlign = Paint.Align.CENTER
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            }
        }
    // Row-major lookup of cells by position; cells outside the pattern bounds are skipped.
    val cellGrid =
        remember(pattern) {
            // Cell (x, y) sits at index y * width + x; with width 10, cell (3, 2) lands at 23, and
            // positions with no cell stay null.
            val grid = arrayOfNulls<BeadCell>(pattern.width * pattern.height)
            for (cell in pattern.pixels) {
                if (cell.x in 0 until pattern.width && cell.y in 0 until pattern.height) {
                    // When two cells share a position, the later one in pattern.pixels wins.
                    grid[cell.y * pattern.width + cell.x] = cell
                }
            }
            grid
        }
    // The preview stays null until renderPatternPreview returns, and the producer restarts
    // whenever the pattern changes.
    val preview =
        produceState<ImageBitmap?>(initialValue = null, pattern) {
            value = renderPatternPreview(pattern)
        }
    // The alpha swings from 0.35 to 1 over 560 ms, then reverses, forever.
    val crosshairAlpha =
        rememberInfiniteTransition(label = "slice_crosshair").animateFloat(
            initialValue = 0.35f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(tween(durationMillis = 560), RepeatMode.Reverse),
            label = "slice_crosshair_alpha",
        )

    BoxWithConstraints(modifier = modifier, contentAlignment = Alignment.Center) {
        SlicePatternCanvasContent(
            pattern,
            baseScale,
            lockViewport,
            scale,
            offsetX,
            offsetY,
            dimOthers,
            crosshair,
            fitToWindow,
            items,
            viewConfiguration,
            overlayPaint,
            preview,
            highlightIndex,
            showCrosshair,
            crosshairAlpha,
            showGrid,
            cellPaint,
            showCodes,
            showRuler,
            axisPaint,
            cellGrid,
            selectedColors,
            0,
            0,
            pressedCells,
            gesturePoints,
            palette,
        )
    }
}

@Composable
fun SliceWorkflowScreen(
    workId: Long,
    modifier: Modifier,
    loadingContent: @Composable () -> Unit = {},
    content: @Composable (BeadPattern, Boolean) -> Unit,
) {
    val context = LocalContext.current
    val viewModel: SliceWorkflowViewModel = viewModel()
    // Loading reruns only when workId changes; a new context alone does not trigger it.
    LaunchedEffect(workId) {
        viewModel.load(workId, context)
    }
    Box(modifier = modifier.fillMaxSize()) {
        val isLoading by viewModel.isLoading
        val errorMessage by viewModel.errorMessage
        val pattern by viewModel.beadPattern
        // The loading content shows while loading and also after loading if neither a pattern nor
        // an error has been set.
        if (!isLoading && (pattern != null || errorMessage != null)) {
            // An error takes precedence, so a pattern is ignored while any error message is
            // present.
            if (errorMessage != null) {
                CenteredMessage(
                    errorMessage ?: "\u56fe\u7eb8\u52a0\u8f7d\u5931\u8d25",
                    modifier = Modifier.fillMaxSize(),
                )
            } else if (pattern != null) {
                // The flag is true unless workData exists and its allowRemix is explicitly false;
                // a null workData or a null allowRemix both give true.
                content(pattern!!, viewModel.workData.value?.allowRemix != false)
            }
        } else {
            loadingContent()
        }
    }
}

/**
 * The +1 skips the one-cell margin: position (0, 0) with cell size 20 and origin (5, 5) maps to
 * (25, 25).
 */
fun toCanvasOffset(originX: Float, scaledCellSize: Float, originY: Float, gridPosition: Pair<Float, Float>): Offset =
    Offset((gridPosition.first + 1f) * scaledCellSize + originX, (gridPosition.second + 1f) * scaledCellSize + originY)

/**
 * Blank input or "none" gives an empty list, and tokens that are not plain integers are dropped,
 * so "1,x,3" gives [1, 3] and " 2" is dropped because of its space.
 */
fun parseIntList(raw: String): List<Int> =
    raw
        .takeIf { it.isNotBlank() && it != "none" }
        ?.split(",")
        ?.mapNotNull(String::toIntOrNull)
        .orEmpty()

// Splits the columns into inclusive ranges, cutting after each valid separator column.
fun buildRanges(
    columnCount: Int,
    separatorAfterColumns: List<Int>,
): List<Pair<Int, Int>> {
    // A non-positive column count still yields one range, (0, 0).
    if (columnCount <= 0) {
        return listOf(Pair(0, 0))
    }
    val ranges = mutableListOf<Pair<Int, Int>>()
    var start = 0
    // Only cuts in 0..columnCount-2 are kept, since a cut after the last column would leave an
    // empty range. With 10 columns and [7, 3, 3, 9], 9 is dropped and the result is (0,3), (4,7),
    // (8,9).
    separatorAfterColumns
        .filter { it in 0..<(columnCount - 1) }
        .distinct()
        .sorted()
        .forEach { separatorAfter ->
            ranges += Pair(start, separatorAfter)
            start = separatorAfter + 1
        }
    ranges += Pair(start, columnCount - 1)
    return ranges
}

fun snapToGrid(
    cellSize: Float,
    value: Float,
): Float {
    // The negated comparison also catches NaN, not only zero and negative sizes, and returns the
    // value unsnapped.
    if (!(cellSize > 0f)) return value
    // With cell size 32, a value of 50 gives 1.5625, which rounds to 2 and returns 64.
    return kotlin.math.round(value / cellSize) * cellSize
}

fun clampOffset(
    fitToWindow: Boolean,
    widthCells: Int,
    heightCells: Int,
    offsetX: Float,
    offsetY: Float,
    scale: Float,
    containerWidth: Float,
    containerHeight: Float,
): Pair<Float, Float> {
    // The stage includes the one-cell margin on both sides, hence the + 2.
    val stageWidth = (widthCells + 2) * 32f * scale
    val stageHeight = (heightCells + 2) * 32f * scale
    if (!fitToWindow) {
        return PixelGridRenderer.clampOffset(offsetX, offsetY, containerWidth, containerHeight, stageWidth, stageHeight)
    }

    // Fit mode works in centered coordinates. When the stage is wider than the container,
    // maxOffsetX is negative and centerX is half of it.
    val maxOffsetX = containerWidth - stageWidth
    val maxOffsetY = containerHeight - stageHeight
    val centerX = maxOffsetX / 2f
    val centerY = maxOffsetY / 2f
    val cellStep = 32f * scale
    val snappedOffsetX = snapToGrid(cellStep, offsetX + centerX)
    val snappedOffsetY = snapToGrid(cellStep, offsetY + centerY)

    val nextOffsetX =
        when {
            stageWidth <= containerWidth -> snapToGrid(cellStep, centerX)
            // Positions within half a pixel of either edge pin exactly to that edge instead of
            // snapping, so a fully scrolled stage stays flush.
            offsetX + centerX <= maxOffsetX + 0.5f -> maxOffsetX
            offsetX + centerX >= -0.5f -> 0f
            else -> MathUtils.clamp(snappedOffsetX, maxOffsetX, 0f)
        }
    val nextOffsetY =
        when {
            stageHeight <= containerHeight -> snapToGrid(cellStep, centerY)
            offsetY + centerY <= maxOffsetY + 0.5f -> maxOffsetY
            offsetY + centerY >= -0.5f -> 0f
            else -> MathUtils.clamp(snappedOffsetY, maxOffsetY, 0f)
        }

    // The center shift is removed again. For a 1000 container, a 1200 stage and scale 1, offset 0
    // becomes -100, snaps to -96, and returns 4.
    return Pair(nextOffsetX - centerX, nextOffsetY - centerY)
}

fun resolveScale(
    fitToWindow: Boolean,
    widthCells: Int,
    containerWidth: Float,
    scaleState: MutableFloatState,
): Float {
    if (!fitToWindow) {
        return scaleState.floatValue.coerceAtLeast(0.1f)
    }
    // The fit scale makes the grid, without margins, 92% of the container width; with no cells or
    // no width it falls back to 1.12.
    val fitScale =
        if (widthCells > 0 && containerWidth > 0f) containerWidth / (widthCells * 32f) * 0.92f else 1.12f
    // The result never drops below the current scale or 1.12, and is capped at 10. For 40 cells in
    // 1080 width, the fit scale is about 0.78, so a state of 1 returns 1.12.
    return maxOf(scaleState.floatValue, maxOf(1.12f, fitScale)).coerceAtMost(10f)
}

// Bounds of the visible grid area, keeping one cell of margin inside the container.
fun frameBounds(
    columns: Int,
    originX: Float,
    originY: Float,
    rows: Int,
    cellSize: Float,
    containerWidth: Float,
    containerHeight: Float,
): FrameBounds {
    val contentRight = columns * cellSize + originX
    val contentBottom = rows * cellSize + originY
    // Keeping maxX and maxY one cell short of the container leaves a cell of margin on the right
    // and bottom.
    val maxX = (containerWidth - cellSize).coerceAtLeast(0f)
    val maxY = (containerHeight - cellSize).coerceAtLeast(0f)
    // An origin within the first cell pins the frame to the container edge. Otherwise the frame
    // starts one cell before the origin, capped at maxX.
    val frameLeft = if (originX <= cellSize) 0f else (originX - cellSize).coerceAtMost(maxX)
    val frameTop = if (originY <= cellSize) 0f else (originY - cellSize).coerceAtMost(maxY)
    val left = frameLeft + cellSize
    val minRight = left.coerceAtMost(maxX)
    val top = frameTop + cellSize
    val minBottom = top.coerceAtMost(maxY)
    // When content reaches the margin, the right edge snaps to the last whole visible column, at
    // least one. With maxX 500, originX 40 and cell 30, floor(460.5 / 30) is 15, giving 490.
    val right =
        if (contentRight >= maxX - 0.5f) {
            val visibleColumns = kotlin.math.floor((maxX - originX + 0.5f) / cellSize).toInt()
            MathUtils.clamp(visibleColumns.coerceAtLeast(1) * cellSize + originX, minRight, maxX)
        } else {
            MathUtils.clamp(contentRight, minRight, maxX)
        }
    val bottom =
        if (contentBottom >= maxY - 0.5f) {
            val visibleRows = kotlin.math.floor((maxY - originY + 0.5f) / cellSize).toInt()
            MathUtils.clamp(visibleRows.coerceAtLeast(1) * cellSize + originY, minBottom, maxY)
        } else {
            MathUtils.clamp(contentBottom, minBottom, maxY)
        }
    return FrameBounds(left, top, right, bottom)
}

fun luminance(color: Int): Float {
    // The channels are scaled to 0..1 and weighted with the Rec. 601 luma weights, so the result
    // lies in 0..1 and alpha is ignored.
    val red = android.graphics.Color.red(color) / 255f
    val green = android.graphics.Color.green(color) / 255f
    val blue = android.graphics.Color.blue(color) / 255f
    return 0.299f * red + 0.587f * green + 0.114f * blue
}

fun DrawScope.drawPanel(
    panelSize: Float,
    offsetX: Float,
    offsetY: Float,
) {
    // A near-opaque white square is drawn, then a 1-pixel outline in the theme line color over the
    // same area.
    drawRect(
        color = Color.White.copy(alpha = 0.96f),
        topLeft = Offset(offsetX, offsetY),
        size = Size(panelSize, panelSize),
    )
    drawRect(
        color = ThemeColors.lineColor().copy(alpha = 0.35f),
        topLeft = Offset(offsetX, offsetY),
        size = Size(panelSize, panelSize),
        style = Stroke(width = 1f),
    )
}

fun DrawScope.drawCenteredText(
    fontMetrics: Paint.FontMetrics,
    paint: Paint,
    offsetX: Float,
    offsetY: Float,
    panelWidth: Float,
    panelHeight: Float,
    text: String,
) {
    drawRect(
        color = Color.White.copy(alpha = 0.92f),
        topLeft = Offset(offsetX, offsetY),
        size = Size(panelWidth, panelHeight),
    )
    drawRect(
        color = ThemeColors.lineColor().copy(alpha = 0.35f),
        topLeft = Offset(offsetX, offsetY),
        size = Size(panelWidth, panelHeight),
        style = Stroke(width = 1f),
    )
    // Ascent is negative and descent positive, so subtracting their average centers the glyph box
    // on the panel's midline.
    val baseline =
        offsetY + panelHeight / 2f - (fontMetrics.ascent + fontMetrics.descent) / 2f
    // The x passed is the panel center, so the text is horizontally centered only when the paint
    // uses Align.CENTER, as all three paints above do.
    drawContext.canvas.nativeCanvas.drawText(text, offsetX + panelWidth / 2f, baseline, paint)
}
