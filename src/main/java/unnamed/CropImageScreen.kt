/*
 * Shows a crop screen for the image whose path is in model.searchQuery. The user moves a box,
 * picks ratio presets, rotates, flips and toggles background removal, and each edit is appended to
 * a snapshot list that cropSnapshotIndex points into. On confirm there are two paths. One runs
 * cropAndSaveImage on a background dispatcher and puts the saved PNG path back into
 * model.searchQuery before calling onSelectTool. The other hands the crop to chibiGenerateSuspend,
 * which reports a result path through statusText for ChibiGeneratedPreviewDialog to show. Box
 * offsets and sizes are fractions of the rectangle from fitRectToRatio, and the preview overlay,
 * the drag handler and the bitmap crop all use it, so what is drawn matches what is saved.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.outlined.AspectRatio
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material.icons.outlined.Crop
import androidx.compose.material.icons.outlined.CropSquare
import androidx.compose.material.icons.outlined.Image
import androidx.compose.material.icons.outlined.Portrait
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.lanbevik.pindou.success.data.AppPrivateDirectories
import com.lanbevik.pindou.success.network.AppRuntimeConfig
import com.lanbevik.pindou.success.network.ChibiTaskData
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.ui.EditorViewModel
import java.io.File
import java.io.FileOutputStream
import kotlin.math.ceil
import kotlin.math.sqrt
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The source path, the decoded bitmap and the model flags are read once on first composition and
 * then held by remember. The crop history, the running flag, the palette toggle and the dialog
 * texts are Compose state, so changing them recomposes the screen.
 */
