/*
 * Lays a square grid over an image loaded from a content URI, lets the user align it by pinching
 * and dragging, and then samples one pixel from the centre of each cell to build a small pattern
 * bitmap. PixelGridAlignScreen holds all the state: the image, the column count, the cell size,
 * and the grid offsets measured in image pixels. It passes these values down to
 * PixelGridAlignViewport, which draws them and reports drags back as offset deltas.
 * GridAlignSettings writes the count and cell size through the same state holders.
 * CircularTailProgressSlider draws a custom track over an invisible Material Slider, and
 * checkBlack picks a readable colour for the text drawn on it.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Draws the track and thumb itself on a Canvas, then stacks a Material Slider on top with every
 * colour transparent. The Slider still handles dragging and reports values, but only the Canvas
 * drawing is visible. Both children fill the same 36dp box, and the Slider is declared last so it
 * sits above the Canvas and receives the touches.
 */
@Composable
fun CircularTailProgressSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    range: ClosedFloatingPointRange<Float>,
    activeTrackColor: Color,
    thumbColor: Color,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onValueChangeFinished: () -> Unit = {},
) {
    // When disabled, the filled track and the start dot turn translucent gray, while the thumb
    // keeps its own colour at reduced alpha.
    val trackColor = if (enabled) {
        activeTrackColor
    } else {
        Color.Gray.copy(alpha = 0.45f)
    }

    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .height(36.dp),
        contentAlignment = Alignment.Center
    ) {
        // The thumb centre moves from thumbRadiusPx at progress 0 to sliderEnd at progress 1, so
        // it never crosses either edge. For example, width 300px with a 20px radius gives
        // sliderEnd 280, and a value halfway through the range gives thumbX 20 + 260 × 0.5 = 150.
        // coerceAtLeast keeps sliderEnd no smaller than the start when the box is narrower than
        // two radii.
        val width = constraints.maxWidth.toFloat()
        val thumbRadiusPx = with(LocalDensity.current) { 10.dp.toPx() }
        val sliderEnd = (width - thumbRadiusPx).coerceAtLeast(thumbRadiusPx)
        // A zero or reversed range falls back to a span of 1, so the division never sees zero.
        // Values outside the range clamp progress into 0..1.
        val rangeSize = (range.endInclusive - range.start).takeIf { it > 0f } ?: 1f
        val progress = ((value - range.start) / rangeSize).coerceIn(0f, 1f)
        val thumbX = thumbRadiusPx + (sliderEnd - thumbRadiusPx) * progress

        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(36.dp)
        ) {
            val centerY = size.height / 2f
            val startX = thumbRadiusPx
            val trackHeight = 6.dp.toPx()
            val halfTrack = trackHeight / 2f

            // The faint full-length track is drawn first, then the filled part from the start to
            // the thumb, clamped at zero width. A corner radius far larger than half the height
            // gives fully rounded ends.
            drawRoundRect(
                color = Color.Gray.copy(alpha = 0.25f),
                topLeft = Offset(startX, centerY - halfTrack),
                size = Size(sliderEnd - startX, trackHeight),
                cornerRadius = CornerRadius(999f, 999f)
            )
            drawRoundRect(
                color = trackColor,
                topLeft = Offset(startX, centerY - halfTrack),
                size = Size((thumbX - startX).coerceAtLeast(0f), trackHeight),
                cornerRadius = CornerRadius(999f, 999f)
            )

            // Small dot marking where the track starts, in the fill colour.
            val anchorRadius = 4.dp.toPx()
            drawCircle(
                color = trackColor,
                radius = anchorRadius,
                center = Offset(startX, centerY)
            )

            // A white disc of radius 9 under the coloured disc of radius 8 leaves a one-pixel ring
            // around the thumb. These radii are raw pixels, not dp.
            drawCircle(
                color = Color.White.copy(alpha = 0.9f),
                radius = 9f,
                center = Offset(thumbX, centerY)
            )
            drawCircle(
                color = if (enabled) thumbColor else thumbColor.copy(alpha = 0.45f),
                radius = 8f,
                center = Offset(thumbX, centerY)
            )
        }

        // Keeps no value of its own: the caller must feed each reported value back in through
        // value for the drawn thumb to move.
        Slider(
            value = value,
            onValueChange = onValueChange,
            onValueChangeFinished = onValueChangeFinished,
            enabled = enabled,
            valueRange = range,
            modifier = Modifier.fillMaxWidth(),
            colors = SliderDefaults.colors(
                thumbColor = Color.Transparent,
                activeTrackColor = Color.Transparent,
                inactiveTrackColor = Color.Transparent,
                activeTickColor = Color.Transparent,
                inactiveTickColor = Color.Transparent,
                disabledThumbColor = Color.Transparent,
                disabledActiveTrackColor = Color.Transparent,
                disabledInactiveTrackColor = Color.Transparent,
                disabledActiveTickColor = Color.Transparent,
                disabledInactiveTickColor = Color.Transparent
            )
        )
    }
}

