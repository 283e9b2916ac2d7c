/*
 * Turns pointer positions on the editor canvas into grid cells and forwards them to
 * EditorViewModel, with mode choosing the gesture handling. Modes 0 and 1 call onCanvasDown and
 * onCanvasDrag respectively. Mode 2, which the secondary constructor always sets, handles a single
 * tap. Modes 0 and 1 find the cell with DragGestureHandler.cellIndexAt and, while a selection is
 * active, also pass a clamped offset; otherwise they paint through onCanvasTouch. Mode 2 computes
 * the cell itself, then either completes the selection, edits rectangle or lasso selection state,
 * or applies the current tool to the board and refreshes the undo and redo flags. Non-selection
 * touches can trigger the DragState ripple.
 */
package unnamed

import android.os.SystemClock
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import com.lanbevik.pindou.success.data.Coordinate
import com.lanbevik.pindou.success.data.SelectionShape
import com.lanbevik.pindou.success.ui.EditorViewModel
import kotlin.math.floor
import kotlin.random.Random

/**
 * Implementing (Offset) -> Unit lets an instance be passed directly where a gesture callback is
 * expected. Both the fixed offsetX/offsetY and their State counterparts are forwarded to the
 * DragGestureHandler helpers.
 */
class EditorGestureLambda(
    private val zoomState: State<Float>,
    private val cellSize: Float,
    private val gridWidth: Int,
    private val gridHeight: Int,
    private val isOffset: Boolean,
    private val offsetX: Float,
    private val offsetY: Float,
    private val offsetXState: State<Float>,
    private val offsetYState: State<Float>,
    private val viewModel: EditorViewModel,
    private val rippleListener: DragState?,
    private val mode: Int,
) : (Offset) -> Unit {

    /**
     * offset is the pointer position in canvas coordinates. A position that maps to no cell does
     * nothing in every mode.
     */
    override fun invoke(offset: Offset) {
        // Capture all fields as locals
        val rippleListener = this.rippleListener
        val zoomState = this.zoomState
        val viewModel = this.viewModel

        when (mode) {
            0 -> {
                val zoom = zoomState.value
                // The zoom is read at event time, so a press after zooming maps to the cell now
                // under the finger. A null result means the touch lies outside the grid.
                val hit = DragGestureHandler.cellIndexAt(
                    cellSize,
                    offsetX,
                    offsetY,
                    zoom,
                    gridWidth,
                    gridHeight,
                    offset,
                    offsetXState,
                    offsetYState,
                    isOffset,
                )
                if (hit != null) {
                    val col = hit.first
                    val row = hit.second
                    if (viewModel.getSelection().isActive) {
                        // The clamped offset is computed with the same inputs as the cell, and its
                        // two parts go to the view model alongside col and row.
                        val clamped = DragGestureHandler.clampedOffset(
                            cellSize,
                            offsetX,
                            offsetY,
                            zoomState.value,
                            gridWidth,
                            gridHeight,
                            offset,
                            offsetXState,
                            offsetYState,
                            isOffset,
                        )
                        viewModel.onCanvasDown(col, row, clamped.first, clamped.second)
                    } else {
                        // Int.MIN_VALUE can never be a cell index, so a new press starts with no
                        // remembered last touch from an earlier stroke.
                        viewModel.lastTouchX = Int.MIN_VALUE
                        viewModel.lastTouchY = Int.MIN_VALUE
                        // Layers are synced into the board before the board and tool are read, so
                        // the flags reset below act on current data.
                        viewModel.syncLayersToBoard()
                        val board = viewModel.board
                        val tool = viewModel.tool.value
                        val toolType = CanvasEditor.toolFromKey(tool)
                        // Only brush and eraser clear board.modified and the last paint cell.
                        // Other tools keep whatever the previous stroke left there.
                        if (toolType == EditorTool.BRUSH || toolType == EditorTool.ERASER) {
                            board.modified = false
                            board.lastPaintX = Int.MIN_VALUE
                            board.lastPaintY = Int.MIN_VALUE
                        }
                        viewModel.onCanvasTouch(col, row)
                        if (rippleListener != null) {
                            rippleListener.onMove(offset.x, offset.y)
                        }
                    }
                }
            }

            // Drag skips the reset steps of mode 0, so successive cells keep adding to the stroke
            // that the press began.
            1 -> {
                val zoom = zoomState.value
                val hit = DragGestureHandler.cellIndexAt(
                    cellSize,
                    offsetX,
                    offsetY,
                    zoom,
                    gridWidth,
                    gridHeight,
                    offset,
                    offsetXState,
                    offsetYState,
                    isOffset,
                )
                if (hit != null) {
                    val col = hit.first
                    val row = hit.second
                    if (viewModel.getSelection().isActive) {
                        val clamped = DragGestureHandler.clampedOffset(
                            cellSize,
                            offsetX,
                            offsetY,
                            zoomState.value,
                            gridWidth,
                            gridHeight,
                            offset,
                            offsetXState,
                            offsetYState,
                            isOffset,
                        )
                        viewModel.onCanvasDrag(col, row, clamped.first, clamped.second)
                    } else {
                        viewModel.onCanvasTouch(col, row)
                        if (rippleListener != null) {
                            rippleListener.onMove(offset.x, offset.y)
                        }
                    }
                }
            }

            else -> {
                // While isBusy is true the whole tap is ignored, including the ripple.
                val panning = viewModel.isBusy.value
                val board = viewModel.board
                val activeIndex = viewModel.activeLayerIndex
                if (!panning) {
                    val zoom = zoomState.value
                    // The pair returned is the on-screen origin of cell (0,0), as x then y, at the
                    // current zoom.
                    val offsets = DragGestureHandler.centeredOffset(
                        offsetX,
                        offsetY,
                        offsetXState,
                        offsetYState,
                        gridWidth,
                        cellSize,
                        isOffset,
                        gridHeight,
                        zoom,
                    )
                    val touchX = offset.x
                    val touchY = offset.y
                    // step is the on-screen width of one cell. For example, cellSize 10 and zoom 2
                    // give 20, and a touch at x 105 with origin x 25 gives floor(80 / 20) = 4.
                    val step = cellSize * zoom
                    if (!(step <= 0f)) {
                        // floor, unlike truncation, sends touches just left of or above the origin
                        // to -1 instead of 0. For example, -5 / 20 = -0.25 floors to -1, which the
                        // bounds check then rejects.
                        var col = floor(((touchX - offsets.first) / step).toDouble()).toInt()
                        var row = floor(((touchY - offsets.second) / step).toDouble()).toInt()
                        // With isOffset both indices move back one cell, so in the example above
                        // column 4 becomes 3.
                        if (isOffset) {
                            col -= 1
                        }
                        if (isOffset) {
                            row -= 1
                        }
                        // Cells outside gridWidth by gridHeight give no target, so the tap ends
                        // with no edit and no ripple.
                        val target = if (col < 0 || col >= gridWidth || row < 0 || row >= gridHeight) {
                            null
                        } else {
                            Pair(col, row)
                        }
                        if (target != null) {
                            val col = target.first
                            val row = target.second
                            // With a selection active, a tap runs down, drag and confirm at the
                            // same cell in that order.
                            if (viewModel.getSelection().isActive) {
                                viewModel.onCanvasDown(col, row, null, null)
                                viewModel.onCanvasDrag(col, row, null, null)
                                viewModel.confirmLassoSelection()
                            } else {
                                val tool = viewModel.tool.value
                                // This is read before the tool can be switched to "grab" or
                                // "brush" below, so the ripple decision uses the tool as it was at
                                // tap time.
                                val isNotGrabOrDropper = tool != "grab" && tool != "dropper"
                                val activeLayer = board
                                val clip = viewModel
                                val activeCount = activeIndex
                                val toolState = viewModel.tool
                                // The cell is checked again against the view model's canvas size,
                                // and the active layer index must fall inside layers. If this
                                // check fails, the edit is skipped but the ripple may still play.
                                if (col >= 0 && col < clip.canvasWidth.intValue && row >= 0 && row < clip.canvasHeight.intValue && activeCount.intValue >= 0 && activeCount.intValue < viewModel.layers.size) {
                                    // Without a selected canvas layer the tap edits nothing and
                                    // only switches the tool to "grab".
                                    if (!clip.isCanvasLayerSelected()) {
                                        toolState.value = "grab"
                                    } else if (viewModel.getSelection().isActive && !viewModel.getSelection().isConfirmed) {
                                        val selection = viewModel.lassoPath
                                        val selectedCoords = viewModel.selectedCoords
                                        if (viewModel.getSelection().shape == SelectionShape.Lasso) {
                                            val coordinate = Coordinate(col, row)
                                            viewModel.setLassoActive(true)
                                            // A cell joins selectedCoords once. It is added to
                                            // the lasso path only when the path's last cell
                                            // differs from it.
                                            if (!selectedCoords.contains(coordinate)) {
                                                selectedCoords.add(coordinate)
                                                viewModel.setSelectionState(
                                                    viewModel.getSelection().copy(selectedCoordinates = selectedCoords.toSet())
                                                )
                                            }
                                            if (selection.lastOrNull() != coordinate) {
                                                selection.add(coordinate)
                                            }
                                            viewModel.anchorCoordinate = coordinate
                                        } else if (viewModel.selectionStart.value == null) {
                                            viewModel.selectionStart.value = Coordinate(col, row)
                                            viewModel.setSelectionAnchor(Coordinate(col, row))
                                            viewModel.setSelectionState(
                                                viewModel.getSelection().copy(selectedCoordinates = setOf(Coordinate(col, row)))
                                            )
                                        } else {
                                            viewModel.setSelectionAnchor(Coordinate(col, row))
                                            viewModel.setSelectionState(
                                                viewModel.getSelection().copy(selectedCoordinates = viewModel.computeRectSelection())
                                            )
                                        }
                                    } else {
                                        // References to the undo and redo stacks are taken before
                                        // applyTool, and their emptiness is read after it.
                                        val undoStack = activeLayer.ensureCanvasLayerSelected()
                                        val undoList = activeLayer.undoStack
                                        val redoList = activeLayer.redoStack
                                        // The tool is applied only while a canvas layer is selected.
                                        if (undoStack) {
                                            val parsed = CanvasEditor.toolFromKey(clip.tool.value)
                                            activeLayer.applyTool(col, row, parsed, clip.getSelection())
                                            if (parsed == EditorTool.PICKER) {
                                                // The picked colour becomes the brush colour and
                                                // the tool switches back to "brush".
                                                clip.selectedColor.value = activeLayer.currentColor
                                                clip.selectBeadColor(clip.getCurrentColor())
                                                toolState.value = "brush"
                                                // The view model's layer index follows the board's
                                                // currentLayerIndex, which applyTool may have
                                                // changed.
                                                activeCount.intValue = activeLayer.currentLayerIndex
                                                clip.canUndo.value = !undoList.isEmpty()
                                                clip.canRedo.value = !redoList.isEmpty()
                                            } else {
                                                activeCount.intValue = activeLayer.currentLayerIndex
                                                // Non-picker tools also refresh the edited layer
                                                // through updateLayer with true.
                                                clip.updateLayer(activeLayer.currentLayerIndex, true)
                                                clip.canUndo.value = !undoList.isEmpty()
                                                clip.canRedo.value = !redoList.isEmpty()
                                            }
                                        }
                                    }
                                }
                                // Ripples are skipped for grab and dropper. They need the listener
                                // to be active, have a sound loaded and a non-zero sound id.
                                if (isNotGrabOrDropper && rippleListener != null) {
                                    val x = offset.x
                                    val y = offset.y
                                    val listener = rippleListener
                                    if (listener.active && listener.soundId != 0 && listener.loaded) {
                                        // The position and uptime of the last ripple are recorded
                                        // on the listener before it plays.
                                        listener.lastX = x
                                        listener.lastY = y
                                        listener.lastTime = SystemClock.uptimeMillis()
                                        // For example, an intensity of 1 gives a volume of 0.68.
                                        val radius = (listener.offset * 0.26f + 0.42f)
                                        // scale is random in the range 0.96 to 1.04, so repeated
                                        // taps do not sound exactly alike.
                                        val scale =
                                            0.96f + (Random.nextFloat() * 0.08f)
                                        listener.play(radius, scale)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This constructor takes viewModel first and always builds the tap handler, mode 2.
     */
    constructor(
        viewModel: EditorViewModel,
        zoomState: State<Float>,
        cellSize: Float,
        gridWidth: Int,
        gridHeight: Int,
        isOffset: Boolean,
        offsetX: Float,
        offsetY: Float,
        offsetXState: State<Float>,
        offsetYState: State<Float>,
        rippleListener: DragState?,
    ) : this(
        zoomState,
        cellSize,
        gridWidth,
        gridHeight,
        isOffset,
        offsetX,
        offsetY,
        offsetXState,
        offsetYState,
        viewModel,
        rippleListener,
        2,
    )
}
