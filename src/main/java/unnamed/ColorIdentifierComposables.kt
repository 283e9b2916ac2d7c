/*
 * Lets the user load an image, tap a point on it, and see the bead colors from a chosen palette
 * that lie closest to the sampled pixel. ColorIdentifierScreen owns all state: the decoded bitmap,
 * the pan and scale transform, the current pixel sample and the selected palette.
 * RecognitionCanvas turns drags into clamped pan updates and taps into pixel samples, using
 * fitImageRect to place the bitmap in the view and sampleBitmapColor to map a tap back to a pixel.
 * The screen ranks palette colors by distance to each new sample and feeds the ten nearest to
 * CurrentSamplePanel and MatchList. The remaining geometry helpers convert between bitmap pixels,
 * bitmap sub-rectangles and canvas coordinates.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.RectF
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Image
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.roundToInt

import com.lanbevik.pindou.success.data.ActiveBrandPalette
import com.lanbevik.pindou.success.data.BeadColor
import com.lanbevik.pindou.success.data.BrandPaletteLoader

/**
 * Shared by ColorLabelBubble so every label code is bold and centered.
 */
val LabelTextStyle = TextStyle(
    fontWeight = FontWeight.Bold,
    textAlign = TextAlign.Center,
)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ColorIdentifierScreen(
    onBack: () -> Unit,
    modifier: Modifier,
    path: String,
) {
    // context is a remember key for the palette list, so a new context reloads the asset palettes.
    val context = LocalContext.current
    val density = LocalDensity.current
    val scope = rememberCoroutineScope()
    // Nearly opaque surface color used behind the top bar.
    val overlayColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.96f)

    // Null until a path has been decoded, or when decoding fails; the body then shows
    // EmptyImagePrompt instead of the canvas.
    var imageBitmap by remember { mutableStateOf<Bitmap?>(null) }
    var imageTransform by remember { mutableStateOf<ImageTransform>(ImageTransform()) }
    var currentSample by remember { mutableStateOf<PixelSample?>(null) }
    var colorLabels by remember { mutableStateOf<List<ColorLabel>>(emptyList<ColorLabel>()) }
    var imageCanvasSize by remember { mutableStateOf(IntSize.Zero) }
    // Starts from the active brand palette id; if no loaded library has this id, the first library
    // is used instead.
    var selectedLibraryId by remember { mutableStateOf(ActiveBrandPalette.id.value) }
    var saving by remember { mutableStateOf(false) }
    val matchesRevealed = remember { mutableStateOf(false) }
    // Built-in libraries come first, then asset libraries, and both are wrapped as PaletteItem;
    // the list is rebuilt only when context changes.
    val libraries = remember(context) {
        BrandPaletteLoader.builtinLibraries()
            .plus(BrandPaletteLoader.loadAssetLibraries(context))
            .map {
                PaletteItem(
                    id = it.id,
                    name = it.name,
                    desc = it.description,
                    colors = it.colors,
                )
            }
    }
    // Lookup is by id, so whenever the selected id is not in the list the first library is used.
    val library = libraries.firstOrNull { it.id == selectedLibraryId } ?: libraries.first()
    // Recomputed only when the sample or the library changes, so recomposition from panning does
    // not re-rank the palette.
    val currentMatches = remember(currentSample, library) {
        val sample = currentSample
        if (sample != null) {
            // Every palette color is scored against the sampled RGB, sorted by ascending distance
            // and cut to the ten nearest.
            library.colors
                .map { color ->
                    val dist = color.distanceTo(sample.r, sample.g, sample.b)
                    // Similarity falls linearly from 100 at distance 0 to 0 at distance 50, then
                    // is clamped; for example distance 10 gives 100 - 10 / 50 * 100 = 80, and any
                    // distance of 50 or more gives 0.
                    ColorStat(color, dist, (100.0 - dist / 50.0 * 100.0).coerceIn(0.0, 100.0))
                }
                .sortedBy { it.distance }
                .take(10)
        } else {
            // Without a sample there are no matches, which makes MatchList show its hint and
            // leaves selectedCode null.
            emptyList<ColorStat>()
        }
    }
    // Keyed on currentMatches, so every new sample or library resets the selection to the nearest
    // color; a tap in MatchList overrides it until the matches change again.
    var selectedCode by remember(currentMatches) { mutableStateOf<BeadColor?>(currentMatches.firstOrNull()?.color) }

    // Sets the flag the first time matches exist; nothing shown here resets it to false.
    LaunchedEffect(currentMatches.isNotEmpty(), matchesRevealed.value) {
        if (currentMatches.isNotEmpty() && !matchesRevealed.value) {
            matchesRevealed.value = true
        }
    }

    // Runs again whenever path changes: any exception from decoding becomes a null bitmap, and the
    // transform, labels and sample are cleared so no state from the previous image carries over.
    LaunchedEffect(path) {
        imageBitmap = runCatching { BitmapFactory.decodeFile(path) }.getOrNull()
        imageTransform = ImageTransform()
        colorLabels = emptyList()
        currentSample = null
    }

    // Shows the progress overlay with a save message while saving is true.
    RechargeProgressOverlay(saving, "正在保存到相册...")

    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) } },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = overlayColor,
                ),
            )
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Takes all vertical space the sample panel and match list leave free.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.Center,
            ) {
                val bitmap = imageBitmap
                if (bitmap == null) {
                    EmptyImagePrompt()
                } else {
                    // Each callback writes straight into the screen state, so the canvas holds no
                    // state of its own; a long press discards pan and scale by resetting to a
                    // default ImageTransform.
                    RecognitionCanvas(
                        bitmap = bitmap,
                        transform = imageTransform,
                        sample = currentSample,
                        matches = currentMatches,
                        selectedColor = selectedCode,
                        onTransformChange = { imageTransform = it },
                        onPick = { currentSample = it },
                        onLongPress = { imageTransform = ImageTransform() },
                        onSizeChanged = { imageCanvasSize = it },
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }

            // Receives selectedCode rather than the first match, so the panel follows the user's
            // pick in the match list.
            CurrentSamplePanel(currentSample, selectedCode)

            // Picking a card only changes selectedCode; the sample and the ranking stay unchanged.
            MatchList(
                matches = currentMatches,
                selectedColor = selectedCode,
                onPick = { selectedCode = it },
            )
        }
    }
}

