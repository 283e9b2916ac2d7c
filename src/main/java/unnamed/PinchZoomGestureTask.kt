/*
 * Handles one touch gesture over a bitmap view, looping over pointer events until no pointer stays
 * pressed. A single pointer's movement is converted from view pixels into bitmap units and passed
 * to the drag callback. Several pointers change the zoom factor. Scale and callback are read
 * through State on every event, so updates made mid-gesture take effect.
 */
package unnamed

import android.graphics.Bitmap
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.unit.IntSize
import kotlin.math.abs
import kotlin.math.min

class PinchZoomGestureTask(
    private val bitmap: Bitmap,
    private val sizeState: MutableState<IntSize>,
    private val scaleState: State<Float>,
    private val onDragState: State<(Float, Float) -> Unit>,
    private val zoomState: MutableFloatState
) {
    suspend fun AwaitPointerEventScope.run() {
        // The gesture starts even if another handler already consumed the down event.
        awaitFirstDown(requireUnconsumed = false)
        while (true) {
            val event = awaitPointerEvent()
            val pressed = event.changes.filter { it.pressed }
            if (pressed.isEmpty()) {
                return
            }
            // one pointer drags in bitmap coordinates, more pointers pinch-zoom
            if (pressed.size == 1) {
                val viewWidth = sizeState.value.width.toFloat()
                val viewHeight = sizeState.value.height.toFloat()
                // Drags are dropped until the view has a measured, non-zero size.
                if (viewWidth > 0f && viewHeight > 0f) {
                    // For example, a 1080x1920 view and a 540x540 bitmap give min(2, 3.56) = 2.
                    // With scaleState 1.5 the scale is 3, so a 30 px move becomes 10 bitmap units.
                    // maxOf(..., 1) keeps a zero-sized bitmap from dividing by zero.
                    var fitScale = min(
                        viewWidth / maxOf(bitmap.width, 1),
                        viewHeight / maxOf(bitmap.height, 1)
                    )
                    // These floors keep the later division from going to infinity.
                    if (fitScale < 0.0001f) {
                        fitScale = 0.0001f
                    }
                    var scale = scaleState.value * fitScale
                    if (scale < 0.0001f) {
                        scale = 0.0001f
                    }
                    val change = pressed.first()
                    val dx = change.position.x - change.previousPosition.x
                    val dy = change.position.y - change.previousPosition.y
                    onDragState.value.invoke(dx / scale, dy / scale)
                }
            } else {
                val zoom = event.calculateZoom()
                // Zoom steps within 1% of no change are ignored, and the result is held between
                // 0.8 and 20.
                if (abs(zoom - 1f) > 0.01f) {
                    zoomState.floatValue = (zoomState.floatValue * zoom).coerceIn(0.8f, 20f)
                }
            }
            // Every change is consumed, unpressed ones too, so outer handlers do not react to the
            // same event.
            event.changes.forEach { it.consume() }
        }
    }
}
