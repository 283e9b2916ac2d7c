/*
 * Keeps the bead-pattern editor's state as Compose snapshot state and mirrors its layers to and
 * from a CanvasEditor held in board, which does the pixel work and keeps undo stacks. Most
 * operations first call syncLayersToBoard to push the UI layer list into board, then change board,
 * then call refreshLayers or updateLayer to copy layers back. Those two also bump revision
 * counters, and one of them keys the colour statistics cache. Rectangle and lasso selections are
 * built from touch events, confirmed with a pixel backup, and then dragged by offsets applied
 * against that backup. Drafts come from repository flows, and image imports decode off the main
 * thread with a token so only the latest import is applied.
 */
package com.lanbevik.pindou.success.ui

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.lanbevik.pindou.success.data.ActiveBrandPalette
import com.lanbevik.pindou.success.data.AppDatabase
import com.lanbevik.pindou.success.data.AppRepository
import com.lanbevik.pindou.success.data.BeadColor
import com.lanbevik.pindou.success.data.BeadColorPalette
import com.lanbevik.pindou.success.data.CanvasLayer
import com.lanbevik.pindou.success.data.CanvasLayerSerializer
import com.lanbevik.pindou.success.data.Coordinate
import com.lanbevik.pindou.success.data.DraftEntity
import com.lanbevik.pindou.success.data.SelectionShape
import com.lanbevik.pindou.success.data.SelectionState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CanvasColorUsage
import unnamed.CanvasEditor
import unnamed.ColorAnalysisItem
import unnamed.ColorMath
import unnamed.ColorStatsKey
import unnamed.EditorTool
import unnamed.GridPoint
import unnamed.ImageDecodeTask
import unnamed.ImportResult
import unnamed.ReportSeedCoroutine
import unnamed.saveDraft

/**
 * Needs the Application to open the database behind repository; work launched from here runs in
 * viewModelScope.
 */
class EditorViewModel(application: Application) : AndroidViewModel(application) {

    // ── Core engine ──
    val board = CanvasEditor()

    // ── Core state ──
    val draftId: MutableIntState = mutableIntStateOf(-1)
    val isFinished: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Default title; newCanvas and initFromPixels restore it, and so do a draft with a blank title
     * and an import without a usable file name.
     */
    val title: MutableState<String> = mutableStateOf("拼豆图纸")
    val selectedFinishedId: MutableIntState = mutableIntStateOf(-1)
    /**
     * Canvas size in cells; pixelData arrays are row-major with width*height entries, so cell (x,
     * y) sits at width*y + x.
     */
    val canvasWidth: MutableIntState = mutableIntStateOf(72)
    val canvasHeight: MutableIntState = mutableIntStateOf(72)
    val isBusy: MutableState<Boolean> = mutableStateOf(false)

    // ── Color ──
    val selectedColor: MutableState<BeadColor> = mutableStateOf(BeadColorPalette.colors.first())
    /**
     * Most-recently-used colours, newest first, capped at 10 by selectBeadColor and by the restore
     * in loadDraft.
     */
    val recentColors: SnapshotStateList<BeadColor> = mutableStateListOf()
    /**
     * Set when the user picks a colour or a draft restores its own recent colours;
     * resetColorPalette clears it.
     */
    val paletteModified: MutableState<Boolean> = mutableStateOf(false)

    // ── Tool ──
    val tool: MutableState<String> = mutableStateOf("grab")
    /**
     * Holds a tool key string that CanvasEditor.toolFromKey maps to an EditorTool; "grab" is the
     * fallback whenever a non-canvas layer is active.
     */
    val showGrid: MutableState<Boolean> = mutableStateOf(true)
    val showRulers: MutableState<Boolean> = mutableStateOf(true)
    val showHints: MutableState<Boolean> = mutableStateOf(true)
    /**
     * Cleared by clearPendingAction, and by removeColor when the removed code is the one selected.
     */
    val selectedCode: MutableState<String?> = mutableStateOf(null)
    val isPanning: MutableState<Boolean> = mutableStateOf(false)

    // ── Shape ──
    val shapeName: MutableState<String> = mutableStateOf("square")

    // ── Layers ──
    val layers: SnapshotStateList<CanvasLayer> = mutableStateListOf()
    /**
     * Counts, per canvas layer id, how many times refreshLayers or updateLayer reported that
     * layer; nothing in this class resets it.
     */
    val layerUsage: SnapshotStateMap<String, Int> = mutableStateMapOf()
    /**
     * Index into layers; syncLayersToBoard clamps it before handing it to board.
     */
    val activeLayerIndex: MutableIntState = mutableIntStateOf(0)

    // ── Refresh triggers ──
    val layerRevision: MutableIntState = mutableIntStateOf(0)
    /**
     * Bumped on every refreshLayers and whenever a non-canvas layer is updated, so views of the
     * layer list recompose.
     */
    val historyRevision: MutableIntState = mutableIntStateOf(0)
    /**
     * Bumped by bumpRevision after initFromPixels, newCanvas, loadDraft and a new-draft import.
     */
    val refreshCounter: MutableIntState = mutableIntStateOf(0)

    // ── Color statistics cache ──
    var lastLayerKey: ColorStatsKey? = null
    /**
     * Result of the last getColorStats call; it is valid only while lastLayerKey equals the
     * current key.
     */
    var cachedColorStats: CanvasColorUsage? = null

    // ── Selection state ──
    val selectionState: MutableState<SelectionState> = mutableStateOf(SelectionState())
    /**
     * Rectangle corners: selectionStart is the press cell, and selectionEnd, written through
     * setSelectionAnchor, is the opposite corner.
     */
    val selectionStart: MutableState<Coordinate?> = mutableStateOf(null)
    val selectionEnd: MutableState<Coordinate?> = mutableStateOf(null)

    // ── Multi-select ──
    val selectedCoords: SnapshotStateList<Coordinate> = mutableStateListOf()

    // ── Lasso ──
    val lassoPath: SnapshotStateList<Coordinate> = mutableStateListOf()
    /**
     * Sub-cell touch points for the lasso outline; addLassoPoint drops a point within 0.03 cells
     * of the last one on both axes.
     */
    val brushTrail: SnapshotStateList<GridPoint> = mutableStateListOf()

    /**
     * While true, confirmLassoSelection fills the traced outline; moving an unconfirmed lasso
     * turns it off.
     */
    val isLassoActive: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Last lasso cell, where extendSelection starts the line to the next touched cell.
     */
    var anchorCoordinate: Coordinate? = null