@Composable
fun CropImageScreen(
    model: EditorViewModel,
    onBack: () -> Unit,
    onSelectTool: () -> Unit,
    onContinueTransparentBackground: () -> Unit,
    modifier: Modifier
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Read only once, so later writes to model.searchQuery, including the one made on confirm, do
    // not change which file this screen shows.
    val sourcePath = remember { model.searchQuery.value }
    // The decode is sampled by a power of two so the longest side comes out at about 1800 pixels
    // or less. It is remembered so recomposition does not decode again, and it is null when there
    // is no path or the file cannot be decoded.
    val decodedImage = remember { sourcePath?.let { loadSampledBitmap(maxBitmapSize = 1800, file = it) } }
    val baseBitmap = decodedImage?.bitmap
    // The ratio comes from the file's own dimensions, not the sampled bitmap, and coerceAtLeast(1)
    // keeps a zero height from dividing by zero. A 4000×3000 photo gives 1.333.
    val sourceDisplayRatio = if (decodedImage != null) {
        decodedImage.displayWidth.toFloat() / decodedImage.displayHeight.coerceAtLeast(1)
    } else {
        1f
    }
    val enableColorFilter = remember { model.showColorPanel.value }
    val enableOutlineFilter = remember { model.showLayerPanel.value }
    val enableStitchStyle = remember { model.showPreview.value }
    val enableChibiFilter = remember { model.isDirty.value }
    // With enableColorFilter set, the first box is the largest pixel-square box, centred; for
    // ratio 1.5 that is size (0.667, 1) at offset (0.167, 0). Otherwise the box covers the whole
    // image under the "original" label.
    val initialCrop = remember(sourceDisplayRatio) {
        if (enableColorFilter) {
            val size = aspectRatioSize(sourceDisplayRatio, 0f)
            CropState(ratioLabel = "1:1", offset = centerOffset(size), size = size)
        } else {
            CropState(ratioLabel = "original", offset = Offset.Zero, size = Size(1f, 1f))
        }
    }
    // These are kept as state objects as well as delegates because chibiGenerateSuspend receives
    // the holders themselves and updates them from its coroutine.
    val chibiTaskRunningState = remember { mutableStateOf(false) }
    var chibiTaskRunning by chibiTaskRunningState
    val chibiStatusTextState = remember { mutableStateOf<String?>("") }
    var chibiStatusText by chibiStatusTextState
    val insufficientPowerDialogState = remember { mutableStateOf(false) }
    var insufficientPowerDialogVisible by insufficientPowerDialogState
    var paletteChecked by remember { mutableStateOf(model.showPalette.value) }
    // The list starts with initialCrop, and every edit path resets the index to a valid entry, so
    // cropSnapshots[cropSnapshotIndex] below always finds a crop.
    var cropSnapshots by remember { mutableStateOf(listOf(initialCrop)) }
    var cropSnapshotIndex by remember { mutableIntStateOf(0) }
    val statusTextState = remember { mutableStateOf(model.statusText.value) }
    var statusText by statusTextState

    val currentCrop = cropSnapshots[cropSnapshotIndex]
    // The chibi option appears only when all three filter flags are off and
    // AppRuntimeConfig.chibiEnabled is true.
    val generateChibiVisible =
        !enableColorFilter && !enableOutlineFilter && !enableStitchStyle && AppRuntimeConfig.chibiEnabled

    // Drops any redo entries and appends the new crop as the latest history step.
    fun pushCrop(crop: CropState) {
        // Passing the new crop through centerCropBox means square mode re-squares every edit
        // around its centre. With index 2 in a list of five, entries 3 and 4 are dropped and the
        // new crop becomes entry 3.
        val newList = cropSnapshots.subList(0, cropSnapshotIndex + 1) +
            centerCropBox(sourceDisplayRatio, crop, enableColorFilter)
        cropSnapshots = newList
        cropSnapshotIndex = newList.size - 1
    }

    // currentCrop is among the remember keys, so the callback captures the box now on screen. The
    // running flag is read through its state when the callback is invoked, which stops a second
    // start while a task runs.
    val onCropConfirmed: (Boolean) -> Unit =
        remember(baseBitmap, context, currentCrop, coroutineScope, model, onSelectTool) {
            { chibi: Boolean ->
                val path = sourcePath
                if (path != null && baseBitmap != null && !chibiTaskRunning) {
                    // The flag is set before any work, so the top-bar buttons and the bottom
                    // actions disable themselves during the crop.
                    coroutineScope.launch {
                        chibiTaskRunning = true
                        // 转Q版: the crop is made into a Q版 image (beans, upload, task, preview).
                        // Without the preview (isQ off) the generated pattern is handed on as the
                        // image that onSelectTool opens.
                        if (chibi) return@launch chibiGenerateSuspend(
                            true, currentCrop, currentCrop.removeBackground, context, model, enableChibiFilter,
                            { model.searchQuery.value = model.currentImportedImagePath(); onSelectTool() },
                            enableColorFilter, enableOutlineFilter, enableStitchStyle, path, chibiTaskRunningState,
                            insufficientPowerDialogState, chibiStatusTextState, statusTextState
                        )
                        // Decoding, transforming and PNG encoding run on Dispatchers.Default, off
                        // the main thread. A null result means the decode, background removal or
                        // save did not produce a file.
                        val croppedPath = withContext(Dispatchers.Default) {
                            cropAndSaveImage(context, path, currentCrop)
                        }
                        // On the plain crop path the flag is cleared whatever the outcome; on null
                        // the user stays on this screen with the current crop.
                        chibiTaskRunning = false
                        if (croppedPath != null) {
                            // The saved file becomes the new model.searchQuery before
                            // onSelectTool, so the next screen opens the cropped image.
                            model.searchQuery.value = croppedPath
                            onSelectTool()
                        }
                    }
                }
            }
        }

    // Receives the running flag and the status text that chibiGenerateSuspend updates through
    // their state holders.
    RechargeProgressOverlay(chibiTaskRunning, chibiStatusText.orEmpty(), 0f, null)
    // Its visibility follows insufficientPowerDialogState, which this screen hands to
    // chibiGenerateSuspend. The message embeds AppRuntimeConfig.chibiBeanCost, the first lambda
    // calls onContinueTransparentBackground, and the last only hides the dialog.
    ConfirmDialog(
        insufficientPowerDialogVisible,
        "\u62fc\u8c46\u4e0d\u8db3",
        "\u5236\u4f5c\u672c\u6b21Q\u7248\u56fe\u9700\u8981 ${AppRuntimeConfig.chibiBeanCost} \u62fc\u8c46\uff0c\u8bf7\u5148\u5145\u503c\u62fc\u8c46\u540e\u518d\u8bd5\u3002",
        "\u53bb\u5145\u503c",
        "\u53d6\u6d88",
        ThemeColors.brand(),
        { onContinueTransparentBackground() },
        { insufficientPowerDialogVisible = false }
    )
    // statusText doubles as the generated image path. The dialog appears only while it is
    // non-blank, so setting it to null from either button closes it.
    ChibiGeneratedPreviewDialog(
        filePath = statusText,
        busy = chibiTaskRunning,
        onAccept = {
            val path = statusText
            if (path != null) {
                // The path is stored and statusText cleared before onSelectTool, so the dialog is
                // already gone when navigation happens.
                coroutineScope.launch {
                    model.searchQuery.value = path
                    statusText = null
                    onSelectTool()
                }
            }
        },
        onDiscard = {
            statusText = null
            chibiStatusText = ""
            onBack()
        }
    )

    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .navigationBarsPadding(),
        topBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Back is disabled while a task runs, so the screen cannot be left mid-crop from
                // the top bar.
                IconButton(onClick = onBack, enabled = !chibiTaskRunning) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
                Spacer(Modifier.weight(1f))
                // Reset replaces the whole history rather than moving the index, so every earlier
                // snapshot is discarded.
                TextButton(
                    onClick = {
                        cropSnapshots = listOf(initialCrop)
                        cropSnapshotIndex = 0
                    },
                    enabled = !chibiTaskRunning
                ) {
                    Text("重置")
                }
                // Uses the same decision as the bottom bar: the chibi path runs only when the
                // option is visible and checked.
                TextButton(
                    onClick = { onCropConfirmed(generateChibiVisible && paletteChecked) },
                    enabled = !chibiTaskRunning
                ) {
                    Text("完成")
                }
            }
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            // Without a decoded bitmap, the spacer takes the weighted space so the bars below stay
            // at the bottom.
            if (baseBitmap != null) {
                CropPreview(
                    baseBitmap,
                    sourceDisplayRatio,
                    currentCrop,
                    enableColorFilter,
                    { pushCrop(it) },
                    Modifier
                        .weight(1f)
                        .fillMaxWidth()
                )
            } else {
                Spacer(Modifier.weight(1f))
            }
            CropRatioBar(currentCrop.ratioLabel, baseBitmap, { pushCrop(it) }, currentCrop)
            // Rotation steps by 90 and wraps with % 360, so 270 + 90 becomes 0. Rotation and both
            // flips go through pushCrop and therefore join the history.
            CropTransformBar(
                currentCrop,
                android.R.drawable.ic_menu_rotate,
                android.R.drawable.ic_menu_revert,
                { pushCrop(currentCrop.copy(rotation = (currentCrop.rotation + 90f) % 360f)) },
                { pushCrop(currentCrop.copy(flipH = !currentCrop.flipH)) },
                { pushCrop(it) }
            )
            // Background removal is disabled when no bitmap was decoded. The last lambda confirms
            // with the same chibi decision as the top-bar button.
            CropBottomActions(
                currentCrop.removeBackground,
                baseBitmap != null,
                !chibiTaskRunning,
                generateChibiVisible,
                paletteChecked,
                { pushCrop(currentCrop.copy(removeBackground = it)) },
                { paletteChecked = it },
                { onCropConfirmed(generateChibiVisible && paletteChecked) }
            )
        }
    }
}