/**
 * Placeholder shown while no bitmap is loaded: an image icon on a tinted circle above a prompt to
 * import an image.
 */
@Composable
fun EmptyImagePrompt() {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Box(
            modifier = Modifier
                .size(70.dp)
                .background(AccentColor.copy(alpha = 0.12f), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                Icons.Default.Image,
                contentDescription = null,
                modifier = Modifier.size(34.dp),
                tint = AccentColor,
            )
        }
        Text("请从工具栏导入图片", color = Color.Gray, fontSize = 13.sp)
    }
}

/**
 * Draws the bitmap fitted and transformed inside its bounds, marks the current sample, and reports
 * drags, taps, long presses and size changes through callbacks.
 */
@Composable
fun RecognitionCanvas(
    bitmap: Bitmap,
    transform: ImageTransform,
    sample: PixelSample?,
    matches: List<ColorStat>,
    selectedColor: BeadColor?,
    onTransformChange: (ImageTransform) -> Unit,
    onPick: (PixelSample) -> Unit,
    onLongPress: (Offset) -> Unit,
    onSizeChanged: (IntSize) -> Unit,
    modifier: Modifier,
) {
    val density = LocalDensity.current
    BoxWithConstraints(
        modifier = modifier
            .background(Color.White)
            .clipToBounds()
            .onSizeChanged(onSizeChanged),
    ) {
        // Constraints are turned into pixels so they match the units used by fitImageRect and
        // clampPan.
        val widthPx = with(density) { maxWidth.toPx() }
        val heightPx = with(density) { maxHeight.toPx() }
        // Recomputed on every recomposition from the current size and transform; taps are mapped
        // through this same rectangle so they land on the pixel drawn under the finger.
        val baseRect = fitImageRect(widthPx, heightPx, bitmap, transform)
        // The gesture coroutines below outlive recompositions, so they read transform, rect and
        // callbacks through these updated states instead of capturing stale values.
        val latestTransform by rememberUpdatedState(transform)
        val latestRect by rememberUpdatedState(baseRect)
        val latestOnTransformChange by rememberUpdatedState(onTransformChange)
        val latestOnPick by rememberUpdatedState(onPick)
        val latestOnLongPress by rememberUpdatedState(onLongPress)

        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(bitmap, widthPx, heightPx) {
                    // Each drag delta is added to the latest pan and clamped at the current scale
                    // before being reported, so the image can never be dragged fully out of view.
                    detectDragGestures(
                        onDrag = { change, dragAmount ->
                            change.consume()
                            val current = latestTransform
                            val pan = clampPan(bitmap, widthPx, heightPx, current.scale, current.pan + dragAmount)
                            latestOnTransformChange(current.copy(pan = pan))
                        },
                    )
                }
                .pointerInput(bitmap) {
                    detectTapGestures(
                        onLongPress = { offset -> latestOnLongPress(offset) },
                        onTap = { offset ->
                            sampleBitmapColor(bitmap, latestRect, offset)?.let { latestOnPick(it) }
                        },
                    )
                },
        ) {
            // Destination offset and size are rounded to whole pixels, which keeps drawing within
            // a pixel of the rectangle used for tap mapping.
            drawImage(
                image = bitmap.asImageBitmap(),
                dstOffset = IntOffset(baseRect.left.roundToInt(), baseRect.top.roundToInt()),
                dstSize = IntSize(baseRect.width().roundToInt(), baseRect.height().roundToInt()),
            )

            sample?.let {
                // The sample's pixel coordinates are mapped back through the current rectangle, so
                // the marker stays on the same pixel while the image pans.
                val point = bitmapPixelToCanvas(it.x, it.y, baseRect, bitmap)
                // The ring uses the nearest match's color, or white when there is none, so it
                // contrasts with the fill showing the sampled color.
                val ringColor = matches.firstOrNull()?.color?.toColor() ?: Color.White
                drawCircle(Color(it.r, it.g, it.b), radius = 10.dp.toPx(), center = point)
                drawCircle(ringColor, radius = 10.dp.toPx(), center = point, style = Stroke(width = 2.dp.toPx()))
            }
        }
    }
}

