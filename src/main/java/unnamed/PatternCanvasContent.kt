/*
 * Draws a bead pattern on a full-size canvas that can be panned, zoomed and rotated, with optional
 * editing of the pattern. The pattern size is clamped to at least one cell each way and combined
 * with the available pixel bounds. One effect handles layout and a second handles the selected
 * cell, a pointer-input handler turns gestures into changes, and a drawer paints the board. Scale,
 * offsets and pinch angle are shared as MutableFloatState objects, so every one of these pieces
 * reads and writes the same view transform.
 */
package unnamed

import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ViewConfiguration
import com.lanbevik.pindou.success.data.Coordinate

/**
 * Holds every input for one canvas; it is invoked with the surrounding BoxWithConstraints scope so
 * it can read that scope's pixel constraints.
 */
class PatternCanvasContent(
    val size: BeadPattern,
    val scale: MutableFloatState,
    val showGrid: Boolean,
    val offsetX: MutableFloatState,
    val offsetY: MutableFloatState,
    val pinchAngle: MutableFloatState,
    val editMode: Boolean,
    val selectedCell: Coordinate,
    val showLabels: Boolean,
    val cellList: List<Any?>,
    val viewConfiguration: ViewConfiguration,
    val gridPaint: Paint,
    val dragState: State<Any?>,
    val brushIndex: Int?,
    val isFilled: Boolean,
    val touchState: State<Any?>,
    val isLocked: Boolean,
    val borderPaint: Paint,
    val isSymmetric: Boolean,
    val isErasing: Boolean,
    val fillPaint: Paint,
    val palette: Array<BeadCell>,
    val usedColors: Set<Any?>,
    val rowCount: Int,
    val colCount: Int,
    val selectionState: MutableState<Any?>,
    val markerState: MutableState<Any?>,
    val pathPoints: List<Any?>
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // Clamping means a pattern reported as 0 wide or 0 high is still laid out as 1 column or 1
        // row, so the effects and drawer never receive a zero count.
        val columns = if (size.width < 1) 1 else size.width
        val rows = if (size.height < 1) 1 else size.height
        val maxWidth = scope.constraints.maxWidth.toFloat()
        val maxHeight = scope.constraints.maxHeight.toFloat()

        // The keys are the state holders themselves, not their float values, so panning or zooming
        // does not rebuild this object.
        val layoutEffect = remember(maxWidth, maxHeight, scale, columns, rows, showGrid, offsetX, offsetY, pinchAngle) {
            PatternLaunchedEffect(maxWidth, maxHeight, columns, rows, showGrid, scale, offsetX, offsetY, pinchAngle)
        }
        // Only size and bounds are keys, so this effect restarts when the pattern dimensions or
        // the container change, not when grid or transform inputs do.
        LaunchedEffect(columns, rows, maxWidth, maxHeight, block = layoutEffect)

        val selectionEffect = remember(
            selectedCell, editMode, maxWidth, maxHeight, offsetX, showGrid, scale, columns, rows, offsetY,
            pinchAngle, showLabels
        ) {
            PatternEffectTask(
                selectedCell, editMode, maxWidth, maxHeight, columns, rows, showLabels, offsetX, showGrid, scale,
                offsetY, pinchAngle
            )
        }
        // Reading scale.floatValue here makes the effect restart on every zoom change, as well as
        // when the edit mode or the selected cell changes.
        LaunchedEffect(editMode, selectedCell, columns, rows, maxWidth, maxHeight, scale.floatValue, block = selectionEffect)

        val onDrag = remember(
            viewConfiguration, offsetX, showGrid, scale, columns, maxWidth, maxHeight, rows, showLabels, offsetY,
            pinchAngle
        ) {
            // selectionState and markerState are passed in but are not remember keys, so swapping
            // either holder for a new one keeps the old handler.
            SliderDragHandler(
                viewConfiguration, offsetX, showGrid, columns, maxWidth, scale, offsetY, pinchAngle, maxHeight,
                showLabels, rows, selectionState, markerState
            )
        }

        // Pointer handling restarts when the raw pattern size or the cell count changes
        val modifier = Modifier.fillMaxSize().pointerInput(size.width, size.height, cellList.size, null, block = onDrag)

        // Scale, bounds and showGrid are neither keys nor arguments here, so the drawer is rebuilt
        // only on changes to content, paints or offsets.
        val drawer = remember(
            offsetX, columns, rows, offsetY, pinchAngle, showLabels, gridPaint, dragState, cellList, brushIndex,
            isFilled, touchState, isLocked, borderPaint, isSymmetric, isErasing, fillPaint, palette, usedColors,
            selectedCell, rowCount, colCount
        ) {
            BoardDrawer(
                columns, rows, showLabels, cellList, isSymmetric, isErasing, fillPaint,
                palette, usedColors, selectedCell, gridPaint, rowCount, colCount,
                offsetX, offsetY, pinchAngle, dragState, brushIndex, pathPoints, isLocked,
                borderPaint, isFilled, touchState, selectionState, markerState
            )
        }

        // The remembered drawer is the canvas's draw block, so it runs on each redraw with the
        // modifier's size and pointer handling.
        Canvas(modifier, drawer)
    }
}