/**
 * Fills its area with 12 dp cells alternating light grey and white. ceil adds a partial last row
 * and column so the edges are covered; 100 px across with 36 px cells gives 3 columns.
 */
@Composable
fun Checkerboard() {
    Canvas(modifier = Modifier.fillMaxSize()) {
        val cell = 12.dp.toPx()
        val columns = ceil(size.width / cell).toInt()
        val rows = ceil(size.height / cell).toInt()
        for (row in 0 until rows) {
            for (column in 0 until columns) {
                drawRect(
                    color = if ((row + column) % 2 == 0) Color(0xFFEEEEEE) else Color.White,
                    topLeft = Offset(column * cell, row * cell),
                    size = Size(cell, cell)
                )
            }
        }
    }
}

/**
 * Builds the result card: an optional tinted icon, the bitmap fitted into a rounded square when
 * one is given, and two buttons that both turn off while busy.
 */
@Composable
fun ChibiGeneratedPreviewCard(
    bitmap: Bitmap?,
    busy: Boolean,
    onAccept: () -> Unit,
    onDiscard: () -> Unit,
    iconRes: Int? = null,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp)
            .wrapContentHeight(),
        shape = RoundedCornerShape(24.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 12.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            if (iconRes != null) {
                Icon(painterResource(iconRes), contentDescription = null, tint = ThemeColors.brand())
            }
            if (bitmap != null) {
                Image(
                    bitmap = remember(bitmap) { bitmap.asImageBitmap() },
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(16.dp)),
                    contentScale = ContentScale.Fit
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                OutlinedButton(onClick = onDiscard, enabled = !busy, modifier = Modifier.weight(1f)) {
                    Text("重新裁剪")
                }
                Button(
                    onClick = onAccept,
                    enabled = !busy,
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.brand())
                ) {
                    Text("使用")
                }
            }
        }
    }
}

/**
 * Renders nothing for a null or blank path, so the caller controls visibility through filePath
 * alone. The file is decoded once per path; a failed decode gives a null bitmap, and the card then
 * shows only its buttons.
 */
@Composable
fun ChibiGeneratedPreviewDialog(
    filePath: String?,
    busy: Boolean,
    onAccept: () -> Unit,
    onDiscard: () -> Unit
) {
    if (filePath.isNullOrBlank()) return
    val bitmap = remember(filePath) { runCatching { BitmapFactory.decodeFile(filePath) }.getOrNull() }
    // Back press and outside taps are turned off and onDismissRequest does nothing, so the card's
    // buttons are the only way out. usePlatformDefaultWidth false lets the card's own padding set
    // its width.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        ChibiGeneratedPreviewCard(bitmap, busy, onAccept, onDiscard)
    }
}

/**
 * The background-removal box is always shown. The slot beside it holds either the chibi option box
 * or a confirm button, never both.
 */
@Composable
fun CropBottomActions(
    removeBackgroundChecked: Boolean,
    removeBackgroundEnabled: Boolean,
    confirmEnabled: Boolean,
    chibiOptionVisible: Boolean,
    chibiChecked: Boolean,
    onRemoveBackgroundChange: (Boolean) -> Unit,
    onChibiChange: (Boolean) -> Unit,
    onConfirm: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Highlighting needs both flags, so a checked option looks plain when no bitmap was
        // decoded.
        val removeBackgroundActive = removeBackgroundEnabled && removeBackgroundChecked
        CropOptionBox(
            Modifier.weight(1f),
            "\u53bb\u80cc\u666f",
            removeBackgroundChecked,
            removeBackgroundEnabled,
            removeBackgroundActive,
            ThemeColors.accent(),
            if (removeBackgroundActive) Icons.Default.AutoAwesome else Icons.Outlined.AutoAwesome,
            { onRemoveBackgroundChange(!removeBackgroundChecked) },
            onRemoveBackgroundChange
        )
        if (chibiOptionVisible) {
            CropOptionBox(
                Modifier.weight(1f),
                "\u8f6cQ\u7248",
                chibiChecked,
                true,
                chibiChecked,
                ThemeColors.brand(),
                if (chibiChecked) Icons.Default.AutoAwesome else Icons.Outlined.AutoAwesome,
                { onChibiChange(!chibiChecked) },
                onChibiChange
            )
        } else {
            // When confirmEnabled is false the click is ignored rather than the button being
            // disabled, so it keeps its colours during a running task.
            Button(
                onClick = { if (confirmEnabled) onConfirm() },
                modifier = Modifier
                    .weight(1f)
                    .height(52.dp)
                    .testTag("crop_bottom_confirm_button"),
                shape = RoundedCornerShape(16.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = ThemeColors.brand(),
                    contentColor = Color.White
                ),
                elevation = ButtonDefaults.buttonElevation(defaultElevation = 3.dp)
            ) {
                Text("完成", fontWeight = FontWeight.Bold)
            }
        }
    }
}

/**
 * Tapping anywhere on the row calls onClick, while the checkbox calls onCheckedChange directly
 * with its new value; enabled gates both. Colours follow highlighted first, then enabled, then a
 * dimmed look at 45% alpha.
 */