/**
 * Maps a canvas point inside the drawn rectangle to a pixel by proportion; for example a rectangle
 * from 0 to 1000 wide over a 2000-pixel bitmap turns x = 500 into pixel 1000.
 */
fun sampleBitmapColor(bitmap: Bitmap, rect: RectF, offset: Offset): PixelSample? {
    // Points outside the drawn image return null, which callers treat as no pick.
    if (!rect.contains(offset.x, offset.y)) return null
    // The clamp keeps the index in range when the proportion reaches 1.0 or rounding falls past
    // the last column or row.
    val x = ((offset.x - rect.left) / rect.width() * bitmap.width).toInt().coerceIn(0, bitmap.width - 1)
    val y = ((offset.y - rect.top) / rect.height() * bitmap.height).toInt().coerceIn(0, bitmap.height - 1)
    val pixel = bitmap.getPixel(x, y)
    // Only red, green and blue are kept; alpha is dropped.
    return PixelSample(x, y, android.graphics.Color.red(pixel), android.graphics.Color.green(pixel), android.graphics.Color.blue(pixel))
}

// Limits a label's offset so that a box of the given size around anchor + offset stays inside bounds.
fun clampLabelOffset(anchor: Offset, offset: Offset, width: Float, height: Float, bounds: RectF): Offset {
    // When the bounds are not larger than the box in either direction, the offset is returned as
    // given, since no position can fit the box.
    if (bounds.width() <= width || bounds.height() <= height) return offset
    val moved = anchor + offset
    val halfWidth = width / 2f
    val halfHeight = height / 2f
    // The box center is clamped, then the anchor is subtracted again so the result is still an
    // offset; for example bounds 0 to 100 with width 20 clamp a center at x = 95 to 90.
    return Offset(
        moved.x.coerceIn(bounds.left + halfWidth, bounds.right - halfWidth),
        moved.y.coerceIn(bounds.top + halfHeight, bounds.bottom - halfHeight),
    ) - anchor
}