/**
 * Owns the image and grid state and wires it together. The imagePath effect loads the bitmap; the
 * bitmap effect then fits the grid to it. The viewport and settings panel edit the offsets, count
 * and cell size, and the check button samples them into the result.
 */
@Composable
fun PixelGridAlignScreen(
    onBack: () -> Unit,
    modifier: Modifier,
    imagePath: String,
    onGenerated: (Bitmap) -> Unit,
    onSave: (Bitmap) -> Unit,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Null until a load finishes, and null again when decoding fails. Every action that needs the
    // image checks it first.
    val bitmap = remember { mutableStateOf<Bitmap?>(null) }
    val currentPath = remember { mutableStateOf(imagePath) }
    val imageWidth = remember { mutableIntStateOf(0) }
    val imageHeight = remember { mutableIntStateOf(0) }
    // Reset to 1 on each load. Values above 1 enlarge the generated pattern by that factor.
    val pixelScale = remember { mutableIntStateOf(1) }
    val isGenerating = remember { mutableStateOf(false) }

    // Reload the source image whenever the path changes
    LaunchedEffect(imagePath) {
        currentPath.value = imagePath
        // Decoding runs on the IO dispatcher. runCatching turns any exception thrown while opening
        // or decoding into null, and a null stream or undecodable data also gives null. A failed
        // load therefore clears the image and zeroes the sizes instead of throwing.
        val loaded = withContext(Dispatchers.IO) {
            runCatching {
                context.contentResolver.openInputStream(Uri.parse(imagePath))?.use { BitmapFactory.decodeStream(it) }
            }.getOrNull()
        }
        bitmap.value = loaded
        imageWidth.intValue = loaded?.width ?: 0
        imageHeight.intValue = loaded?.height ?: 0
        pixelScale.intValue = 1
    }

    // Starts at 32 columns. The starting cell size only applies until an image loads, after which
    // it becomes image width divided by the count.
    val gridCount = remember { mutableIntStateOf(32) }
    val cellSize = remember { mutableFloatStateOf(8.75f) }
    val showGridSettings = remember { mutableStateOf(false) }
    // Offsets are in image pixels. The viewport divides each pan by its drawing scale before
    // reporting it and multiplies back when drawing, and the sampler adds the offsets directly to
    // image coordinates.
    val offsetX = remember { mutableFloatStateOf(0f) }
    val offsetY = remember { mutableFloatStateOf(0f) }
    val lineColor = remember { mutableStateOf(Color(0xFF2EC4B6)) }
    val dashedLines = remember { mutableStateOf(false) }
    val lineWidth = remember { mutableFloatStateOf(1.5f) }
    // Set while the column count rewrites the cell size, so the cell-size handler leaves the count alone.
    val gridSyncing = remember { mutableStateOf(false) }

    // Fit the grid to a freshly loaded image
    LaunchedEffect(bitmap.value) {
        // Keyed on the bitmap instance, so this runs once per new load. A 280px-wide image with 32
        // columns gives 280 / 32 = 8.75. The offsets go back to 0 so the grid starts at the
        // image's top-left corner.
        val current = bitmap.value ?: return@LaunchedEffect
        if (gridCount.intValue > 0) {
            cellSize.floatValue = current.width.toFloat() / gridCount.intValue
        }
        offsetX.floatValue = 0f
        offsetY.floatValue = 0f
    }

    Scaffold(
        topBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .padding(horizontal = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
                IconButton(
                    onClick = {
                        val source = bitmap.value
                        if (source != null) {
                            // Reads every input before launching, so sampling works on a snapshot
                            // even if the sliders or the pan change while it runs.
                            val count = gridCount.intValue
                            val step = cellSize.floatValue
                            val startX = offsetX.floatValue
                            val startY = offsetY.floatValue
                            val scaleFactor = pixelScale.intValue
                            coroutineScope.launch {
                                isGenerating.value = true
                                // Sample the centre of each grid cell into one pixel
                                val pattern = withContext(Dispatchers.Default) {
                                    val grid = Bitmap.createBitmap(count, count, Bitmap.Config.ARGB_8888)
                                    for (row in 0 until count) {
                                        for (col in 0 until count) {
                                            val x = (startX + (col + 0.5f) * step).toInt().coerceIn(0, source.width - 1)
                                            val y = (startY + (row + 0.5f) * step).toInt().coerceIn(0, source.height - 1)
                                            grid.setPixel(col, row, source.getPixel(x, y))
                                        }
                                    }
                                    // With filtering off, enlarging copies pixels as hard squares.
                                    // For example, 32 cells at scale 4 give 128 × 128.
                                    if (scaleFactor > 1) {
                                        Bitmap.createScaledBitmap(grid, count * scaleFactor, count * scaleFactor, false)
                                    } else {
                                        grid
                                    }
                                }
                                // Cleared once withContext returns to the launching context. While
                                // it is set, the button stays disabled, so two runs cannot
                                // overlap.
                                isGenerating.value = false
                                onGenerated(pattern)
                            }
                        }
                    },
                    enabled = bitmap.value != null && !isGenerating.value && gridCount.intValue > 0
                ) {
                    Icon(Icons.Filled.Check, contentDescription = null)
                }
            }
        }
    ) { innerPadding ->
        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            // The viewport receives plain values and one callback. Pan deltas accumulate here, so
            // the drawn grid and the sampler read the same offsets.
            PixelGridAlignViewport(
                bitmap = bitmap.value,
                gridCount = gridCount.intValue,
                cellSize = cellSize.floatValue,
                offsetX = offsetX.floatValue,
                offsetY = offsetY.floatValue,
                onOffsetChange = { dx, dy ->
                    offsetX.floatValue += dx
                    offsetY.floatValue += dy
                },
                gridColor = lineColor.value,
                dashed = dashedLines.value,
                lineWidth = lineWidth.floatValue,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            )
            Row(
                modifier = Modifier.padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The first switch shows the settings panel. The second switch appears only while
                // the panel is open and toggles dashed grid lines.
                Switch(checked = showGridSettings.value, onCheckedChange = { showGridSettings.value = it })
                if (showGridSettings.value) {
                    Switch(checked = dashedLines.value, onCheckedChange = { dashedLines.value = it })
                }
            }
            if (showGridSettings.value) {
                // Passes the state holders themselves, so the panel writes gridCount and cellSize
                // directly. Its two handlers share the gridSyncing flag.
                GridAlignSettings(gridSyncing, cellSize, bitmap, gridCount)
            }
        }
    }
    // Declared after the Scaffold, so it draws above the screen while isGenerating is set.
    RechargeProgressOverlay(isGenerating.value, "\u6b63\u5728\u751f\u6210\u50cf\u7d20\u56fe\u7eb8...")
}