@Composable
fun CropOptionBox(
    modifier: Modifier,
    label: String,
    checked: Boolean,
    enabled: Boolean,
    highlighted: Boolean,
    color: Color,
    icon: ImageVector,
    onClick: () -> Unit,
    onCheckedChange: (Boolean) -> Unit
) {
    // The caller's modifier, a weight in this screen, is applied before the fixed height, clip,
    // background and border.
    Box(
        modifier = Modifier
            .then(modifier)
            .height(52.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(
                if (highlighted) color.copy(alpha = 0.06f) else MaterialTheme.colorScheme.background
            )
            .border(
                BorderStroke(
                    1.dp,
                    if (highlighted) {
                        color.copy(alpha = 0.3f)
                    } else {
                        MaterialTheme.colorScheme.outline.copy(alpha = 0.18f)
                    }
                ),
                RoundedCornerShape(16.dp)
            )
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .clickable(enabled = enabled) { onClick() }
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    icon,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = when {
                        highlighted -> color
                        enabled -> Color.Gray
                        else -> Color.Gray.copy(alpha = 0.45f)
                    }
                )
                Spacer(Modifier.width(6.dp))
                Text(
                    label,
                    color = when {
                        highlighted -> color
                        enabled -> MaterialTheme.colorScheme.onSurface
                        else -> MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f)
                    },
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Checkbox(
                checked = checked,
                onCheckedChange = onCheckedChange,
                modifier = Modifier.scale(0.85f),
                enabled = enabled,
                colors = CheckboxDefaults.colors(
                    checkedColor = color,
                    uncheckedColor = Color.Gray,
                    checkmarkColor = Color.White
                )
            )
        }
    }
}

/**
 * Draws the fitted image with rotation, flip, zoom and pan applied in a graphics layer. A canvas
 * on top dims everything outside the crop rectangle and moves the box on drag. The overlay and the
 * drag both take the image bounds from fitRectToRatio with the crop's rotation, so they line up
 * with the turned image.
 */
@Composable
fun CropPreview(
    bitmap: Bitmap,
    sourceRatio: Float,
    crop: CropState,
    forceSquare: Boolean,
    onCropChange: (CropState) -> Unit,
    modifier: Modifier
) {
    Box(
        modifier = modifier
            .background(Color.White)
            .clipToBounds(),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clipToBounds(),
            contentAlignment = Alignment.Center
        ) {
            // Drawn beneath the image only when removeBackground is set, so it shows in the area
            // the image does not cover.
            if (crop.removeBackground) {
                Checkerboard()
            }
            BoxWithConstraints(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // The image is fitted without rotation because the graphics layer turns it about
                // its centre. At 90 or 270 degrees the drawn bounds then match the swapped
                // rectangle fitRectToRatio returns for that rotation.
                val imageRect = fitRectToRatio(
                    constraints.maxWidth.toFloat(),
                    constraints.maxHeight.toFloat(),
                    sourceRatio,
                    0f
                )
                val density = LocalDensity.current
                Image(
                    bitmap = remember(bitmap) { bitmap.asImageBitmap() },
                    contentDescription = null,
                    modifier = Modifier
                        .size(
                            with(density) { imageRect.width.toDp() },
                            with(density) { imageRect.height.toDp() }
                        )
                        .graphicsLayer {
                            rotationZ = crop.rotation
                            // A negative scale mirrors the image, so a horizontal flip at zoom 2
                            // gives scaleX −2.
                            scaleX = if (crop.flipH) -crop.zoom else crop.zoom
                            scaleY = if (crop.flipV) -crop.zoom else crop.zoom
                            // pan is a fraction of the fitted image size; pan.x of 0.25 on a 600
                            // px wide image shifts it 150 px.
                            translationX = crop.pan.x * imageRect.width
                            translationY = crop.pan.y * imageRect.height
                        },
                    contentScale = ContentScale.FillBounds
                )
            }
            // The gesture coroutine restarts only when ratio, rotation or square mode changes. It
            // therefore reads the crop through this updated state instead of the value captured
            // when it started.
            val latestCrop = rememberUpdatedState(crop)
            Canvas(
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(sourceRatio, crop.rotation, forceSquare) {
                        detectDragGestures { change, dragAmount ->
                            change.consume()
                            val current = latestCrop.value
                            // Bounds are recomputed from the canvas size and the current rotation,
                            // so the pixel delta becomes the same fractions the overlay draws
                            // with.
                            val bounds = fitRectToRatio(
                                size.width.toFloat(),
                                size.height.toFloat(),
                                sourceRatio,
                                current.rotation
                            )
                            if (bounds.width > 0f && bounds.height > 0f) {
                                // The offset moves by delta divided by bounds size and is clamped
                                // so the box stays inside. A 0.5-wide box at x 0.4 dragged 100 px
                                // across 500 px bounds reaches 0.6, then clamps to 0.5.
                                val x = clampRange(
                                    current.offset.x + dragAmount.x / bounds.width,
                                    0f,
                                    1f - current.size.width
                                )
                                val y = clampRange(
                                    current.offset.y + dragAmount.y / bounds.height,
                                    0f,
                                    1f - current.size.height
                                )
                                // Each drag event sends a new crop up, and through pushCrop each
                                // one becomes its own history entry.
                                onCropChange(current.copy(offset = Offset(x, y)))
                            }
                        }
                    }
            ) {
                val cropRect = cropRectOf(crop, size.width, size.height, sourceRatio)
                val dim = Color.Black.copy(alpha = 0.45f)
                // There are four dim bands. The top and bottom bands span the full width; the left
                // and right strips span only the box height, so no area is dimmed twice.
                drawRect(dim, Offset.Zero, Size(size.width, cropRect.top))
                drawRect(dim, Offset(0f, cropRect.bottom), Size(size.width, size.height - cropRect.bottom))
                drawRect(dim, Offset(0f, cropRect.top), Size(cropRect.left, cropRect.height))
                drawRect(dim, Offset(cropRect.right, cropRect.top), Size(size.width - cropRect.right, cropRect.height))
                // The white outline is drawn last, so it sits on top of the dim bands at the box
                // edge.
                drawRect(Color.White, cropRect.topLeft, cropRect.size, style = Stroke(width = 2.dp.toPx()))
            }
        }
    }
}

