/*
 * Composes the grid editor board inside a BoxWithConstraints: it sizes the board from the
 * available pixels, caches decoded reference bitmaps and per-layer rendered images and colour
 * maps, then stacks four children in order: a Canvas drawn by BoardLayerPainter, a full-size box
 * whose pointer input goes to DragGestureHandler, a layer card at the top end, and an import
 * progress overlay. The zoom and pan state holders passed to the constructor are shared by the
 * sizing effect, the painter and the gesture handler. invoke is an extension on
 * BoxWithConstraintsScope, so it can only be called from inside such a content block.
 */
package unnamed

import android.graphics.BitmapFactory
import android.graphics.Typeface
import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.lanbevik.pindou.success.data.BeadColor
import com.lanbevik.pindou.success.ui.EditorViewModel
import kotlinx.coroutines.CoroutineScope
import java.util.LinkedHashMap

/**
 * Editor canvas content: draws the layers, handles pointer input and shows the tool card and import overlay.
 */
class EditorCanvasContent(
    private val viewModel: EditorViewModel,
    private val gridColumns: Int,
    private val cellSize: Float,
    private val gridRows: Int,
    private val density: Density,
    private val projectPath: String,
    private val colorMap: Map<String, BeadColor>,
    private val touchHandler: DragState?,
    private val zoomState: MutableFloatState,
    private val offsetState: MutableFloatState,
    private val offsetXState: MutableState<Float>,
    private val offsetYState: MutableState<Float>,
    private val readOnly: Boolean,
    private val clickHandlerState: MutableState<Boolean>
) {
    @Composable
    fun BoxWithConstraintsScope.invoke() {
        // Constraints are in pixels, so these sizes and the canvas sizes below are pixels, not dp.
        val maxWidth = constraints.maxWidth.toFloat()
        val maxHeight = constraints.maxHeight.toFloat()

        val viewModel = viewModel
        val layers = viewModel.layers
        val showRulers = viewModel.showRulers.value

        // Rulers take one extra cell on each side of the grid
        val rulerCells = if (showRulers) 2 else 0
        // With rulers on, 50 columns, cellSize 20 and zoom 1.5, the width is (2 + 50) * 20 * 1.5 =
        // 1560 px.
        val zoom = zoomState.floatValue
        val canvasWidth = (rulerCells + gridColumns) * cellSize * zoom
        val canvasHeight = (gridRows + rulerCells) * cellSize * zoom

        // The effect restarts whenever the viewport, grid, ruler, cell size or refresh counter key
        // changes. Its block is a GridCellSizeCalculator object cast to a suspend lambda, and it
        // is given the zoom and offset state holders.
        LaunchedEffect(
            maxWidth,
            maxHeight,
            gridColumns,
            gridRows,
            showRulers,
            cellSize,
            viewModel.refreshCounter.intValue,
            block = GridCellSizeCalculator(
                maxWidth,
                maxHeight,
                density,
                gridColumns,
                gridRows,
                cellSize,
                showRulers,
                offsetState,
                zoomState,
                offsetXState,
                offsetYState,
                null
            ) as suspend CoroutineScope.() -> Unit
        )

        val canvasWidthDp = with(density) { canvasWidth.toDp() }
        val canvasHeightDp = with(density) { canvasHeight.toDp() }

        // These colours are recomputed on each composition from the current accent colour,
        // differing only in alpha.
        val axis = ThemeColors.accent().copy(alpha = 0.32f)
        val axisMajor = ThemeColors.accent().copy(alpha = 0.75f)
        val guideLine = ThemeColors.accent()
        val selectionStroke = Color.White
        val selectionFill = ThemeColors.accent().copy(alpha = 0.18f)
        val tabLine = ThemeColors.accent()

        // These State wrappers always hold the latest pan and zoom. The pointerInput keys below
        // leave out pan and zoom, so the gesture handler reads them here instead of getting values
        // captured when its block started.
        val panX = rememberUpdatedState(offsetXState.value)
        val panY = rememberUpdatedState(offsetYState.value)
        val zoomValue = rememberUpdatedState(zoomState.floatValue)
        // Remembered so the Paint is allocated once and not on every recomposition; the text size
        // is a fixed 28 px.
        val rulerTextPaint = remember {
            android.graphics.Paint().apply {
                textAlign = android.graphics.Paint.Align.CENTER
                textSize = 28f
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            }
        }
        // No text size is set here, unlike the ruler paint.
        val headerTextPaint = remember {
            android.graphics.Paint().apply {
                textAlign = android.graphics.Paint.Align.CENTER
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            }
        }

        // Each entry is "id:path", so the decoded bitmaps are rebuilt only when a layer's id or
        // reference path changes, or a layer is added or removed.
        val imageCache = layers.map { "${it.id}:${it.referenceImagePath}" }
        val referenceImages = remember(imageCache.joinToString()) {
            layers.associate { layer ->
                layer.id to layer.referenceImagePath?.let { path ->
                    runCatching {
                        // A missing or unreadable file yields null from decodeFile, and any thrown
                        // exception is turned into null by runCatching, so a bad path leaves that
                        // layer without a reference image.
                        BitmapFactory.decodeFile(path)?.asImageBitmap()
                    }.getOrNull()
                }
            }
        }
        // Both maps are rebuilt on each composition, and LinkedHashMap keeps them in layer order
        // for the painter.
        val grayscaleImages = LinkedHashMap<String, ImageBitmap?>()
        val grayscaleMaps = LinkedHashMap<String, Map<String, Color>>()
        for (layer in layers) {
            var image: ImageBitmap? = null
            // Only canvas-type layers get a rendered image and a colour map; other layers get a
            // null image and no colour map entry.
            if (layer.isCanvasType) {
                // The usage count acts as the change signal for the caches below, and a layer with
                // no entry counts as 0.
                val usage = viewModel.layerUsage[layer.id] ?: 0
                // key ties the remembered values to the layer id, so reordering or removing layers
                // does not hand one layer another's cached data.
                key(layer.id) {
                    val grayscaleMap = remember(usage, projectPath, colorMap) {
                        // Maps each distinct non-empty cell code to its colour. For example,
                        // pixelData ["A1", "", "A1", "B2"] gives entries for A1 and B2, and a code
                        // for which layerCellColor returns null is dropped.
                        layer.pixelData.asSequence()
                            .filter { it.isNotEmpty() }
                            .distinct()
                            .mapNotNull { code -> layerCellColor(layer, code, colorMap)?.let { code to it } }
                            .toMap()
                    }
                    grayscaleMaps[layer.id] = grayscaleMap

                    // pixelData is not a key, so a new image is rendered only when usage, grid
                    // size, project, selected colour, shape or colour map changes.
                    image = remember(
                        usage,
                        gridColumns,
                        gridRows,
                        projectPath,
                        viewModel.getSelectedColorCode(),
                        viewModel.currentShapeName(),
                        colorMap
                    ) {
                        renderLayerImage(
                            layer,
                            gridColumns,
                            gridRows,
                            colorMap,
                            viewModel.getSelectedColorCode(),
                            viewModel.currentShapeName()
                        )
                    }
                }
            }
            // This runs for every layer, so non-canvas layers are stored with a null image.
            grayscaleImages[layer.id] = image
        }

        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Drawn first, so every later child in this scope sits on top of the board.
            Canvas(
                modifier = Modifier.fillMaxSize(),
                onDraw = BoardLayerPainter(
                    cellSize,
                    gridColumns,
                    showRulers,
                    gridRows,
                    maxWidth,
                    maxHeight,
                    viewModel,
                    zoomState,
                    offsetXState,
                    offsetYState,
                    axis,
                    axisMajor,
                    guideLine,
                    selectionStroke,
                    selectionFill,
                    tabLine,
                    headerTextPaint,
                    referenceImages,
                    grayscaleImages,
                    grayscaleMaps,
                    colorMap,
                    rulerTextPaint
                )
            )
        }

        // This transparent full-size box sits above the Canvas and receives touches. Its gesture
        // coroutine restarts when the tool, active layer, layer count, grid, rulers, viewport,
        // cell size or offsetState changes.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(
                    viewModel.currentTool(),
                    viewModel.activeLayerIndex.intValue,
                    layers.size,
                    gridColumns,
                    gridRows,
                    showRulers,
                    maxWidth,
                    maxHeight,
                    cellSize,
                    offsetState.floatValue,
                    block = { DragGestureHandler(
                        viewModel,
                        zoomValue,
                        panX,
                        panY,
                        maxWidth,
                        maxHeight,
                        offsetState,
                        zoomState,
                        gridColumns,
                        cellSize,
                        showRulers,
                        gridRows,
                        offsetXState,
                        offsetYState,
                        touchHandler
                    )(this) }
                )
        )

        // Declared after the input box, so taps on the card reach the card and not the gesture
        // handler.
        Column(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The card is left out of composition entirely while panning.
            if (!viewModel.isPanning.value) {
                val containerColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.92f)
                // In read-only mode the click is disabled and the card is dimmed to 45% opacity. A
                // click only sets clickHandlerState to true. The lambda is remembered so the same
                // instance is kept across recompositions.
                Card(
                    modifier = Modifier
                        .height(36.dp)
                        .clickable(
                            enabled = !readOnly,
                            onClick = remember { { clickHandlerState.value = true } }
                        )
                        .alpha(if (readOnly) 0.45f else 1f),
                    shape = RoundedCornerShape(18.dp),
                    colors = CardDefaults.cardColors(containerColor = containerColor),
                    elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
                    border = BorderStroke(0.5.dp, Color.Gray.copy(alpha = 0.2f)),
                    content = { LayerCardButtonContent() }
                )
            }
        }

        // Composed last, so the 25% black scrim and spinner cover the board and the card while an
        // import runs.
        if (viewModel.isImporting.value) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.25f)),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = ThemeColors.accent())
            }
        }
    }
}