/**
 * Draws the image centred and scaled to fit the box, times a local zoom factor. Grid lines sit on
 * top, starting at the offsets and spaced cellSize image pixels apart. Pinch changes the zoom,
 * which stays here, and drag is converted to image pixels and reported through onOffsetChange.
 */
@Composable
fun PixelGridAlignViewport(
    bitmap: Bitmap?,
    gridCount: Int,
    cellSize: Float,
    offsetX: Float,
    offsetY: Float,
    onOffsetChange: (Float, Float) -> Unit,
    gridColor: Color,
    dashed: Boolean,
    lineWidth: Float,
    modifier: Modifier,
) {
    // Keyed on the bitmap, so the zoom returns to 1 for each new image. Each pinch multiplies it
    // by the gesture's zoom factor.
    val scale = remember(bitmap) { mutableFloatStateOf(1f) }
    // Filled by onSizeChanged, because the gesture block runs outside composition and needs the
    // box size to compute the fit scale.
    val viewportSize = remember { mutableStateOf(IntSize.Zero) }
    // The gesture block restarts only when the bitmap changes, so it reads the callback through
    // its holder and scale straight from its state to get their latest values.
    val currentOnOffsetChange = rememberUpdatedState(onOffsetChange)
    // Wraps each bitmap once, rather than on every frame.
    val imageBitmap = remember(bitmap) { bitmap?.asImageBitmap() }
    // Dashes are 5px drawn and 5px skipped; null draws solid lines.
    val pathEffect = remember(dashed) {
        if (dashed) PathEffect.dashPathEffect(floatArrayOf(5f, 5f), 0f) else null
    }
    val lineColor = remember(gridColor) { gridColor.copy(alpha = 0.45f) }

    Box(
        modifier = modifier
            .background(Color.White)
            .clipToBounds()
            .onSizeChanged { viewportSize.value = it }
            .pointerInput(bitmap) {
                // Keyed on the bitmap, so the gesture block restarts with each new image and does
                // nothing while there is none.
                if (bitmap == null) return@pointerInput
                // The zoom is updated before the fit scale is computed, so each pan uses the new
                // zoom. For a 1080 × 1500 box and a 280 × 280 image, the base fit is min(3.857,
                // 5.357) = 3.857. At zoom 2 that becomes 7.714, so a 77px drag moves the grid
                // about 10 image pixels. The fit > 0 check skips pans that arrive before the box
                // has been measured.
                detectTransformGestures { _, pan, zoom, _ ->
                    scale.floatValue *= zoom
                    val viewport = viewportSize.value
                    val fit = min(
                        viewport.width.toFloat() / bitmap.width,
                        viewport.height.toFloat() / bitmap.height
                    ) * scale.floatValue
                    // Convert the drag from screen pixels into image pixels
                    if (fit > 0f) {
                        currentOnOffsetChange.value(pan.x / fit, pan.y / fit)
                    }
                }
            }
    ) {
        if (bitmap != null && imageBitmap != null) {
            BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
                // Uses the same min-of-ratios fit as the gesture code and the same box size, so
                // screen-to-image conversion matches what is drawn.
                val baseScale = min(
                    constraints.maxWidth.toFloat() / bitmap.width,
                    constraints.maxHeight.toFloat() / bitmap.height
                )
                val drawScale = baseScale * scale.floatValue
                Canvas(modifier = Modifier.fillMaxSize()) {
                    // Centres the image. Once the zoomed image is larger than the box, left and
                    // top go negative and clipToBounds crops the overflow. FilterQuality.None
                    // keeps image pixels sharp.
                    val drawWidth = bitmap.width * drawScale
                    val drawHeight = bitmap.height * drawScale
                    val left = (size.width - drawWidth) / 2f
                    val top = (size.height - drawHeight) / 2f
                    drawImage(
                        image = imageBitmap,
                        dstOffset = IntOffset(left.roundToInt(), top.roundToInt()),
                        dstSize = IntSize(drawWidth.roundToInt(), drawHeight.roundToInt()),
                        filterQuality = FilterQuality.None
                    )
                    // Vertical lines start at left plus the scaled X offset and step right until
                    // they pass the image's right edge; horizontal lines do the same downwards.
                    // The first line marks where the sampler's first cell begins. Lines cover the
                    // whole image whatever gridCount is, while the sampler stops after gridCount
                    // cells. The step > 0 check keeps the while loops from never advancing.
                    val step = cellSize * drawScale
                    if (step > 0f) {
                        var x = left + offsetX * drawScale
                        while (x <= left + drawWidth) {
                            drawLine(
                                color = lineColor,
                                start = Offset(x, top),
                                end = Offset(x, top + drawHeight),
                                strokeWidth = lineWidth,
                                pathEffect = pathEffect
                            )
                            x += step
                        }
                        var y = top + offsetY * drawScale
                        while (y <= top + drawHeight) {
                            drawLine(
                                color = lineColor,
                                start = Offset(left, y),
                                end = Offset(left + drawWidth, y),
                                strokeWidth = lineWidth,
                                pathEffect = pathEffect
                            )
                            y += step
                        }
                    }
                }
            }
        } else {
            // Placeholder shown while there is no image.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "\u8bf7\u5148\u4ece\u5de5\u5177\u680f\u5bfc\u5165\u50cf\u7d20\u56fe\u7eb8",
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.55f),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
        // Badge in the bottom-left corner showing the count and the offsets, each offset truncated
        // toward zero.
        Box(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(8.dp)
                .background(Color.Black.copy(alpha = 0.7f), RoundedCornerShape(6.dp))
                .padding(horizontal = 8.dp, vertical = 4.dp)
        ) {
            Text(
                text = "\u7f51\u683c\u6570: ${gridCount}x$gridCount | \u4f4d\u79fb: (${offsetX.toInt()}x, ${offsetY.toInt()}y)",
                color = Color.White,
                fontSize = 9.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * The grid settings: 网格列数 (8 to 256) sets the cell size to the image width over the count, and
 * 单元格大小 (up to the image width, 32 without an image) sets the count from the cell size. The
 * − and ＋ buttons step the count by 1 and the cell size by 0.01.
 */
@Composable
fun GridAlignSettings(syncing: MutableState<Boolean>, cellSize: MutableFloatState, bitmap: MutableState<Bitmap?>, gridCount: MutableIntState) {
    // Each handler is created once, on first composition, and keeps the holders it was given then.
    // The two get the same syncing flag, with the roles of cellSize and gridCount swapped.
    @Suppress("UNCHECKED_CAST")
    val onCountChange = remember { ImageScaleHandler(syncing, gridCount, bitmap, cellSize) as (Float) -> Unit }
    @Suppress("UNCHECKED_CAST")
    val onCellSizeChange = remember { ImageScaleHandler(syncing, cellSize, bitmap, gridCount) as (Float) -> Unit }
    // Top of the cell-size range: the image width, at least 1, or 32 without an image. A 280px
    // image gives 0.01..280.
    val maxCellSize = bitmap.value?.width?.toFloat()?.coerceAtLeast(1f) ?: 32f
    Column(
        modifier = Modifier.padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The count row's buttons send count ± 1 as a Float to the same handler the slider uses,
        // with no clamping here. The cell-size buttons, by contrast, clamp into 0.01..maxCellSize
        // before calling their handler.
        GridAlignRow("\u7f51\u683c\u5217\u6570", gridCount.intValue.toFloat(), gridCount.intValue.toString(), 8f..256f, ThemeColors.primary(),
            onCountChange, { onCountChange(gridCount.intValue - 1f) }, { onCountChange(gridCount.intValue + 1f) })
        // Shows the cell size with two decimals, formatted in the default locale.
        GridAlignRow("\u5355\u5143\u683c\u5927\u5c0f", cellSize.floatValue, String.format("%.2f", cellSize.floatValue), 0.01f..maxCellSize, ThemeColors.secondary(),
            onCellSizeChange,
            { onCellSizeChange((cellSize.floatValue - 0.01f).coerceIn(0.01f, maxCellSize)) },
            { onCellSizeChange((cellSize.floatValue + 0.01f).coerceIn(0.01f, maxCellSize)) })
    }
}

/**
 * One settings row: a fixed-width label, a slider with its value text centred over it, and a pair
 * of round step buttons.
 */
@Composable
private fun GridAlignRow(
    label: String,
    value: Float,
    valueText: String,
    range: ClosedFloatingPointRange<Float>,
    color: Color,
    onValueChange: (Float) -> Unit,
    onMinus: () -> Unit,
    onPlus: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = label, fontSize = 13.sp, fontWeight = FontWeight.Bold, modifier = Modifier.width(76.dp), color = MaterialTheme.colorScheme.onSurface)
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
            // The thumb uses the row colour at 20% alpha.
            CircularTailProgressSlider(value, onValueChange, range, color, color.copy(alpha = 0.2f))
            // The text sits at the slider's midpoint, so its colour comes from checkBlack to stay
            // readable against whatever lies under it there.
            Text(
                text = valueText,
                fontSize = 12.sp,
                fontWeight = FontWeight.ExtraBold,
                color = checkBlack(value, range, color, color.copy(alpha = 0.2f), MaterialTheme.colorScheme.surface)
            )
        }
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
            // Builds both buttons from sign and action pairs. The minus sign is drawn slightly
            // smaller than the plus.
            listOf("\u2014" to onMinus, "\uff0b" to onPlus).forEach { (sign, onClick) ->
                Box(
                    modifier = Modifier.size(32.dp).clip(CircleShape).background(color.copy(alpha = 0.12f)).clickable(onClick = onClick),
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = sign, color = color, fontSize = if (sign == "\u2014") 11.sp else 12.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}

/**
 * Picks black or white for text centred on a CircularTailProgressSlider. When the value is at
 * least halfway through the range, the filled track reaches the centre, so the active colour lies
 * under the text; otherwise the thumb colour is used. That colour is composited over the surface
 * because it may be translucent. Range 8..256 with value 132 gives fraction 124 / 248 = 0.5, so
 * the active colour is used. A zero or reversed span counts as fraction 0.
 */
fun checkBlack(active: Float, range: ClosedFloatingPointRange<Float>, activeColor: Color, thumbColor: Color, inactiveColor: Color): Color {
    val span = range.endInclusive - range.start
    val fraction = if (span <= 0f) 0f else ((active - range.start) / span).coerceIn(0f, 1f)
    val trackColor = if (fraction >= 0.5f) activeColor else thumbColor
    val onTrack = trackColor.compositeOver(inactiveColor)
    // Backgrounds with luminance above 0.45 get black text; darker ones get white.
    return if (onTrack.luminance() > 0.45f) {
        Color.Black
    } else {
        Color.White
    }
}

/**
 * Rounds to the nearest hundredth by scaling by 100 and rounding: 8.756 becomes 875.6, rounds to
 * 876, and returns 8.76. The result is a Float, so it may not be exactly that decimal.
 */
fun Float.roundToTwoDecimals(): Float {
    return (this * 100f).roundToInt() / 100f
}