/**
 * Tapping a preset builds a new CropState from currentCrop and passes it to onCropChange. The
 * option whose key equals selectedRatio is filled with the brand colour.
 */
@Composable
fun CropRatioBar(
    selectedRatio: String,
    bitmap: Bitmap?,
    onCropChange: (CropState) -> Unit,
    currentCrop: CropState
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            "\u88c1\u526a\u6846\u6bd4\u4f8b\u9884\u8bbe\uff1a",
            modifier = Modifier.padding(start = 2.dp),
            color = Color.Gray,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f),
                    RoundedCornerShape(12.dp)
                )
                .padding(4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val options = listOf(
                RatioOption(Icons.Outlined.Crop, "custom", "\u81ea\u5b9a\u4e49"),
                RatioOption(Icons.Outlined.Image, "original", "\u539f\u56fe"),
                RatioOption(Icons.Outlined.CropSquare, "1:1", "1:1"),
                RatioOption(Icons.Outlined.AspectRatio, "4:3", "4:3"),
                RatioOption(Icons.Outlined.Portrait, "3:4", "3:4"),
                RatioOption(Icons.Outlined.AspectRatio, "16:9", "16:9")
            )
            options.forEach { option ->
                val selected = selectedRatio == option.key
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(8.dp))
                        .background(if (selected) ThemeColors.brand() else Color.Transparent)
                        .clickable {
                            // "custom" only relabels and keeps the box, "original" resets it to
                            // the full image, and every other key computes a centred box with that
                            // pixel ratio.
                            val newCrop = when (option.key) {
                                "custom" -> currentCrop.copy(ratioLabel = "custom")
                                "original" -> currentCrop.copy(
                                    ratioLabel = "original",
                                    offset = Offset.Zero,
                                    size = Size(1f, 1f)
                                )
                                else -> {
                                    val parts = option.key.split(":")
                                    // A key such as "4:3" is split at the colon into numerator and
                                    // denominator, giving 1.333.
                                    val targetRatio = parts[0].toFloat() / parts[1].toFloat()
                                    // Uses the sampled bitmap's dimensions, falling back to 1 when
                                    // there is no bitmap or the height is zero.
                                    val imageRatio = if (bitmap != null && bitmap.height > 0) {
                                        bitmap.width.toFloat() / bitmap.height
                                    } else {
                                        1f
                                    }
                                    // Negative angles are normalised too, so −90 becomes 270. At
                                    // 90 or 270 degrees the image shows sideways, so its ratio is
                                    // inverted.
                                    val turn = ((currentCrop.rotation % 360f) + 360f) % 360f
                                    val rotatedRatio = if (turn == 90f || turn == 270f) 1f / imageRatio else imageRatio
                                    // Dividing the image ratio by the target gives the box shape
                                    // in fractions. A 1.333 image with 16:9 (1.778) gives 0.75, so
                                    // the box is full width and 0.75 tall, and its pixel ratio is
                                    // 1.333 / 0.75 = 1.778.
                                    val size = aspectRatioSize(rotatedRatio / targetRatio, 0f)
                                    currentCrop.copy(
                                        ratioLabel = option.key,
                                        offset = centerOffset(size),
                                        size = size
                                    )
                                }
                            }
                            onCropChange(newCrop)
                        }
                        .padding(vertical = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            option.icon,
                            contentDescription = option.label,
                            modifier = Modifier.size(16.dp),
                            tint = if (selected) Color.White else MaterialTheme.colorScheme.onSurface
                        )
                        Spacer(Modifier.height(2.dp))
                        Text(
                            option.label,
                            color = if (selected) Color.White else Color.Gray,
                            fontSize = 9.sp,
                            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
                        )
                    }
                }
            }
        }
    }
}

/**
 * Rotate and horizontal flip are delegated to the caller, while vertical flip toggles flipV here
 * and sends the result through onCropChange. Both flip buttons use flipIconRes.
 */
@Composable
fun CropTransformBar(
    currentCrop: CropState,
    rotateIconRes: Int,
    flipIconRes: Int,
    onRotate: () -> Unit,
    onFlip: () -> Unit,
    onCropChange: (CropState) -> Unit
) {
    val context = LocalContext.current
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp),
        shape = RoundedCornerShape(12.dp),
        color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.4f)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(4.dp),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            ToolButton("旋转", rotateIconRes, true, Modifier, onRotate)
            ToolButton("水平翻转", flipIconRes, true, Modifier, onFlip)
            ToolButton("垂直翻转", flipIconRes, true, Modifier) {
                onCropChange(currentCrop.copy(flipV = !currentCrop.flipV))
            }
        }
    }
}

/**
 * Shows the icon above its label in a fixed 56 by 58 dp button. When disabled, both icon and text
 * use onSurface at 38% alpha.
 */
