/*
 * Draws a bead pattern preview on a full-size Canvas sized by BoxWithConstraints, with pan and
 * zoom kept in MutableFloatState holders owned by the caller. A GridSizeEffect, relaunched when
 * the pattern or viewport size changes, and a PreviewGestureTask attached as pointer input both
 * receive panX, panY, zoom and minZoom. PixelGridDrawer is given panY, zoom and minZoom along with
 * the bitmaps, paints and beads. All three get the same state objects, so any value one writes is
 * the one the others see.
 */
package unnamed

import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ViewConfiguration

class WorkPreviewCanvasContent(
    private val grid: BeadPattern,
    private val panX: MutableFloatState,
    private val panY: MutableFloatState,
    private val zoom: MutableFloatState,
    private val minZoom: MutableFloatState,
    private val viewConfiguration: ViewConfiguration,
    private val paint: Paint,
    private val bitmap: ImageBitmap,
    private val previewBitmap: ImageBitmap,
    private val showGrid: Boolean,
    private val showLabels: Boolean,
    private val borderPaint: Paint,
    private val beads: Array<BeadCell?>,
    private val label: String?
) {
    @Composable
    operator fun invoke(box: BoxWithConstraintsScope) {
        // Sizes below 1 are clamped to 1, so a 0x5 pattern reaches the size effect and gesture
        // task as 1x5.
        val drawWidth = if (grid.width < 1) 1 else grid.width
        val drawHeight = if (grid.height < 1) 1 else grid.height
        val viewportWidth = box.constraints.maxWidth.toFloat()
        val viewportHeight = box.constraints.maxHeight.toFloat()
        // The block is rebuilt when any of these keys change, but LaunchedEffect restarts it only
        // when the clamped size or viewport dimensions change; a new state holder alone does not
        // restart a running effect.
        val sizeEffect = remember(viewportWidth, viewportHeight, panX, drawWidth, drawHeight, panY, zoom, minZoom) { GridSizeEffect(viewportWidth, viewportHeight, drawWidth, drawHeight, panX, panY, zoom, minZoom) }
        LaunchedEffect(drawWidth, drawHeight, viewportWidth, viewportHeight, block = sizeEffect)
        // viewConfiguration is a key here but isn't passed to PreviewGestureTask, so a change to
        // it only rebuilds the task.
        val gestureTask = remember(viewConfiguration, panY, panX, drawWidth, drawHeight, zoom, minZoom) { PreviewGestureTask(panY, panX, zoom, minZoom, drawWidth, drawHeight) }
        val drawer = remember(grid, panY, zoom, minZoom, paint, bitmap, previewBitmap, showGrid, showLabels, borderPaint, beads, label) { PixelGridDrawer(grid, bitmap, previewBitmap, showGrid, showLabels, borderPaint, beads, label, panY, zoom, minZoom, paint) }
        // The gesture handler is keyed on the raw, unclamped pattern size.
        Canvas(modifier = Modifier.fillMaxSize().pointerInput(grid.width, grid.height, gestureTask), onDraw = drawer)
    }
}
