/*
 * Tracks one touch gesture at a time. Each event's pinch factor is multiplied into the shared zoom
 * state, and its pan delta is added to the shared offset state. Both states are written back on
 * every pointer event. The zoom is clamped before the pan limits are worked out from it, so
 * zooming out pulls the offset back inside the new bounds at once.
 */
package unnamed

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChanged

/**
 * 将捏合缩放（zoom）和平移（pan）合并为一个手势处理。
 * 缩放倍数限制在 1–5 倍，平移偏移按放大后多出的尺寸限制在可移动范围内。
 */
class ZoomPanGestureHandler(
    private val zoomState: MutableFloatState,
    private val panOffsetState: MutableState<Offset>,
) {
    suspend fun PointerInputScope.detectZoomPan() {
        awaitEachGesture {
            // Passing false lets the gesture start even when another handler has already consumed
            // the down event.
            awaitFirstDown(requireUnconsumed = false)
            do {
                val event = awaitPointerEvent()
                val zoom = event.calculateZoom()
                val pan = event.calculatePan()

                val newZoom = (zoomState.floatValue * zoom).coerceIn(1f, 5f)
                // The limit is half the extra size at this zoom: at 2x on a 1000-pixel-wide area,
                // maxX is 500, so x stays within ±500.
                val maxX = size.width * (newZoom - 1f) / 2f
                val maxY = size.height * (newZoom - 1f) / 2f
                zoomState.floatValue = newZoom
                // 缩放接近 1（<=1.01）时平移归零；否则把累计平移限制在可移动范围内。
                val newOffset = if (newZoom <= 1.01f) Offset.Zero else {
                    val raw = panOffsetState.value
                    Offset(
                        x = (pan.x + raw.x).coerceIn(-maxX, maxX),
                        y = (pan.y + raw.y).coerceIn(-maxY, maxY),
                    )
                }
                panOffsetState.value = newOffset

                // Position changes are consumed so that handlers running after this one see the
                // movement as already handled.
                event.changes.forEach {
                    if (it.positionChanged()) it.consume()
                }
            } while (event.changes.isNotEmpty() && event.changes.any { it.pressed })
        }
    }
}