@Composable
fun ToolButton(
    label: String,
    iconRes: Int,
    enabled: Boolean,
    modifier: Modifier,
    onClick: () -> Unit
) {
    IconButton(
        onClick = onClick,
        modifier = modifier.size(56.dp, 58.dp),
        enabled = enabled
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            val tint = if (enabled) {
                MaterialTheme.colorScheme.onSurface
            } else {
                MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
            }
            Icon(
                painterResource(iconRes),
                contentDescription = label,
                modifier = Modifier.size(22.dp),
                tint = tint
            )
            Text(label, color = tint, fontSize = 10.sp, maxLines = 1)
        }
    }
}

// Polls the task every two seconds, up to 150 times, until it succeeds or fails.
suspend fun awaitChibiTask(task: ChibiTaskData): ChibiTaskData {
    // The status is checked before the first delay, so a task that has already finished returns or
    // throws at once. Any status other than succeeded or failed keeps the loop polling.
    var current = task
    val maxAttempts = 150
    var attempt = 0
    while (attempt < maxAttempts) {
        when (current.status) {
            "succeeded" -> {
                // A success with a blank image URL is treated as an error; error() throws
                // IllegalStateException.
                if (!current.generatedImageUrl.isBlank()) return current
                error("Q\u7248\u751f\u6210\u5b8c\u6210\u4f46\u672a\u8fd4\u56de\u56fe\u7247")
            }
            "failed" -> {
                // The task's own error message is used when it is not blank; otherwise a fixed
                // fallback text is thrown.
                val errorMessage = current.errorMessage
                error(
                    if (errorMessage.isBlank()) {
                        "Q\u7248\u751f\u6210\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\u3002"
                    } else {
                        errorMessage
                    }
                )
            }
        }
        // 150 attempts two seconds apart mean at least five minutes of waiting before the timeout
        // error below.
        delay(2000L)
        // Each poll fetches fresh task data by id. An exception from this request ends the loop
        // and propagates to the caller.
        current = PindouRepository.chibiTaskDetail(current.id)
        attempt++
    }
    error("Q\u7248\u751f\u6210\u8d85\u65f6\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\u3002")
}

/**
 * Returns the absolute path of a new PNG in the editor imports directory, or null when decoding,
 * background removal or writing fails; cancellation is rethrown instead of becoming null. The crop
 * is applied to the rotated and flipped bitmap, with zoom and pan undone, so the saved region
 * matches the box seen in the preview.
 */
suspend fun cropAndSaveImage(context: Context, path: String, crop: CropState): String? {
    // These holders live outside runCatching so the cleanup at the end can reach every bitmap made
    // so far, even when a step fails or returns null early.
    var source: Bitmap? = null
    var transformed: Bitmap? = null
    var cropped: Bitmap? = null
    var output: Bitmap? = null
    val savedPath = runCatching {
        // Decoded at maxBitmapSize(context) rather than the preview's 1800. A null decode leaves
        // savedPath null.
        val decoded = loadSampledBitmap(maxBitmapSize(context), path) ?: return@runCatching null
        val sourceBitmap = decoded.bitmap
        source = sourceBitmap
        val transformedBitmap = rotateAndFlip(sourceBitmap, crop)
        transformed = transformedBitmap
        // Bitmap.createBitmap can return the same instance when nothing changes, so the source is
        // recycled only when a new bitmap came back.
        if (transformedBitmap != sourceBitmap) {
            sourceBitmap.recycleBitmap()
        }
        val cropSize = crop.size
        val renderOffset = crop.offset
        val drawOffset = crop.pan
        // Zoom below 1 is treated as 1, so the mapping never widens the region beyond the box.
        val zoom = crop.zoom.coerceAtLeast(1f)
        // Each edge is mapped from a preview fraction back to the unzoomed image by removing pan,
        // then scaling about the centre. A box from x 0.25 to 0.75 at zoom 2 with no pan gives
        // 0.375 to 0.625, which is 250 of 1000 pixels.
        val fractionLeft = ((renderOffset.x - drawOffset.x - 0.5f) / zoom + 0.5f).coerceIn(0f, 1f)
        val fractionTop = ((renderOffset.y - drawOffset.y - 0.5f) / zoom + 0.5f).coerceIn(0f, 1f)
        val fractionRight =
            ((renderOffset.x + cropSize.width - drawOffset.x - 0.5f) / zoom + 0.5f).coerceIn(0f, 1f)
        val fractionBottom =
            ((renderOffset.y + cropSize.height - drawOffset.y - 0.5f) / zoom + 0.5f).coerceIn(0f, 1f)
        // The start is clamped to the last pixel, and the size to at least 1 and at most what
        // remains, so createBitmap gets an in-bounds region even for a collapsed box.
        val cropLeft = (transformedBitmap.width * fractionLeft).toInt().coerceIn(0, transformedBitmap.width - 1)
        val cropTop = (transformedBitmap.height * fractionTop).toInt().coerceIn(0, transformedBitmap.height - 1)
        val cropWidth = ((fractionRight - fractionLeft) * transformedBitmap.width).toInt()
            .coerceAtLeast(1)
            .coerceAtMost(transformedBitmap.width - cropLeft)
        val cropHeight = ((fractionBottom - fractionTop) * transformedBitmap.height).toInt()
            .coerceAtLeast(1)
            .coerceAtMost(transformedBitmap.height - cropTop)
        val croppedBitmap = Bitmap.createBitmap(transformedBitmap, cropLeft, cropTop, cropWidth, cropHeight)
        cropped = croppedBitmap
        // As with the transform step, the transformed bitmap is recycled only when createBitmap
        // returned a different instance.
        if (croppedBitmap != transformedBitmap) {
            transformedBitmap.recycleBitmap()
        }
        // When removeBackground is set, the crop goes through background removal. A failed removal makes
        // the whole call return null, so nothing is saved.
        val finalBitmap = if (crop.removeBackground) {
            BackgroundRemover.setTransparentBackground(context, croppedBitmap).getOrNull()
                ?: return@runCatching null
        } else {
            croppedBitmap
        }
        // Stored in the outer holder so the cleanup can free a bitmap produced by background
        // removal.
        output = finalBitmap
        val directory = AppPrivateDirectories.editorImports(context)
        // The file is named by the current time in milliseconds, inside the editor imports
        // directory.
        val target = File(directory, "crop_${System.currentTimeMillis()}.png")
        // PNG is lossless, so the quality value of 100 has no effect. A false return from compress
        // fails check, and the result becomes null.
        FileOutputStream(target).use { stream ->
            check(finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream))
        }
        target.absolutePath
    }.onFailure { if (it is CancellationException) throw it }.getOrNull()
    // Cleanup runs whatever the outcome. recycleBitmap skips null and already recycled bitmaps, so
    // those freed inside the block are not recycled twice.
    val outputBitmap = output
    // output is the cropped bitmap itself when no background removal ran, so it is recycled
    // separately only when it differs.
    if (outputBitmap != cropped) {
        outputBitmap.recycleBitmap()
    }
    cropped.recycleBitmap()
    transformed.recycleBitmap()
    source.recycleBitmap()
    return savedPath
}