// Keeps at least a quarter of the view's width and height covered by the image while panning.
fun clampPan(bitmap: Bitmap, viewWidth: Float, viewHeight: Float, scale: Float, pan: Offset): Offset {
    // Same fit scale as fitImageRect, so the clamp works on the rectangle that is actually drawn.
    val baseScale = minOf(viewWidth / bitmap.width, viewHeight / bitmap.height)
    val scaledWidth = bitmap.width * baseScale * scale
    val scaledHeight = bitmap.height * baseScale * scale
    val marginX = viewWidth * 0.25f
    val marginY = 0.25f * viewHeight
    // Left and top edges are computed exactly as fitImageRect places them, centered plus pan.
    val left = pan.x + (viewWidth - scaledWidth) / 2f
    val top = pan.y + (viewHeight - scaledHeight) / 2f
    // The left edge may go no further right than a quarter view width before the right border, nor
    // so far left that less than a quarter view width remains; for a 1000-pixel view with a
    // 1000-pixel image that range is -750 to 750, so a pan of 900 becomes 750.
    val clampedLeft = left.coerceIn(-scaledWidth + marginX, viewWidth - marginX)
    val clampedTop = top.coerceIn(-scaledHeight + marginY, viewHeight - marginY)
    // The correction applied to the edge is added to the pan, leaving pan unchanged whenever it
    // was already in range.
    return Offset(pan.x + clampedLeft - left, pan.y + clampedTop - top)
}

// Bounds of the non-transparent pixels, sampled on a grid; null if there are none.
fun findContentBounds(bitmap: Bitmap): RectF? {
    var minX = bitmap.width
    var minY = bitmap.height
    // About 600 samples span the shorter side; for a 3000 by 2400 bitmap the step is 4, so the
    // bounds are exact only to within that grid.
    val step = maxOf(1, minOf(bitmap.width, bitmap.height) / 600)
    var maxX = -1
    var maxY = -1
    for (y in 0 until bitmap.height step step) {
        for (x in 0 until bitmap.width step step) {
            // A pixel counts as content only when its alpha is above 12, so nearly transparent
            // fringe is ignored.
            if (android.graphics.Color.alpha(bitmap.getPixel(x, y)) > 12) {
                if (x < minX) minX = x
                if (x > maxX) maxX = x
                if (y < minY) minY = y
                if (y > maxY) maxY = y
            }
        }
    }
    // maxX stays -1 when no pixel qualifies, including for an empty bitmap, so this test fails and
    // null is returned.
    if (maxX >= minX && maxY >= minY) {
        // Right and bottom get one added so the hit pixel lies inside a rectangle whose right and
        // bottom edges are exclusive.
        return RectF(minX.toFloat(), minY.toFloat(), (maxX + 1).toFloat(), (maxY + 1).toFloat())
    }
    return null
}

/**
 * Maps a rectangle in bitmap pixels to the same fraction of viewRect; a null rectangle stands for
 * the whole bitmap, so viewRect is returned as is.
 */