    // ── Drag / move selection ──
    var dragStartCoordinate: Coordinate? = null
    /**
     * Per-drag working copies taken in onCanvasDown from the backups below, so each drag of a
     * confirmed selection starts from the pixels captured at confirmation.
     */
    var selectedCoordinates: Set<Coordinate> = emptySet()
    var dragPixelData: Array<String>? = null
    var selectionPixelMap: Map<Coordinate, String> = emptyMap()
    /**
     * True once the current drag has pushed its undo entry, so a drag makes one undo step however
     * many moves it has.
     */
    var dragCommitted: Boolean = false
    /**
     * Press cell when moving an unconfirmed selection; offsets are measured from it to the current
     * touch.
     */
    var dragSelectedCoordinate: Coordinate? = null
    var dragSelection: Set<Coordinate> = emptySet()
    /**
     * Press outside an unconfirmed, non-empty selection; it becomes a new selection only if a drag
     * follows.
     */
    var pendingCoordinate: Coordinate? = null

    // ── Pixel drag move (selection drag) ──
    var selectionBackup: Set<Coordinate> = emptySet()
    /**
     * Filled by captureSelectionPixels: the selected cells, a clone of the whole layer, and each
     * selected cell's code.
     */
    var savedPixelData: Array<String>? = null
    var pixelMapBackup: Map<Coordinate, String> = emptyMap()
    /**
     * Total offset applied to the confirmed selection so far; dragBaseX and dragBaseY hold it as
     * it was when the current drag began.
     */
    var baseOffsetX: Int = 0
    var baseOffsetY: Int = 0
    var dragBaseX: Int = 0
    var dragBaseY: Int = 0

    // ── Undo/Redo ──
    val canUndo: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Both flags are refreshed from board's stacks after each undo push made here and on every
     * refreshLayers.
     */
    val canRedo: MutableStateFlow<Boolean> = MutableStateFlow(false)

    // ── Image ──
    val hasImageState: MutableState<Boolean> = mutableStateOf(false)
    val importedImagePath: MutableState<String?> = mutableStateOf(null)

    // ── Search ──
    val searchQuery: MutableState<String?> = mutableStateOf(null)

    val pendingDialog: MutableState<Any?> = mutableStateOf(null)
    val pendingPayload: MutableState<Any?> = mutableStateOf(null)
    val pendingTarget: MutableState<Any?> = mutableStateOf(null)

    // ── UI ──
    val showLayerPanel: MutableState<Boolean> = mutableStateOf(false)
    val showPreview: MutableState<Boolean> = mutableStateOf(false)
    val showColorPanel: MutableState<Boolean> = mutableStateOf(false)
    val showPalette: MutableState<Boolean> = mutableStateOf(false)
    val isDirty: MutableState<Boolean> = mutableStateOf(false)
    val statusText: MutableState<String?> = mutableStateOf(null)
    val isImporting: MutableState<Boolean> = mutableStateOf(false)
    val errorMessage: MutableState<String?> = mutableStateOf(null)

    // ── Grid size ──
    val gridSize: MutableIntState = mutableIntStateOf(72)

    // ── Touch optimization ──
    var lastTouchX = Int.MIN_VALUE
    /**
     * Last cell handled by onCanvasTouch; Int.MIN_VALUE means none, so the first touch passes the
     * repeat check.
     */
    var lastTouchY = Int.MIN_VALUE

    // ── Import ──
    var fileName: String? = null
    /**
     * Incremented for each importImage call; an import whose token no longer matches after
     * decoding is dropped.
     */
    var importToken: Int = 0