/**
 * Does a sampled decode on Dispatchers.IO; checkNotNull throws IllegalStateException when the file
 * is missing, empty or cannot be decoded.
 */
suspend fun loadBitmapAsync(context: Context, file: String): Bitmap =
    withContext(Dispatchers.IO) {
        checkNotNull(loadSampledBitmap(maxBitmapSize = maxBitmapSize(context), file = file)).bitmap
    }

/**
 * Does a full-size decode on Dispatchers.IO with no sampling; a null decode throws
 * IllegalStateException.
 */
suspend fun loadBitmapInBackground(context: Context, file: String): Bitmap =
    withContext(Dispatchers.IO) {
        checkNotNull(BitmapFactory.decodeFile(file))
    }

/**
 * Applies the flips about the centre first and the rotation second, so flips act on the source
 * axes. createBitmap sizes the output to the rotated bounds, which swaps width and height at 90 or
 * 270 degrees.
 */
fun rotateAndFlip(bitmap: Bitmap, crop: CropState): Bitmap {
    val matrix = Matrix().apply {
        postScale(if (crop.flipH) -1f else 1f, if (crop.flipV) -1f else 1f, bitmap.width / 2f, bitmap.height / 2f)
        postRotate(crop.rotation, bitmap.width / 2f, bitmap.height / 2f)
    }
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}

/**
 * Keeps the centre of the current box but replaces its size with the pixel-square size, clamped so
 * the box stays inside the image. It always clears removeBackground, so in square mode the
 * background-removal toggle never holds.
 */
fun centerCropBox(sourceRatio: Float, crop: CropState, forceSquare: Boolean): CropState {
    // Outside square mode the crop passes through unchanged, keeping removeBackground as set.
    if (!forceSquare) return crop
    val rotation = crop.rotation
    val currentSize = crop.size
    val currentOffset = crop.offset
    // Rotation is passed on, so at 90 or 270 degrees the square fraction is computed against the
    // inverted ratio.
    val squareSize = aspectRatioSize(sourceRatio, rotation)
    // The current centre is kept. A box at offset (0.1, 0) of size (0.5, 1) has centre x 0.35;
    // with a square width of 0.667 the new x is 0.017.
    val centerX = currentOffset.x + currentSize.width / 2f
    val centerY = currentOffset.y + currentSize.height / 2f
    return crop.copy(
        ratioLabel = "1:1",
        removeBackground = false,
        offset = Offset(
            x = (centerX - squareSize.width / 2f).coerceIn(0f, 1f - squareSize.width),
            y = (centerY - squareSize.height / 2f).coerceIn(0f, 1f - squareSize.height)
        ),
        size = squareSize
    )
}

/**
 * Returns the largest box, in image fractions, whose pixels form a square for the given
 * width/height ratio: 1.5 gives (0.667, 1) and 0.5 gives (1, 0.5). Quarter turns invert the ratio
 * first. The ratio is floored at 0.01 and each side clamped to 0.01..1, so an extreme image still
 * yields a non-empty box.
 */
fun aspectRatioSize(sourceRatio: Float, rotation: Float): Size {
    val ratio = sourceRatio.coerceAtLeast(0.01f)
    val normalizedRotation = ((rotation % 360f) + 360f) % 360f
    val effectiveRatio = if (normalizedRotation == 90f || normalizedRotation == 270f) 1f / ratio else ratio
    return if (effectiveRatio >= 1f) {
        Size((1f / effectiveRatio).coerceIn(0.01f, 1f), 1f)
    } else {
        Size(1f, effectiveRatio.coerceIn(0.01f, 1f))
    }
}

/**
 * Places a box of the given size in the middle of the unit square; (0.5, 1) gives (0.25, 0). The
 * clamp keeps an oversize box at 0.
 */
fun centerOffset(size: Size): Offset = Offset(
    ((1f - size.width) / 2f).coerceIn(0f, 1f),
    ((1f - size.height) / 2f).coerceIn(0f, 1f)
)

/**
 * Returns start when the range is empty, as when a box spans the whole axis or more, because
 * coerceIn throws when the minimum exceeds the maximum.
 */