fun mapNormalizedRect(viewRect: RectF, bitmap: Bitmap, bitmapRect: RectF?): RectF {
    if (bitmapRect == null) return viewRect
    // For example bitmapRect.left 500 on a 2000-pixel bitmap shown in a 1000-wide view starting at
    // 0 gives left 250.
    val left = viewRect.left + viewRect.width() * (bitmapRect.left / bitmap.width)
    val top = viewRect.top + viewRect.height() * (bitmapRect.top / bitmap.height)
    val right = viewRect.left + viewRect.width() * (bitmapRect.right / bitmap.width)
    val bottom = viewRect.top + viewRect.height() * (bitmapRect.bottom / bitmap.height)
    return RectF(left, top, right, bottom)
}

/**
 * Fits the bitmap inside the view keeping its aspect ratio, applies the transform scale about the
 * view center, then shifts by pan.
 */
fun fitImageRect(viewWidth: Float, viewHeight: Float, bitmap: Bitmap, transform: ImageTransform): RectF {
    // The smaller ratio makes the whole bitmap fit; a 2000 by 1000 bitmap in a 1000 by 800 view
    // gets 0.5 and displays as 1000 by 500.
    val baseScale = minOf(viewWidth / bitmap.width, viewHeight / bitmap.height)
    val displayWidth = bitmap.width * baseScale
    val displayHeight = bitmap.height * baseScale
    val scaledWidth = displayWidth * transform.scale
    val scaledHeight = displayHeight * transform.scale
    // With pan zero the scaled image is centered; in the example above top is (800 - 500) / 2 =
    // 150.
    val left = transform.pan.x + (viewWidth - scaledWidth) / 2f
    val top = transform.pan.y + (viewHeight - scaledHeight) / 2f
    return RectF(left, top, scaledWidth + left, scaledHeight + top)
}

/**
 * Maps a point from an integer source rectangle to the matching point in a canvas rectangle by
 * proportion.
 */
fun rectPointToCanvas(x: Int, y: Int, rect: Rect, canvasRect: RectF): Offset {
    // Width and height of at least 1 keep an empty rectangle from causing a division by zero.
    val width = rect.width().coerceAtLeast(1).toFloat()
    val height = rect.height().coerceAtLeast(1).toFloat()
    return Offset(
        canvasRect.left + canvasRect.width() * ((x - rect.left) / width),
        canvasRect.top + canvasRect.height() * ((y - rect.top) / height),
    )
}

/**
 * Inverse of the mapping in sampleBitmapColor, without clamping; a pixel index gives the canvas
 * position of that pixel's top-left corner.
 */
fun bitmapPixelToCanvas(x: Int, y: Int, rect: RectF, bitmap: Bitmap): Offset {
    return Offset(
        rect.left + rect.width() * (x.toFloat() / bitmap.width),
        rect.top + rect.height() * (y.toFloat() / bitmap.height),
    )
}

/**
 * Shows a swatch of the sampled color, its RGB and pixel coordinates, and the code and name of the
 * color passed as topMatch.
 */