    // ── Data ──
    val repository: AppRepository = AppRepository(AppDatabase.getDatabase(application).dao())
    /**
     * Started eagerly, so loading begins as soon as the view model exists, and value is an empty
     * list until the first emission.
     */
    val draftsState: StateFlow<List<DraftEntity>> = repository.drafts
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val finishedWorksState = repository.finishedWorks
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val beadPlansState = repository.beadPlans
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    init {
        repository.reports
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), emptyList())
        // Runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch { ReportSeedCoroutine(this@EditorViewModel)(this) }
    }

    // ═══════════════════════════════════════════════════════
    // Getters
    // ═══════════════════════════════════════════════════════

    fun currentShapeName(): String = shapeName.value

    fun getCurrentColor(): BeadColor = selectedColor.value

    fun hasImage(): Boolean = hasImageState.value

    fun currentErrorMessage(): String? = errorMessage.value

    fun currentImportedImagePath(): String? = importedImagePath.value

    /**
     * Builds colour usage for the active layer, cached under a key of layer revision, active index
     * and canvas size; refreshLayers or a counted updateLayer changes layerRevision and forces a
     * rebuild.
     */
    fun getColorStats(): CanvasColorUsage {
        val currentKey = ColorStatsKey(layerRevision.intValue, activeLayerIndex.intValue, canvasWidth.intValue, canvasHeight.intValue)
        if (lastLayerKey == currentKey) {
            val cached = cachedColorStats
            if (cached != null) return cached
        }

        // Board must match the UI layers before colorUsageCount is asked.
        syncLayersToBoard()
        val palette = board.colorUsageCount()
        val index = activeLayerIndex.intValue
        if (index >= 0 && index < layers.size) {
            val layer = layers[index]
            // Counts the non-empty cells of the active layer only. The per-color counts come from
            // board.colorUsageCount().
            val pixelCount = layer.pixelData.count { it.length > 0 }
            // Groups cell coordinates by code in row order; on a 72-wide canvas, cell (3, 2) reads
            // index 72*2+3 = 147.
            val colorCoordMap = LinkedHashMap<String, MutableList<Coordinate>>()
            for (y in 0 until canvasHeight.intValue) {
                for (x in 0 until canvasWidth.intValue) {
                    val code = layer.pixelData[canvasWidth.intValue * y + x]
                    if (code.length > 0) {
                        colorCoordMap.getOrPut(code) { ArrayList() }.add(Coordinate(x, y))
                    }
                }
            }

            // Each colour from colorUsageCount gets its count and its cells on the active layer,
            // or an empty list, with the highest bead count first.
            val colorStats = palette.map { (color, count) ->
                ColorAnalysisItem(color, count, colorCoordMap[color.code] ?: emptyList<Coordinate>())
            }.sortedWith(compareByDescending<ColorAnalysisItem> { it.beadCount })

            val result = CanvasColorUsage(colorStats.size, pixelCount, colorStats)
            lastLayerKey = currentKey
            cachedColorStats = result
            return result
        }

        // An out-of-range active index yields an empty result, which is cached as well.
        val result = CanvasColorUsage(0, 0, emptyList<ColorAnalysisItem>())
        lastLayerKey = currentKey
        cachedColorStats = result
        return result
    }

    fun isCanvasLayerSelected(): Boolean {
        val layer = layers.getOrNull(activeLayerIndex.intValue)
        // No layer at the index counts as a canvas layer, so an empty list does not force the grab
        // tool.
        return layer?.isCanvasType ?: true
    }

    fun isOverlayLayerSelected(): Boolean {
        val layer = layers.getOrNull(activeLayerIndex.intValue)
        // An overlay counts as selected only while it is visible.
        return layer != null && !layer.isCanvasType && layer.isVisible
    }

    fun getCanvasLayersAbove(index: Int): List<Pair<Int, String>> {
        // Returns index and name of the canvas layers whose index is higher than the given one, in
        // ascending order.
        return layers.indices.filter { it > index && layers[it].isCanvasType }
            .map { Pair(it, layers[it].name) }
    }

    // ═══════════════════════════════════════════════════════
    // Canvas operations
    // ═══════════════════════════════════════════════════════

    fun onCanvasTouch(x: Int, y: Int) {
        // Handles a paint or erase touch on cell (x, y). Out-of-range cells and a missing active
        // layer are ignored, a non-canvas layer switches to grab, and an active unconfirmed
        // selection takes the touch instead.
        if (x < 0 || x >= canvasWidth.intValue || y < 0 || y >= canvasHeight.intValue) return
        if (activeLayerIndex.intValue < 0 || activeLayerIndex.intValue >= layers.size) return

        if (!isCanvasLayerSelected()) {
            tool.value = "grab"
            return
        }

        if (getSelection().isActive && !getSelection().isConfirmed) {
            extendSelection(x, y, null)
            return
        }

        // Repeated events on the same cell are skipped until the finger reaches another cell.
        if (x == lastTouchX && y == lastTouchY) return
        lastTouchX = x
        lastTouchY = y

        // If board reports no canvas layer to work on, the touch ends here without refreshing the
        // UI.
        if (!board.ensureCanvasLayerSelected()) return

        val gears = CanvasEditor.toolFromKey(currentTool())
        val prevSelection = getSelection()
        var newSelection: SelectionState? = null

        if (board.isInBounds(x, y) && board.activeCanvasLayer != null) {
            if (prevSelection.isActive && !prevSelection.isConfirmed) {
                // Selection tools
                newSelection = when (prevSelection.shape) {
                    SelectionShape.Rectangle -> prevSelection
                    SelectionShape.Lasso -> {
                        val point = Coordinate(x, y)
                        val next = prevSelection.selectedCoordinates.toMutableSet()
                        next.add(point)
                        prevSelection.copy(selectedCoordinates = next)
                    }
                }
            } else {
                // Paint tools: ordinal 1 paints, ordinal 2 erases
                if (gears.ordinal == 1 || gears.ordinal == 2) {
                    val activeLayer = board.activeCanvasLayer
                    if (activeLayer != null) {
                        val affectedPixels = ArrayList<Pair<Int, Int>>()
                        // board.lastPaintX is Int.MIN_VALUE when the stroke has no earlier point;
                        // then only the touched cell is affected.
                        var x0 = board.lastPaintX
                        if (x0 == Int.MIN_VALUE) {
                            affectedPixels.add(Pair(x, y))
                        } else if (x0 != x || board.lastPaintY != y) {
                            // Bresenham line from the previous touch point; that point itself was already handled
                            var y0 = board.lastPaintY
                            // Example: last point (2, 3), touch (5, 4): dx is 3, dy is -1, and the
                            // loop adds (3, 3), (4, 4), (5, 4), skipping (2, 3).
                            val dx = Math.abs(x - x0)
                            val dy = -Math.abs(y - y0)
                            val sx = if (x0 < x) 1 else -1
                            val sy = if (y0 < y) 1 else -1
                            var err = dx + dy
                            var started = false
                            while (true) {
                                if (started) affectedPixels.add(Pair(x0, y0)) else started = true
                                if (x0 == x && y0 == y) break
                                val e2 = 2 * err
                                if (e2 >= dy) { err += dy; x0 += sx }
                                if (e2 <= dx) { err += dx; y0 += sy }
                            }
                        }
                        // Empty only when the touch is on the last painted cell; the point is
                        // still recorded.
                        if (affectedPixels.isEmpty()) {
                            board.lastPaintX = x; board.lastPaintY = y
                        } else {
                            val currentPixelData = activeLayer.pixelData
                            // Skips the undo push and the writes when nothing would change:
                            // painting needs an in-bounds cell of another colour, and erasing asks
                            // board.hasNeighborPixel for each trail point.
                            val needsChange = when (gears.ordinal) {
                                1 -> affectedPixels.any { (x1, y1) ->
                                    board.isInBounds(x1, y1) &&
                                        currentPixelData[board.pixelIndex(x1, y1)] != board.currentColor.code
                                }
                                2 -> affectedPixels.any { (x1, y1) -> board.hasNeighborPixel(x1, y1, currentPixelData) }
                                else -> false
                            }

                            if (needsChange) {
                                // Undo is saved once per stroke. modified stays set for the
                                // remaining points of the stroke.
                                if (!board.modified) {
                                    board.pushUndoPixels(); board.modified = true
                                    canUndo.value = board.undoStack.isNotEmpty()
                                    canRedo.value = board.redoStack.isNotEmpty()
                                }

                                var modified = false
                                if (gears.ordinal == 1) {
                                    val code = board.currentColor.code
                                    for ((x1, y1) in affectedPixels) {
                                        if (board.isInBounds(x1, y1)) {
                                            val idx = board.pixelIndex(x1, y1)
                                            if (currentPixelData[idx] != code) {
                                                currentPixelData[idx] = code; modified = true
                                            }
                                        }
                                    }
                                } else if (gears.ordinal == 2) {
                                    // The eraser clears a square around each trail point:
                                    // brushSize 3 gives half 1, a 3 by 3 square; brushSize 4 gives
                                    // half 2, a 5 by 5 square.
                                    val half = board.brushSize / 2
                                    for ((x1, y1) in affectedPixels) {
                                        for (dy in -half..half) for (dx in -half..half) {
                                            val tx = x1 + dx; val ty = y1 + dy
                                            if (board.isInBounds(tx, ty)) {
                                                val idx = board.pixelIndex(tx, ty)
                                                if (currentPixelData[idx].length > 0) {
                                                    currentPixelData[idx] = ""; modified = true
                                                }
                                            }
                                        }
                                    }
                                }

                                if (modified) {
                                    // The changed array is stored back as a layer copy at
                                    // board.currentLayerIndex.
                                    board.layers[board.currentLayerIndex] = activeLayer.copy(pixelData = currentPixelData)
                                }
                            }

                            board.lastPaintX = x; board.lastPaintY = y
                        }
                    }
                }
                newSelection = null
            }
        }

        if (newSelection != null) { selectionState.value = newSelection }
        // Copies the active board layer into layers and bumps layerRevision on every touch that
        // got this far, whether or not it changed anything.
        updateLayer(board.currentLayerIndex, true)
    }

    // ── Tool / Color ──

    fun setTool(s: String) {
        // A non-canvas layer allows only grab. A key that maps to the same non-NONE EditorTool as
        // the current key toggles back to grab; any other key is stored as given.
        if (!isCanvasLayerSelected() && s != "grab") { tool.value = "grab"; return }

        val current = currentTool()
        val currentGear = CanvasEditor.toolFromKey(current)
        val newGear = CanvasEditor.toolFromKey(s)

        tool.value = if (currentGear == newGear && newGear != EditorTool.NONE) {
            "grab"
        } else {
            s
        }
    }

    /**
     * Sets the colour in the UI and on board and moves it to the front of recentColors: with [A,
     * B, C], picking B gives [B, A, C], and an eleventh colour drops the oldest.
     */
    fun selectBeadColor(color: BeadColor) {
        selectedColor.value = color
        board.currentColor = color
        paletteModified.value = true

        val existing = recentColors.indexOfFirst { it.code == color.code }
        if (existing >= 0) recentColors.removeAt(existing)
        recentColors.add(0, color)
        while (recentColors.size > 10) recentColors.removeAt(recentColors.size - 1)
    }

    fun resetColorPalette() {
        paletteModified.value = false
        recentColors.clear()
        // Seeds the recent list with the first 10 colours of the active brand palette.
        recentColors.addAll(ActiveBrandPalette.colors.value.take(10))
    }

    // ── Layer ──

    fun syncLayersToBoard() {
        // Pushes the UI layers, size, active index and colour into board. Board's layer list is
        // replaced, so any board-side change not yet copied back by refreshLayers or updateLayer
        // is overwritten; call it before each board operation.
        val w = canvasWidth.intValue
        val h = canvasHeight.intValue
        val active = activeLayerIndex.intValue
        val layersSnapshot = layers
        board.canvasWidth = w; board.canvasHeight = h
        // Re-load layers from snapshot list
        board.layers.clear()
        board.layers.addAll(layersSnapshot.map { it.deepCopy() })
        val last = board.layers.size - 1
        // Clamps the active index: with 3 layers an index of 5 becomes 2, and an empty list gives
        // 0.
        board.currentLayerIndex = active.coerceIn(0, if (last < 0) 0 else last)
        board.currentColor = getCurrentColor()
    }

    /**
     * Copies board back into the UI after a board operation: size, active index, colour and every
     * layer. It then bumps both revision counters and refreshes the undo flags.
     */
    fun refreshLayers() {
        canvasWidth.intValue = board.canvasWidth
        canvasHeight.intValue = board.canvasHeight
        activeLayerIndex.intValue = board.currentLayerIndex
        selectedColor.value = board.currentColor
        layers.clear()
        layers.addAll(board.layers.map { it.deepCopy() })
        layerRevision.intValue++
        val canvasLayers = layers.filter { it.isCanvasType }
        // Each refresh adds one to the usage count of every canvas layer id.
        for (cl in canvasLayers) {
            val layerId = cl.id
            layerUsage[layerId] = (layerUsage[layerId] ?: 0) + 1
        }
        historyRevision.intValue++
        canUndo.value = board.undoStack.isNotEmpty()
        canRedo.value = board.redoStack.isNotEmpty()
    }

    /**
     * Copies a single board layer into the UI list, lighter than refreshLayers during painting and
     * dragging; the index must be valid in both lists, or nothing happens.
     */
    fun updateLayer(index: Int, countUsage: Boolean) {
        val layer = board.layers.getOrNull(index)
        if (layer != null && index >= 0 && index < layers.size) {
            layers[index] = layer.deepCopy()
            // Canvas layers bump layerRevision and usage only when countUsage is true; other
            // layers always bump historyRevision.
            if (layer.isCanvasType) {
                if (countUsage) {
                    layerRevision.intValue++
                    val layerId = layer.id
                    layerUsage[layerId] = (layerUsage[layerId] ?: 0) + 1
                }
            } else {
                historyRevision.intValue++
            }
        }
    }

    /**
     * Switching layers clears board history, so undo does not reach across layers. Picking the
     * current index does nothing beyond the sync.
     */
    fun selectLayer(index: Int) {
        syncLayersToBoard()
        if (index >= 0 && index < board.layers.size && index != board.currentLayerIndex) {
            board.currentLayerIndex = index
            board.clearHistory()
            refreshLayers()
            val selected = layers.getOrNull(index)
            if (selected != null && !selected.isCanvasType) {
                // Non-canvas layers cannot be painted, so the tool falls back to grab.
                tool.value = "grab"
            }
        }
    }

    /**
     * Swaps the two layers rather than shifting the ones between them. If either position is 0 the
     * active index becomes 0; otherwise it follows the previously active layer by id. History is
     * cleared either way.
     */
    fun moveLayer(from: Int, to: Int) {
        syncLayersToBoard()
        val list = board.layers
        if (from == to || from < 0 || from >= list.size || to < 0 || to >= list.size) return
        val oldActiveId = list.getOrNull(board.currentLayerIndex)?.id
        val moved = list[from]
        list[from] = list[to]
        list[to] = moved
        when {
            from == 0 || to == 0 -> board.currentLayerIndex = 0
            oldActiveId != null -> {
                val newIndex = list.indexOfFirst { it.id == oldActiveId }
                if (newIndex >= 0) board.currentLayerIndex = newIndex
            }
        }
        board.clearHistory()
        refreshLayers()
    }

    /**
     * Removes the layer at [index] when more than one layer is left; a snapshot is pushed first so
     * undo brings it back. The active index follows its layer, or the layer that takes its place.
     */
    fun deleteLayer(index: Int) {
        syncLayersToBoard()
        val list = board.layers
        if (list.size <= 1 || index < 0 || index >= list.size) return
        board.pushUndoSnapshot()
        list.removeAt(index)
        // With 3 layers and active index 2, deleting 0 moves it to 1, and deleting 2 leaves 2
        // layers so it drops to 1; deleting 1 while active is 0 keeps 0.
        if (board.currentLayerIndex > index || board.currentLayerIndex >= list.size) {
            board.currentLayerIndex = (board.currentLayerIndex - 1).coerceAtLeast(0)
        }
        refreshLayers()
    }

    /**
     * Runs ReportSeedCoroutine for the layer on the IO dispatcher between a sync and a refresh, so
     * board holds the UI layers before it and the UI picks up board's layers after it.
     */
    suspend fun processLayer(index: Int): Boolean {
        syncLayersToBoard()
        val result: Boolean = withContext(Dispatchers.IO, ReportSeedCoroutine(this, index)) as Boolean
        refreshLayers()
        return result
    }

    /**
     * Returns a mirrored copy of a canvas layer; other layers, empty data or a non-positive size
     * give an unchanged copy. For width 4, a horizontal flip fills index 5 (x 1, y 1) from index 6
     * (x 2, y 1), and missing source cells become empty.
     */
    fun flipLayer(layer: CanvasLayer, direction: String, width: Int, height: Int): CanvasLayer {
        if (layer.isCanvasType && layer.pixelData.isNotEmpty() && width > 0 && height > 0) {
            val total = width * height
            val flipped = Array(total) { index ->
                var x = index % width
                var y = index / width
                if (direction == "horizontal") x = width - 1 - x
                if (direction == "vertical") y = height - 1 - y
                layer.pixelData.getOrNull(y * width + x) ?: ""
            }
            return layer.deepCopy().copy(pixelData = flipped)
        }
        return layer.deepCopy()
    }

    // ── Selection ──

    fun setSelectionState(state: SelectionState) { selectionState.value = state }

    /**
     * Writes the rectangle's moving corner, selectionEnd, not selectionStart.
     */
    fun setSelectionAnchor(coordinate: Coordinate?) {
        selectionEnd.value = coordinate
    }

    /**
     * Needs an active selection with at least one cell. Pixels are captured only on the first
     * confirmation, so confirming again keeps the original backup.
     */
    fun confirmSelection() {
        if (!getSelection().isActive) return
        if (getSelection().selectedCoordinates.isEmpty()) return
        if (!getSelection().isConfirmed) {
            captureSelectionPixels()
        }
        setSelectionState(getSelection().copy(isConfirmed = true))
    }

    /**
     * Ends any selection and resets every selection, lasso and drag field, including the pixel
     * backups and the applied offset.
     */
    fun clearSelection() {
        setSelectionState(SelectionState(isActive = false))
        selectionStart.value = null
        setSelectionAnchor(null)
        selectedCoords.clear()
        lassoPath.clear()
        brushTrail.clear()
        setLassoActive(false)
        anchorCoordinate = null
        resetSelection()
        selectionBackup = emptySet()
        savedPixelData = null
        pixelMapBackup = emptyMap()
        baseOffsetX = 0
        baseOffsetY = 0
    }

    fun resetSelection() {
        dragStartCoordinate = null; selectedCoordinates = emptySet()
        dragPixelData = null; selectionPixelMap = emptyMap()
        dragCommitted = false
        dragSelectedCoordinate = null
        pendingCoordinate = null; dragSelection = emptySet()
        dragBaseX = 0; dragBaseY = 0
    }

    /**
     * Same reset as clearSelection, but it leaves an active, unconfirmed selection of the given
     * shape ready for startSelection.
     */
    fun resetWithShape(shape: SelectionShape) {
        setSelectionState(SelectionState(isActive = true, shape = shape, isConfirmed = false))
        selectionStart.value = null; setSelectionAnchor(null)
        selectedCoords.clear(); lassoPath.clear(); brushTrail.clear()
        setLassoActive(false); anchorCoordinate = null; resetSelection()
        selectionBackup = emptySet()
        savedPixelData = null; pixelMapBackup = emptyMap()
        baseOffsetX = 0; baseOffsetY = 0
    }

    /**
     * Begins a selection at the pressed cell. A rectangle sets both corners to it; a lasso
     * restarts its collections and seeds the trail with bn, or with the cell centre when bn is
     * null, so (3, 4) gives (3.5, 4.5).
     */
    fun startSelection(coordinate: Coordinate, bn: GridPoint?) {
        val shape = getSelection().shape
        if (shape == SelectionShape.Rectangle) {
            selectionStart.value = coordinate
            setSelectionAnchor(coordinate)
            setSelectionState(getSelection().copy(selectedCoordinates = setOf(coordinate)))
        } else {
            selectedCoords.clear(); lassoPath.clear(); brushTrail.clear()
            setLassoActive(true)
            selectedCoords.add(coordinate)
            lassoPath.add(coordinate)
            addLassoPoint(bn ?: GridPoint(coordinate.x + 0.5f, coordinate.y + 0.5f))
            anchorCoordinate = coordinate
            setSelectionState(getSelection().copy(selectedCoordinates = setOf(coordinate)))
        }
    }

    /**
     * Rectangle: moves selectionEnd and recomputes the filled box, provided a start exists. Lasso:
     * joins the last lasso cell to (x, y) with a Bresenham line, adding each cell once to
     * selectedCoords and skipping consecutive repeats in lassoPath.
     */
    fun extendSelection(x: Int, y: Int, bn: GridPoint?) {
        val shape = getSelection().shape
        if (shape == SelectionShape.Rectangle && selectionStart.value != null) {
            setSelectionAnchor(Coordinate(x, y))
            setSelectionState(getSelection().copy(selectedCoordinates = computeRectSelection()))
        } else if (shape == SelectionShape.Lasso) {
            val p2 = Coordinate(x, y)
            bn?.let { addLassoPoint(it) }
            val a = anchorCoordinate ?: p2
            var ax = a.x
            var ay = a.y
            val bx = p2.x
            val by = p2.y
            // Bresenham line from the previous lasso point to the new one
            val dx = Math.abs(bx - ax); val sx = if (ax < bx) 1 else -1
            val dy = -Math.abs(by - ay); val sy = if (ay < by) 1 else -1
            var err = dx + dy
            while (true) {
                val pt = Coordinate(ax, ay)
                if (!selectedCoords.contains(pt)) selectedCoords.add(pt)
                if (lassoPath.lastOrNull() != pt) lassoPath.add(pt)
                if (ax == bx && ay == by) break
                val e2 = 2 * err
                if (e2 >= dy) { err += dy; ax += sx }
                if (e2 <= dx) { err += dx; ay += sy }
            }
            anchorCoordinate = p2
            setSelectionState(getSelection().copy(selectedCoordinates = selectedCoords.toSet()))
        }
    }

    /**
     * Inclusive box between the two corners in either order: start (2, 5) and end (4, 3) give x
     * 2..4 and y 3..5, 9 cells. A missing end uses the start; a missing start gives an empty set.
     */
    fun computeRectSelection(): Set<Coordinate> {
        val s = selectionStart.value ?: return emptySet()
        val e2 = selectionEnd.value ?: s
        val minX = Math.min(s.x, e2.x); val maxX = Math.max(s.x, e2.x)
        val minY = Math.min(s.y, e2.y); val maxY = Math.max(s.y, e2.y)
        val result = LinkedHashSet<Coordinate>()
        for (x in minX..maxX) for (y in minY..maxY) result.add(Coordinate(x, y))
        return result
    }

    /**
     * Backs up the active canvas layer for moving: the selected cells, a clone of all its pixels,
     * and each selected cell's code, with out-of-range cells mapped to an empty string. The
     * applied offset restarts at 0.
     */
    fun captureSelectionPixels() {
        val layer = layers.getOrNull(activeLayerIndex.intValue)
        if (layer == null || !layer.isCanvasType) return
        selectionBackup = getSelection().selectedCoordinates
        savedPixelData = layer.pixelData.clone()
        pixelMapBackup = selectionBackup.associateWith { coordinate ->
            layer.pixelData.getOrNull(coordinate.x + canvasWidth.intValue * coordinate.y) ?: ""
        }
        baseOffsetX = 0
        baseOffsetY = 0
    }

    /**
     * Turns the traced lasso outline into the cells whose centres lie inside it. It runs only for
     * an active, unconfirmed lasso that is still being traced, with no press held on it.
     */
    fun confirmLassoSelection() {
        if (getSelection().isActive && !getSelection().isConfirmed &&
            getSelection().shape == SelectionShape.Lasso &&
            isLassoActive.value && dragSelectedCoordinate == null && pendingCoordinate == null
        ) {
            val path = lassoPath.toList()
            // Fewer than 3 distinct points enclose no area, so the traced cells stay as the
            // selection.
            if (path.distinct().size >= 3) {
                // Only the path's bounding box, clamped to the canvas, is tested.
                val minX = path.minOf { it.x }.coerceIn(0, canvasWidth.intValue - 1)
                val maxX = path.maxOf { it.x }.coerceIn(0, canvasWidth.intValue - 1)
                val minY = path.minOf { it.y }.coerceIn(0, canvasHeight.intValue - 1)
                val maxY = path.maxOf { it.y }.coerceIn(0, canvasHeight.intValue - 1)
                val edges = LinkedHashSet<Coordinate>()
                for (y in minY..maxY) for (x in minX..maxX) {
                    // Even-odd ray casting of the cell centre against the lasso polygon
                    val px = x + 0.5f; val py = y + 0.5f
                    var inside = false
                    if (path.size >= 3) {
                        var j = path.size - 1
                        for (i in path.indices) {
                            val xi = path[i].x + 0.5f; val yi = path[i].y + 0.5f
                            val xj = path[j].x + 0.5f; val yj = path[j].y + 0.5f
                            val edgeHeight = yj - yi
                            // Edges with a near-zero edgeHeight are skipped, because the crossing
                            // formula divides by it.
                            if (Math.abs(edgeHeight) >= 1e-08f) {
                                if (((yi > py) != (yj > py)) && (px < (py - yi) * (xj - xi) / edgeHeight + xi))
                                    inside = !inside
                            }
                            j = i
                        }
                    }
                    if (inside) edges.add(Coordinate(x, y))
                }
                // If no centre falls inside, the outline cells stay selected.
                if (edges.isNotEmpty()) {
                    selectedCoords.clear(); selectedCoords.addAll(edges)
                    setSelectionState(getSelection().copy(selectedCoordinates = edges))
                }
            }
        }
        // Tracing ends and the drag fields reset whether or not the outline was filled.
        setLassoActive(false)
        resetSelection()
    }

    // ── Drag / Move ──

    fun onCanvasDown(x: Int, y: Int, xf: Float?, yf: Float?) {
        // Press on the canvas. With an unconfirmed selection, a press inside it starts moving it,
        // a press outside a non-empty one is held as pendingCoordinate, and with no cells a new
        // selection begins. With a confirmed selection, a press inside it on a canvas layer starts
        // a pixel drag.
        if (x < 0 || x >= canvasWidth.intValue || y < 0 || y >= canvasHeight.intValue) return
        if (!getSelection().isActive) return

        val coordinate = if (xf != null && yf != null) GridPoint(xf, yf) else null

        if (!getSelection().isConfirmed) {
            val pt = Coordinate(x, y)
            if (getSelection().selectedCoordinates.contains(pt) && getSelection().selectedCoordinates.isNotEmpty()) {
                dragSelectedCoordinate = pt; dragSelection = getSelection().selectedCoordinates
                return
            }
            if (getSelection().selectedCoordinates.isNotEmpty()) {
                pendingCoordinate = pt; return
            }
            startSelection(pt, coordinate)
            return
        }

        val pt = Coordinate(x, y)
        if (!getSelection().selectedCoordinates.contains(pt)) return
        val layer = layers.getOrNull(activeLayerIndex.intValue) ?: return
        if (!layer.isCanvasType) return
        dragStartCoordinate = pt
        // The backup is taken here if confirmation did not take it; each drag starts from the same
        // saved pixels and from the offset already applied.
        if (savedPixelData == null) captureSelectionPixels()
        selectedCoordinates = selectionBackup
        dragPixelData = savedPixelData?.clone()
        selectionPixelMap = pixelMapBackup
        dragBaseX = baseOffsetX; dragBaseY = baseOffsetY
        dragCommitted = false
    }

    /**
     * Drag on the canvas, following onCanvasDown's cases: extend a selection (starting it at a
     * held press first), move an unconfirmed selection's cells, or move a confirmed selection's
     * pixels.
     */
    fun onCanvasDrag(x: Int, y: Int, xf: Float?, yf: Float?) {
        if (x < 0 || x >= canvasWidth.intValue || y < 0 || y >= canvasHeight.intValue) return
        if (!getSelection().isActive) return

        val coordinate = if (xf != null && yf != null) GridPoint(xf, yf) else null

        if (!getSelection().isConfirmed) {
            val dragPt = dragSelectedCoordinate
            if (dragPt == null) {
                pendingCoordinate?.let { p -> startSelection(p, coordinate); pendingCoordinate = null }
                extendSelection(x, y, coordinate); return
            }
            // The delta is measured from the press cell and applied to the set captured at press,
            // so moves do not add up. Cells pushed off the canvas are dropped, and if all would
            // be, the move is ignored.
            val deltaX = x - dragPt.x; val deltaY = y - dragPt.y
            val moved = dragSelection.mapNotNull { coord ->
                val nx = coord.x + deltaX; val ny = coord.y + deltaY
                if (nx >= 0 && nx < canvasWidth.intValue && ny >= 0 && ny < canvasHeight.intValue) Coordinate(nx, ny) else null
            }.toSet()
            if (moved.isEmpty()) return
            setSelectionState(getSelection().copy(selectedCoordinates = moved))
            // Rectangle corners shift by the same delta, clamped to the canvas.
            when (getSelection().shape) {
                SelectionShape.Rectangle -> {
                    val ss = selectionStart.value; val se = selectionEnd.value
                    if (ss == null || se == null) return
                    selectionStart.value = Coordinate(
                        (ss.x + deltaX).coerceIn(0, canvasWidth.intValue - 1),
                        (ss.y + deltaY).coerceIn(0, canvasHeight.intValue - 1),
                    )
                    setSelectionAnchor(
                        Coordinate(
                            (se.x + deltaX).coerceIn(0, canvasWidth.intValue - 1),
                            (se.y + deltaY).coerceIn(0, canvasHeight.intValue - 1),
                        )
                    )
                }
                SelectionShape.Lasso -> {
                    // A moved lasso no longer matches its outline, so its path is replaced by the
                    // moved cells and tracing is switched off, which keeps confirmLassoSelection
                    // from refilling it.
                    setLassoActive(false)
                    selectedCoords.clear(); selectedCoords.addAll(moved)
                    lassoPath.clear(); lassoPath.addAll(moved)
                    brushTrail.clear(); anchorCoordinate = moved.firstOrNull()
                }
            }
            return
        }

        val anchor = dragStartCoordinate ?: return
        // New offset is the offset at press plus finger travel: with an offset of 2, a press at x
        // 5 and the finger at x 8, newX is 5. An unchanged offset does nothing.
        val newX = dragBaseX + x - anchor.x; val newY = dragBaseY + y - anchor.y
        if (newX == baseOffsetX && newY == baseOffsetY) return
        val snapshot = dragPixelData ?: return
        // The first real move of a drag syncs board and pushes a single undo entry.
        if (!dragCommitted) { syncLayersToBoard(); board.pushUndoPixels(); dragCommitted = true }

        // board.moveSelection gets the pixel copy taken at press, the backed-up cells and codes,
        // and the total offset, and returns the cells now selected.
        val moved = board.moveSelection(snapshot, selectedCoordinates, selectionPixelMap, newX, newY)
        setSelectionState(getSelection().copy(selectedCoordinates = moved))
        baseOffsetX = newX; baseOffsetY = newY
        updateLayer(board.currentLayerIndex, true)
        canUndo.value = board.undoStack.isNotEmpty()
        canRedo.value = board.redoStack.isNotEmpty()
    }

    /**
     * Example: with a last point of (3.50, 4.50), a new point (3.52, 4.51) is dropped, while
     * (3.50, 4.60) is kept.
     */
    fun addLassoPoint(bn: GridPoint) {
        val last = brushTrail.lastOrNull()
        if (last != null && Math.abs(last.x - bn.x) <= 0.03f && Math.abs(last.y - bn.y) <= 0.03f) return
        brushTrail.add(bn)
    }

    fun setLassoActive(b: Boolean) { isLassoActive.value = b }

    // ── Simple state ──

    fun bumpRevision() { refreshCounter.intValue++ }

    /**
     * Drops the selected colour code and the panning flag; called before a new canvas,
     * initFromPixels or a new-draft import.
     */
    fun clearPendingAction() {
        selectedCode.value = null; isPanning.value = false
    }

    fun setTitle(t: String) { title.value = t }
    fun setDirty(d: Boolean) { isDirty.value = d }
    fun setLayerPanelVisible(b: Boolean) { showLayerPanel.value = b }
    fun setPreviewVisible(b: Boolean) { showPreview.value = b }
    fun setColorPanelVisible(b: Boolean) { showColorPanel.value = b }
    fun setPanelVisible(b: Boolean) { showPalette.value = b }
    fun setBusy(b: Boolean) { isBusy.value = b }
    fun setDraftId(id: Int) { draftId.intValue = id }
    fun setFinished(b: Boolean) { isFinished.value = b }
    fun setGridSize(s: Int) { gridSize.intValue = s }
    fun setHasImage(b: Boolean) { hasImageState.value = b }
    fun setImportedImagePath(p: String?) { importedImagePath.value = p }
    fun setImporting(b: Boolean) { isImporting.value = b }
    fun setStatusText(s: String?) { statusText.value = s }
    fun setErrorMessage(s: String?) { errorMessage.value = s }
    fun setSearchQuery(s: String?) { searchQuery.value = s }

    /**
     * Replaces every use of code with the nearest other colour in use, by ColorMath.distance
     * between board.labFor values; ties keep the earlier candidate. If code is unused or is the
     * only colour in use, pixels stay as they are, but layers are still refreshed.
     */
    fun removeColor(code: String) {
        syncLayersToBoard()

        val board = board
        val list = board.colorUsageCount()
        val target = list.firstOrNull { it.first.code == code }?.first
        if (target != null) {
            val candidates = list.map { it.first }.filterNot { it.code == code }
            if (candidates.isNotEmpty()) {
                var best = candidates.first(); var bestDist = ColorMath.distance(board.labFor(target), board.labFor(best))
                for (candidate in candidates.drop(1)) {
                    val dist = ColorMath.distance(board.labFor(target), board.labFor(candidate))
                    if (dist < bestDist) { bestDist = dist; best = candidate }
                }
                board.replaceColor(code, best.code)
            }
        }
        refreshLayers()
        // The removed code can no longer stay selected.
        if (getSelectedColorCode() == code) selectedCode.value = null
    }

    fun getSelectedColorCode(): String? = selectedCode.value
    fun currentTool(): String = tool.value
    fun getSelection(): SelectionState = selectionState.value

    /**
     * Starts a fresh unsaved document with one canvas layer holding cells, and the grid size set
     * to the larger side. History is cleared and the recent colours go back to the brand defaults.
     */
    fun initFromPixels(w: Int, h: Int, cells: Array<String>) {
        setBusy(false); clearPendingAction()
        setDraftId(-1); setFinished(false); setTitle("拼豆图纸")
        setGridSize(maxOf(w, h)); setHasImage(false); setImportedImagePath(null)
        board.canvasWidth = w; board.canvasHeight = h
        board.layers.clear()
        board.layers.add(CanvasLayer("layer_1", "图纸图层 1", true, pixelData = cells))
        board.currentLayerIndex = 0
        board.clearHistory()
        board.currentColor = getCurrentColor()
        refreshLayers(); bumpRevision(); resetColorPalette()
    }

    /**
     * Like initFromPixels, but with a blank w by h canvas from board.initBlankCanvas, the grid
     * size set to w, and no finished work selected.
     */
    fun newCanvas(w: Int, h: Int) {
        setBusy(false); clearPendingAction()
        setDraftId(-1); setFinished(false); selectedFinishedId.intValue = -1
        setTitle("拼豆图纸"); setGridSize(w); setHasImage(false); setImportedImagePath(null)
        board.initBlankCanvas(w, h)
        board.currentColor = getCurrentColor()
        refreshLayers(); bumpRevision(); resetColorPalette()
    }

    /**
     * Loads a draft: layers are deserialized on the IO dispatcher for width*height cells, a blank
     * title falls back to the default, and an empty layer list gives a blank canvas.
     */
    suspend fun loadDraft(draft: DraftEntity) {
        val savedLayers: List<CanvasLayer> = withContext(Dispatchers.IO) { CanvasLayerSerializer.deserialize(draft.serializedLayers, draft.width * draft.height) }
        val draftTitle = draft.title
        setTitle(if (draftTitle.isBlank()) "拼豆图纸" else draftTitle)
        setDraftId(draft.id)
        setFinished(draft.isFinished)
        if (savedLayers.isNotEmpty()) {
            // More than one saved layer is handed to board in reverse order.
            board.loadLayers(
                draft.width,
                draft.height,
                if (savedLayers.size > 1) savedLayers.asReversed() else savedLayers,
            )
        } else {
            board.initBlankCanvas(draft.width, draft.height)
        }
        board.currentColor = getCurrentColor()
        setGridSize(maxOf(draft.width, draft.height))
        val imagePath = draft.importedImagePath
        // A blank saved path means no imported image.
        setImportedImagePath(if (!imagePath.isBlank()) imagePath else null)
        setHasImage(currentImportedImagePath() != null)
        // Recent colours are stored as comma-separated codes: "c1, c2,,c1" restores c1 then c2.
        // Codes not found in BeadColorPalette are dropped, and at most 10 are kept.
        val restored = draft.recentColorCodes.split(",")
            .asSequence()
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .distinct()
            .mapNotNull { savedCode -> BeadColorPalette.colors.firstOrNull { it.code == savedCode } }
            .take(10)
            .toList()
        // When nothing is restored, the brand defaults are used and the palette is not marked
        // modified.
        if (restored.isEmpty()) {
            resetColorPalette()
        } else {
            paletteModified.value = true
            recentColors.clear()
            recentColors.addAll(restored)
        }
        refreshLayers()
        bumpRevision()
    }

    /**
     * Starts the top-level saveDraft in viewModelScope and returns at once. onSaved receives
     * draftId as it reads when the callback runs, not as it was at this call.
     */
    fun saveDraft(
        title: String,
        finished: Boolean,
        action: String = "none",
        onSaved: ((Int) -> Unit)? = {},
        onComplete: (() -> Unit)?,
    ) {
        viewModelScope.launch { saveDraft(this@EditorViewModel, finished, title, action, { onSaved?.invoke(draftId.intValue) }, { onComplete?.invoke() }) }
    }

    /**
     * Each call takes a fresh token by pre-incrementing importToken and uses the current grid size
     * as the target.
     */
    suspend fun importImage(path: String, asNewDraft: Boolean = true, keepLayers: Boolean = false): Boolean =
        applyImportedImage(path, asNewDraft, keepLayers, gridSize.intValue, ++importToken)

    /**
     * Decodes the image at path on the Default dispatcher into a targetSize grid and applies it.
     * As a new draft without keepLayers, the canvas is first reset to blank and then replaced by
     * the image; otherwise the image is merged into the existing layers. Returns false on an error
     * or when a newer import has started.
     */
    suspend fun applyImportedImage(
        path: String,
        asNewDraft: Boolean,
        keepLayers: Boolean,
        targetSize: Int,
        token: Int,
    ): Boolean {
        val pendingTitle = fileName
        if (asNewDraft && !keepLayers) {
            clearPendingAction()
            setDraftId(-1)
            setFinished(false)
        }
        setImporting(true)
        setErrorMessage(null)
        setGridSize(targetSize)
        if (asNewDraft && !keepLayers) {
            syncLayersToBoard()
            board.createNewBlankCanvas(targetSize)
        }
        val result: ImportResult = withContext(Dispatchers.Default, ImageDecodeTask(targetSize, path))
        // A newer import was started while this one was decoding
        if (token != importToken) {
            // Example: import A gets token 1 and import B gets token 2 while A decodes; A then
            // sees 1 != 2 and returns false without writing its image.
            setImporting(false)
            return false
        }
        setImporting(false)
        val error = result.error
        val width = result.width
        val height = result.height
        val cells = result.cells
        // A decode error is kept for display, and the canvas stays as it was after the
        // blank-canvas step.
        if (error != null) {
            setErrorMessage(error)
            return false
        }
        // Board is reloaded from the UI layers before the result is written into it.
        syncLayersToBoard()
        if (asNewDraft && !keepLayers) {
            board.initFromPixels(width, height, cells)
            setGridSize(targetSize)
        } else {
            val boardLayers = board.layers
            if (cells.isNotEmpty() && width > 0 && height > 0) {
                if (boardLayers.isEmpty()) {
                    board.initFromPixels(width, height, cells)
                } else {
                    // Every layer is resized to the decoded size before the active one is
                    // replaced.
                    if (width != board.canvasWidth || height != board.canvasHeight) {
                        for (index in 0 until boardLayers.size) {
                            val layer = boardLayers[index]
                            boardLayers[index] = layer.copy(
                                pixelData = CanvasEditor.resizePixels(layer.pixelData, board.canvasWidth, board.canvasHeight, width, height),
                            )
                        }
                        board.canvasWidth = width
                        board.canvasHeight = height
                    }
                    board.currentLayerIndex = board.currentLayerIndex.coerceIn(0, boardLayers.lastIndex)
                    val layer = boardLayers[board.currentLayerIndex]
                    // Only a canvas layer receives the cells; with an active overlay, the pixels
                    // are left unchanged.
                    if (layer.isCanvasType) {
                        // History is cleared and one undo entry is pushed just before the cells
                        // are replaced, so that entry is the only one left.
                        board.clearHistory()
                        board.pushUndoPixels()
                        boardLayers[board.currentLayerIndex] = layer.copy(pixelData = cells.copyOf())
                    }
                }
            }
            // The grid size does not shrink on a merge: it becomes the largest of decoded width,
            // decoded height and the current grid size.
            setGridSize(maxOf(width, height, gridSize.intValue))
        }
        setHasImage(true)
        setImportedImagePath(path)
        refreshLayers()
        if (asNewDraft && !keepLayers) {
            setGridSize(targetSize)
            // A name from resolveFileName wins; otherwise the file's base name is used unless it
            // starts with one of the listed prefixes: /a/cat.png gives cat, and crop_12.jpg gives
            // the default title.
            val newTitle = pendingTitle ?: run {
                var baseName = File(path).name
                val dot = baseName.lastIndexOf(".")
                if (dot != -1) baseName = baseName.substring(0, dot)
                // Generated temporary file names do not make a title
                val candidate = if (baseName.startsWith("import_") || baseName.startsWith("crop_") || baseName.startsWith("pixel_grid_") || baseName.startsWith("chibi_")) null else baseName
                if (candidate != null && !candidate.isBlank()) candidate else "拼豆图纸"
            }
            setTitle(newTitle)
            // The resolved name is used once; only this new-draft path clears it.
            fileName = null
            bumpRevision()
        }
        return true
    }

    /**
     * Reads the display name column for uri and keeps it without its last extension:
     * photo.final.jpg gives photo.final. A blank name, no row, or a null cursor leaves fileName
     * null, replacing any earlier value.
     */
    fun resolveFileName(context: Context, uri: Uri) {
        var name: String? = null
        context.contentResolver.query(uri, arrayOf("_display_name"), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val dn = cursor.getString(0)?.trim() ?: ""
                val dot = dn.lastIndexOf('.')
                val baseName = (if (dot != -1) dn.substring(0, dot) else dn).trim()
                if (!baseName.isBlank()) name = baseName
            }
        }
        fileName = name
    }
}