fun clampRange(value: Float, start: Float, end: Float): Float =
    if (end < start) start else value.coerceIn(start, end)

/**
 * Converts the normalized crop to pixels inside the fitted, rotated image rectangle. Each edge is
 * clamped to the container because at quarter turns that rectangle can extend past it.
 */
fun cropRectOf(crop: CropState, width: Float, height: Float, sourceRatio: Float): Rect {
    val base = fitRectToRatio(width, height, sourceRatio, crop.rotation)
    val baseLeft = base.left + base.width * crop.offset.x
    val baseTop = base.top + base.height * crop.offset.y
    val right = baseLeft + base.width * crop.size.width
    val bottom = baseTop + base.height * crop.size.height
    return Rect(
        baseLeft.coerceIn(0f, width),
        baseTop.coerceIn(0f, height),
        right.coerceIn(0f, width),
        bottom.coerceIn(0f, height)
    )
}

/**
 * Returns null for a missing or empty file, or one whose header gives no size. The returned
 * dimensions are those of the file, not of the sampled bitmap.
 */
fun loadSampledBitmap(maxBitmapSize: Int, file: String): DecodedImage? {
    val source = File(file)
    if (!source.exists() || source.length() <= 0L) return null
    // This first pass reads only the header bounds and allocates no pixels.
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(file, options)
    if (options.outWidth <= 0 || options.outHeight <= 0) return null
    val sampleSize = if (options.outWidth <= 0 || options.outHeight <= 0 || maxBitmapSize <= 0) {
        1
    } else {
        // The sample size doubles while the longest side divided by it exceeds the limit. 4000 px
        // with a limit of 1800 tries 1, 2, then settles on 4, decoding at 1000 px; a non-positive
        // limit skips sampling.
        var size = 1
        val largest = maxOf(options.outWidth, options.outHeight)
        while (largest / size > maxBitmapSize) size *= 2
        size.coerceAtLeast(1)
    }
    val decodeOptions = BitmapFactory.Options().apply {
        inSampleSize = sampleSize
        // ARGB_8888 asks for 8 bits per channel, including alpha.
        inPreferredConfig = Bitmap.Config.ARGB_8888
    }
    val bitmap = BitmapFactory.decodeFile(file, decodeOptions) ?: return null
    return DecodedImage(bitmap, options.outWidth, options.outHeight)
}

/**
 * Fits a centred rectangle of the given width/height ratio inside the container, then swaps its
 * sides about the container centre for 90 or 270 degrees. An empty container gives a 1×1 base
 * rectangle at the origin.
 */
fun fitRectToRatio(containerWidth: Float, containerHeight: Float, sourceRatio: Float, rotation: Float): Rect {
    val base = if (containerWidth <= 0f || containerHeight <= 0f) {
        Rect(Offset.Zero, Size(1f, 1f))
    } else {
        val baseRatio = sourceRatio.coerceAtLeast(0.01f)
        // For a 1000×800 container and ratio 1.5, 1.5 ≥ 1.25, so the rectangle is full width,
        // 666.7 tall, with its top at 66.7. Turned 90 degrees it becomes 666.7×1000 starting at
        // (166.7, −100), overhanging the container.
        if (baseRatio >= containerWidth / containerHeight) {
            val height = containerWidth / baseRatio
            Rect(Offset(0f, (containerHeight - height) / 2f), Size(containerWidth, height))
        } else {
            val width = baseRatio * containerHeight
            Rect(Offset((containerWidth - width) / 2f, 0f), Size(width, containerHeight))
        }
    }
    val normalizedRotation = ((rotation % 360f) + 360f) % 360f
    return if (normalizedRotation == 90f || normalizedRotation == 270f) {
        val center = Offset(containerWidth / 2f, containerHeight / 2f)
        val transformedSize = Size(base.height, base.width)
        Rect(Offset(center.x - transformedSize.width / 2f, center.y - transformedSize.height / 2f), transformedSize)
    } else {
        base
    }
}

/**
 * Returns the straight-line distance between the two offsets.
 */
fun offsetDistance(startX: Offset, currentOffset: Offset): Float {
    val dx = startX.x - currentOffset.x
    val dy = startX.y - currentOffset.y
    return sqrt(dy * dy + dx * dx)
}

// Pans the zoomed image by a drag delta in pixels; without zoom the pan is reset.
fun panCrop(crop: CropState, dragAmount: Offset, width: Float, height: Float, sourceRatio: Float): CropState {
    // limit is how far the zoomed image overhangs each side, as a fraction of its unzoomed size.
    // Zoom 2 gives 0.5, so pan stays within −0.5..0.5 and the scaled image keeps covering the
    // fitted rectangle.
    if (width > 0f && height > 0f && crop.zoom > 1f) {
        val rect = fitRectToRatio(width, height, sourceRatio, crop.rotation)
        // The drag is divided by the rotated fitted size, so pan uses the same fractions the
        // preview multiplies back into pixels.
        val dx = dragAmount.x / rect.width
        val dy = dragAmount.y / rect.height
        val limit = (crop.zoom - 1f) / 2f
        return crop.copy(
            pan = Offset(
                (crop.pan.x + dx).coerceIn(-limit, limit),
                (crop.pan.y + dy).coerceIn(-limit, limit)
            )
        )
    }
    return crop.copy(pan = Offset.Zero)
}

/**
 * Safe to call on null or on an already recycled bitmap, so cleanup code can call it on any holder
 * without checking first.
 */
fun Bitmap?.recycleBitmap() {
    if (this != null && !this.isRecycled) {
        recycle()
    }
}