@Composable
fun CurrentSamplePanel(sample: PixelSample?, topMatch: BeadColor?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.45f))
            .padding(10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(42.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(if (sample == null) Color.LightGray else Color(sample.r, sample.g, sample.b))
                .border(1.dp, Color.Black.copy(alpha = 0.12f), RoundedCornerShape(10.dp)),
        )
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(text = "当前取样", fontSize = 13.sp, fontWeight = FontWeight.Bold)
            Text(
                text = if (sample == null) "请先选择图片并点击取色"
                else "RGB ${sample.r}, ${sample.g}, ${sample.b}    图片坐标 ${sample.x}, ${sample.y}",
                color = Color.Gray,
                fontSize = 11.sp,
            )
        }
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.End) {
            Text(text = "最佳匹配", color = Color.Gray, fontSize = 11.sp)
            // Long names are cut to one line with an ellipsis so the column does not push the text
            // beside it out of the row.
            Text(
                text = if (topMatch == null) "-" else "${topMatch.code} ${topMatch.name}",
                color = AccentColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * Horizontal row of match cards, each with a color dot, the color code and the rounded similarity;
 * tapping a card reports its color.
 */
@Composable
fun MatchList(
    matches: List<ColorStat>,
    selectedColor: BeadColor?,
    onPick: (BeadColor) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "推荐色号",
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp,
            )
        }
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            contentPadding = PaddingValues(bottom = 4.dp),
        ) {
            // One card per match, in the order given, which the screen sorts from nearest to
            // farthest.
            items(matches) { match ->
                Card(
                    shape = RoundedCornerShape(14.dp),
                    border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                ) {
                    Row(
                        modifier = Modifier
                            .widthIn(min = 72.dp, max = 84.dp)
                            .clickable { onPick(match.color) }
                            .padding(horizontal = 10.dp, vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        Box(
                            modifier = Modifier
                                .size(20.dp)
                                .clip(CircleShape)
                                .background(match.color.toColor())
                                .border(
                                    if (selectedColor?.code == match.color.code) 2.dp else 1.dp,
                                    if (selectedColor?.code == match.color.code) MaterialTheme.colorScheme.secondary else Color.Black.copy(alpha = 0.18f),
                                    CircleShape,
                                ),
                        )
                        Column {
                            Text(text = match.color.code, fontWeight = FontWeight.Bold, fontSize = 12.sp)
                            // Similarity is rounded to a whole percent, for example 79.6 shows as
                            // 80%.
                            Text(text = "${match.similarity.roundToInt()}%", color = Color.Gray, fontSize = 11.sp)
                        }
                    }
                }
            }
        }
        // The hint appears below the empty row only when there are no matches.
        if (matches.isEmpty()) {
            Row(
                modifier = Modifier.horizontalScroll(rememberScrollState()).padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                Text("选择图片并点击取色后会显示相似色号。", color = Color.Gray, fontSize = 12.sp)
            }
        }
    }
}

/**
 * Draggable bubble showing a color swatch and code at a given offset, with a small close button in
 * its top-right corner.
 */
@Composable
fun ColorLabelBubble(
    label: ColorLabel,
    offset: Offset,
    width: Dp,
    height: Dp,
    onDrag: (Offset) -> Unit,
    onDelete: () -> Unit,
) {
    val color = label.color
    // Kept as state so the drag detector, started once with the Unit key, always calls the newest
    // callbacks.
    val latestOnDrag = rememberUpdatedState(onDrag)
    val latestOnDelete = rememberUpdatedState(onDelete)
    Box(
        modifier = Modifier
            .absoluteOffset { IntOffset(offset.x.roundToInt(), offset.y.roundToInt()) }
            .width(width)
            .height(height)
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.96f))
            .border(1.dp, BubbleBorderColor, RoundedCornerShape(8.dp))
            .pointerInput(Unit) {
                // Only the per-event delta is reported; the caller owns the offset and must add
                // the delta and pass the new offset back.
                detectDragGestures(onDrag = { _, dragAmount -> latestOnDrag.value(dragAmount) })
            },
    ) {
        Box(
            modifier = Modifier.fillMaxSize().padding(horizontal = 10.dp, vertical = 4.dp),
            contentAlignment = Alignment.Center,
        ) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(modifier = Modifier.size(11.dp).clip(RoundedCornerShape(3.dp)).background(color.toColor()).border(0.5.dp, Color.Black.copy(alpha = 0.18f), RoundedCornerShape(3.dp)))
                Spacer(modifier = Modifier.width(4.dp))
                Text(text = color.code, fontSize = 9.sp, maxLines = 1, style = LabelTextStyle)
            }
        }
        // Aligned to the top-right corner and drawn after the content, so it sits above the label.
        Box(
            modifier = Modifier.align(Alignment.TopEnd).size(16.dp).clickable { latestOnDelete.value() },
            contentAlignment = Alignment.Center,
        ) {
            Icon(Icons.Default.Close, contentDescription = "删除颜色框", modifier = Modifier.size(10.dp), tint = Color.Gray)
        }
    }
}
