/*
 * Turns pointer input on the editor canvas into editor actions and maps screen positions to board
 * cells. invoke reads the touch slop from the pointer scope and passes it, with handler objects
 * built from the same view-model, offset, scale, grid and page state, to detectEditorGestures. The
 * companion functions share one geometry: cellOffset sizes the board, centeredOffset centres it in
 * the drawing area and adds the pan offset, and the two position mappers divide by the zoomed cell
 * size to get cell coordinates.
 */
package unnamed

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

import com.lanbevik.pindou.success.ui.EditorViewModel

import kotlin.math.floor

class DragGestureHandler(
    private val viewModel: EditorViewModel,
    private val offsetX: State<Float>,
    private val offsetY: State<Float>,
    private val scrollState: State<Float>,
    private val scaleX: Float,
    private val scaleY: Float,
    private val panX: MutableFloatState,
    private val panY: MutableFloatState,
    private val gridColumns: Int,
    private val cellSpacing: Float,
    private val enabled: Boolean,
    private val pageCount: Int,
    private val selectedState: MutableState<Float>,
    private val pageState: MutableState<Float>,
    private val dragState: DragState?
) {
    /**
     * invoke returns only when detectEditorGestures returns, so it occupies the pointer-input
     * coroutine for its whole run.
     */
    suspend operator fun invoke(scope: PointerInputScope) {
        // Touch slop is the distance a pointer must travel before its movement counts as a drag;
        // the device's own value is used.
        val touchSlop = scope.viewConfiguration.touchSlop
        scope.detectEditorGestures(
            touchSlop,
            EditorAction(11, viewModel) as () -> Boolean,
            EditorAction(12, viewModel) as () -> Boolean,
            CanvasZoomHandler(
                viewModel, offsetX, offsetY, scrollState, scaleX, scaleY, panX, panY,
                gridColumns, cellSpacing, enabled, pageCount, selectedState, pageState
            ),
            PanGestureHandler(
                viewModel, offsetX, offsetY, scrollState, scaleX, scaleY,
                gridColumns, cellSpacing, enabled, pageCount, selectedState, pageState
            ),
            EditorGestureLambda(
                offsetX, cellSpacing, gridColumns, pageCount, enabled, scaleX, scaleY,
                offsetY, scrollState, viewModel, dragState, 0
            ),
            EditorGestureLambda(
                offsetX, cellSpacing, gridColumns, pageCount, enabled, scaleX, scaleY,
                offsetY, scrollState, viewModel, dragState, 1
            ),
            {
                // An active lasso selection is confirmed instead of ending a stroke; the dot sound
                // state is reset on both paths so the next stroke starts fresh.
                if (viewModel.getSelection().isActive) {
                    viewModel.confirmLassoSelection()
                } else {
                    val board = viewModel.board
                    board.modified = false
                    // Int.MIN_VALUE is a sentinel that no real cell index or touch position
                    // equals, so nothing stored before this point matches the next one.
                    board.lastPaintX = Int.MIN_VALUE
                    board.lastPaintY = Int.MIN_VALUE
                    viewModel.lastTouchX = Int.MIN_VALUE
                    viewModel.lastTouchY = Int.MIN_VALUE
                    // The undo and redo flags are read from the stacks after the layer refresh, so
                    // they reflect whether either stack holds anything.
                    viewModel.updateLayer(board.currentLayerIndex, true)
                    viewModel.canUndo.value = board.undoStack.isNotEmpty()
                    viewModel.canRedo.value = board.redoStack.isNotEmpty()
                }
                if (dragState != null) {
                    // NaN compares unequal to every number, so the saved position reads as unset
                    // until a new one is stored.
                    dragState.lastX = Float.NaN
                    dragState.lastY = Float.NaN
                    dragState.lastTime = 0L
                }
            },
            EditorGestureLambda(
                viewModel, offsetX, cellSpacing, gridColumns, pageCount, enabled, scaleX, scaleY,
                offsetY, scrollState, dragState
            )
        )
    }

    companion object {
        // Board size in pixels; a border of one cell on each side is added when numbers are shown.
        fun cellOffset(slotSize: Int, spacing: Float, showNumber: Boolean, boardSize: Int, renderScale: Float): Pair<Float, Float> {
            // Example: slotSize 10, spacing 20, showNumber true and renderScale 1.5 give a width
            // of (10 + 2) * 20 * 1.5 = 360.
            val extra = if (showNumber) 2 else 0
            val boardW = (slotSize + extra) * spacing * renderScale
            val boardH = (boardSize + extra) * spacing * renderScale
            return Pair(boardW, boardH)
        }

        fun clampedOffset(cellSize: Float, drawW: Float, drawH: Float, zoom: Float, boardW: Int, boardH: Int, pos: Offset, offsetX: State<Float>, offsetY: State<Float>, showNumber: Boolean): Pair<Float, Float> {
            val (ox, oy) = centeredOffset(drawW, drawH, offsetX, offsetY, boardW, cellSize, showNumber, boardH, zoom)
            val px = pos.x
            val py = pos.y
            val slotPx = cellSize * zoom
            // A non-positive zoomed cell size would divide by zero or flip signs, so the result
            // falls back to (0, 0).
            val (dx, dy) = if (slotPx <= 0f) {
                Pair(0f, 0f)
            } else {
                val offsetCell = if (showNumber) 1f else 0f
                Pair((px - ox) / slotPx - offsetCell, (py - oy) / slotPx - offsetCell)
            }
            // Unlike cellIndexAt, fractions are kept and clamped into 0..boardW and 0..boardH
            // inclusive, so a point off the board yields its nearest edge coordinate.
            val cellX = dx.coerceIn(0f, boardW.toFloat())
            val cellY = dy.coerceIn(0f, boardH.toFloat())
            return Pair(cellX, cellY)
        }

        fun cellIndexAt(cellSize: Float, drawW: Float, drawH: Float, zoom: Float, boardW: Int, boardH: Int, pos: Offset, offsetX: State<Float>, offsetY: State<Float>, showNumber: Boolean): Pair<Int, Int>? {
            val (ox, oy) = centeredOffset(drawW, drawH, offsetX, offsetY, boardW, cellSize, showNumber, boardH, zoom)
            val px = pos.x
            val py = pos.y
            val slotPx = cellSize * zoom
            if (slotPx <= 0f) return null
            val dx = (px - ox) / slotPx
            val dy = (py - oy) / slotPx
            // floor is used rather than toInt so that a point just left of the board gives -1, not
            // 0. With ox 20 and slotPx 30 and numbers shown, x 85 gives floor(2.17) - 1 = 1, while
            // x 40 gives -1 and is rejected.
            val cx = floor(dx).toInt() - if (showNumber) 1 else 0
            val cy = floor(dy).toInt() - if (showNumber) 1 else 0
            if (cx < 0 || cx >= boardW || cy < 0 || cy >= boardH) return null
            return Pair(cx, cy)
        }

        fun centeredOffset(drawW: Float, drawH: Float, offsetX: State<Float>, offsetY: State<Float>, slotSize: Int, renderScale: Float, showNumber: Boolean, boardSize: Int, zoom: Float): Pair<Float, Float> {
            val (boardWpx, boardHpx) = cellOffset(slotSize, renderScale, showNumber, boardSize, zoom)
            // Half the free space centres the board before the pan is added; a 400-wide area with
            // a 360-wide board starts at 20 plus offsetX.
            val startX = (drawW - boardWpx) / 2f + offsetX.value
            val startY = (drawH - boardHpx) / 2f + offsetY.value
            return Pair(startX, startY)
        }
    }
}
