package unnamed

import android.graphics.Bitmap
import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanbevik.pindou.success.data.Coordinate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// What SlicePatternCanvas (SliceWorkflowKt.kt) and SliceWorkflowScreen need beside it: the
// frame its frameBounds returns, the pattern rendered one pixel per cell, the centred message
// of a failed load, and the canvas body. The body draws the board the way PixelGridDrawer does
// (PixelGridRenderer's grid with its one-cell ruler margin, the pattern image stretched over the
// cells, codes on large cells), then the slices (blocks) over it and the crosshair; its
// placement goes through SliceWorkflowKt's resolveScale, clampOffset and toCanvasOffset.

/** The visible frame of the grid inside its container, in canvas pixels. */
data class FrameBounds(val left: Float, val top: Float, val right: Float, val bottom: Float)

/** A message centred in the space it is given. */
@Composable
fun CenteredMessage(message: String, modifier: Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Text(
            text = message,
            modifier = Modifier.padding(24.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
}

/** The pattern as an image of one pixel per cell; cells without a bead stay transparent. */
suspend fun renderPatternPreview(pattern: BeadPattern): ImageBitmap = withContext(Dispatchers.Default) {
    val width = pattern.width.coerceAtLeast(1)
    val height = pattern.height.coerceAtLeast(1)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    for (cell in pattern.pixels) {
        if (cell.x in 0 until width && cell.y in 0 until height) {
            bitmap.setPixel(cell.x, cell.y, Color(cell.color.toULong()).toArgb())
        }
    }
    bitmap.asImageBitmap()
}

/**
 * The canvas of SlicePatternCanvas. [items] are the slices (Block); [highlightIndex] is the id
 * of the slice drawn strongest, and with [dimOthers] everything outside the highlighted slices is
 * veiled. A non-empty [selectedColors] fades the codes of other colours. [crosshair] marks a cell
 * (blinking with [crosshairAlpha] when [showCrosshair]). With [lockViewport] the board takes no
 * gestures; otherwise it pans and pinches. [viewConfiguration], [columnOffset], [rowOffset],
 * [pressedCells] and [gesturePoints] are handed on by SlicePatternCanvas but not read here: what
 * the lost body did with them is not known.
 */
@Composable
fun BoxWithConstraintsScope.SlicePatternCanvasContent(
    pattern: BeadPattern,
    baseScale: MutableFloatState,
    lockViewport: Boolean,
    scale: MutableFloatState,
    offsetX: MutableFloatState,
    offsetY: MutableFloatState,
    dimOthers: Boolean,
    crosshair: Coordinate?,
    fitToWindow: Boolean,
    items: List<Any>,
    viewConfiguration: ViewConfiguration,
    overlayPaint: Paint,
    preview: State<ImageBitmap?>,
    highlightIndex: Int?,
    showCrosshair: Boolean,
    crosshairAlpha: State<Float>,
    showGrid: Boolean,
    cellPaint: Paint,
    showCodes: Boolean,
    showRuler: Boolean,
    axisPaint: Paint,
    cellGrid: Array<BeadCell?>,
    selectedColors: Set<String>,
    columnOffset: Int,
    rowOffset: Int,
    pressedCells: MutableState<Set<Int>>,
    gesturePoints: MutableState<List<Offset>>,
    palette: List<Color>,
) {
    val columns = pattern.width.coerceAtLeast(1)
    val rows = pattern.height.coerceAtLeast(1)
    val containerWidth = constraints.maxWidth.toFloat()
    val containerHeight = constraints.maxHeight.toFloat()
    // The whole board fits the container on first show and whenever its size changes.
    LaunchedEffect(columns, rows, containerWidth, containerHeight) {
        baseScale.floatValue = PixelGridRenderer.computeFitScale(containerWidth, containerHeight, columns, rows, 32f, true, 0x40)
        scale.floatValue = baseScale.floatValue
        offsetX.floatValue = 0f
        offsetY.floatValue = 0f
    }
    val gestures = if (lockViewport) {
        Modifier
    } else {
        Modifier.pointerInput(columns, rows, fitToWindow) {
            detectTransformGestures { _, pan, zoom, _ ->
                val nextScale = (scale.floatValue * zoom).coerceIn(0.1f, 10f)
                scale.floatValue = nextScale
                val clamped = clampOffset(
                    fitToWindow, columns, rows, offsetX.floatValue + pan.x, offsetY.floatValue + pan.y,
                    nextScale, size.width.toFloat(), size.height.toFloat()
                )
                offsetX.floatValue = clamped.first
                offsetY.floatValue = clamped.second
            }
        }
    }
    Canvas(modifier = Modifier.fillMaxSize().then(gestures)) {
        val boardScale = resolveScale(fitToWindow, columns, size.width, scale)
        val cellPx = 32f * boardScale
        val offset = clampOffset(fitToWindow, columns, rows, offsetX.floatValue, offsetY.floatValue, boardScale, size.width, size.height)
        val origin = PixelGridRenderer.centerOffset(
            size.width, size.height,
            PixelGridRenderer.totalSpan(columns, 32f, boardScale, true),
            PixelGridRenderer.cellSpan(rows, 32f, boardScale, true),
            offset.first, offset.second
        )
        val originX = origin.first
        val originY = origin.second
        val primary = ThemeColors.primary()
        axisPaint.textSize = MathUtils.clampFloat(cellPx * 0.48f, 11f, 24f)
        if (showRuler) {
            PixelGridRenderer.drawGrid(
                this, columns, rows, originX, originY, 32f, boardScale, true, false,
                primary.copy(alpha = 0.32f), primary.copy(alpha = 0.75f), primary, Color.White,
                primary.copy(alpha = 0.18f), primary, axisPaint
            )
        } else {
            // Without the ruler the margin stays, empty, so cells keep their places.
            drawRect(Color.White, Offset(originX + cellPx, originY + cellPx), Size(columns * cellPx, rows * cellPx))
        }
        val imageTopLeft = toCanvasOffset(originX, cellPx, originY, 0f to 0f)
        preview.value?.let { image ->
            drawImage(
                image = image,
                dstOffset = IntOffset(imageTopLeft.x.toInt(), imageTopLeft.y.toInt()),
                dstSize = IntSize((columns * cellPx).toInt().coerceAtLeast(1), (rows * cellPx).toInt().coerceAtLeast(1)),
                filterQuality = FilterQuality.None
            )
        }
        if (showGrid) {
            PixelGridRenderer.drawGridLines(this, columns, rows, originX, originY, 32f, boardScale, true, primary.copy(alpha = 0.18f))
        }
        val blocks = items.filterIsInstance<Block>()
        if (dimOthers && blocks.isNotEmpty()) {
            // Veils the whole board, then clears the veil over the slices in focus.
            val focused = blocks.filter { highlightIndex == null || it.id == highlightIndex }
            val veil = Color.White.copy(alpha = 0.72f)
            val boardLeft = imageTopLeft.x
            val boardTop = imageTopLeft.y
            val boardRight = boardLeft + columns * cellPx
            val boardBottom = boardTop + rows * cellPx
            for (y in 0 until rows) {
                for (x in 0 until columns) {
                    if (focused.none { x in it.startX..it.endX && y in it.startY..it.endY }) {
                        val cellTopLeft = toCanvasOffset(originX, cellPx, originY, x.toFloat() to y.toFloat())
                        if (cellTopLeft.x < boardRight && cellTopLeft.y < boardBottom) {
                            drawRect(veil, cellTopLeft, Size(cellPx, cellPx))
                        }
                    }
                }
            }
        }
        // Codes appear only once cells are larger than at zoom 1.
        if (showCodes && cellPx > 32f) {
            cellPaint.textSize = 0.35f * cellPx
            for (y in 0 until rows) {
                for (x in 0 until columns) {
                    val cell = cellGrid.getOrNull(y * pattern.width + x) ?: continue
                    val topLeft = toCanvasOffset(originX, cellPx, originY, x.toFloat() to y.toFloat())
                    if (topLeft.x > size.width || topLeft.y > size.height || topLeft.x + cellPx < 0f || topLeft.y + cellPx < 0f) continue
                    val argb = Color(cell.color.toULong()).toArgb()
                    val textColor = if (luminance(argb) > 0.5f) android.graphics.Color.BLACK else android.graphics.Color.WHITE
                    val alpha = if (selectedColors.isEmpty() || cell.code in selectedColors) 255 else 64
                    cellPaint.color = android.graphics.Color.argb(
                        alpha,
                        android.graphics.Color.red(textColor),
                        android.graphics.Color.green(textColor),
                        android.graphics.Color.blue(textColor)
                    )
                    drawContext.canvas.nativeCanvas.drawText(
                        cell.code,
                        topLeft.x + cellPx / 2f,
                        topLeft.y + cellPx / 2f + cellPaint.textSize / 3f,
                        cellPaint
                    )
                }
            }
        }
        overlayPaint.textSize = MathUtils.clampFloat(cellPx * 0.6f, 12f, 28f)
        overlayPaint.color = android.graphics.Color.DKGRAY
        val metrics = overlayPaint.fontMetrics
        blocks.forEachIndexed { index, block ->
            val color = palette[index % palette.size]
            val topLeft = toCanvasOffset(originX, cellPx, originY, block.startX.toFloat() to block.startY.toFloat())
            val bottomRight = toCanvasOffset(originX, cellPx, originY, (block.endX + 1).toFloat() to (block.endY + 1).toFloat())
            val highlighted = highlightIndex != null && block.id == highlightIndex
            val blockSize = Size(bottomRight.x - topLeft.x, bottomRight.y - topLeft.y)
            if (!dimOthers) {
                drawRect(color.copy(alpha = if (highlighted) 0.22f else 0.1f), topLeft, blockSize)
            }
            drawRect(color, topLeft, blockSize, style = Stroke(width = if (highlighted) 5f else 3f))
            // Numbers the slice 1-based in its top-left corner.
            if (blocks.size > 1) {
                val labelSize = MathUtils.clampFloat(cellPx * 1.2f, 24f, 48f)
                drawCenteredText(metrics, overlayPaint, topLeft.x, topLeft.y, labelSize, labelSize * 0.8f, (block.id + 1).toString())
            }
        }
        if (crosshair != null) {
            val alpha = if (showCrosshair) crosshairAlpha.value else 1f
            val lineColor = primary.copy(alpha = alpha)
            val cellTopLeft = toCanvasOffset(originX, cellPx, originY, crosshair.x.toFloat() to crosshair.y.toFloat())
            val centerX = cellTopLeft.x + cellPx / 2f
            val centerY = cellTopLeft.y + cellPx / 2f
            drawLine(lineColor, Offset(imageTopLeft.x, centerY), Offset(imageTopLeft.x + columns * cellPx, centerY), strokeWidth = 2f)
            drawLine(lineColor, Offset(centerX, imageTopLeft.y), Offset(centerX, imageTopLeft.y + rows * cellPx), strokeWidth = 2f)
            drawRect(lineColor, cellTopLeft, Size(cellPx, cellPx), style = Stroke(width = 4f))
        }
    }
}
