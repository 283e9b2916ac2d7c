/*
 * Handles one pointer gesture over a bitmap drawn in the input area. A touch that starts on the
 * image samples colors through onTap as it moves. A pinch or multi-finger touch zooms around the
 * finger centroid, and a one-finger drag that started off the image pans it. The transform is read
 * once from transformState, updated locally in zoomState and reported to onTransform after every
 * event until all pointers lift.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.RectF
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.positionChanged
import kotlin.math.abs

class TransformGestureHandler(
    private val sourceBitmap: Bitmap?,
    private val fitRect: RectF,
    private val onTap: (PixelSample) -> Unit,
    private val onTransform: (ImageTransform) -> Unit,
    private val transformState: State<ImageTransform>,
) {
    /**
     * This is an extension on AwaitPointerEventScope, so size is the size of the pointer input
     * area.
     */
    suspend fun AwaitPointerEventScope.invoke() {
        val down = awaitFirstDown(requireUnconsumed = false)
        // Without a bitmap, the gesture ends right after the first down.
        val bitmap = sourceBitmap ?: return
        // This snapshot is read once per gesture, so outside changes to transformState are not
        // seen until the next gesture.
        var zoomState = transformState.value
        var imageRect = fitImageRect(
            size.width.toFloat(),
            size.height.toFloat(),
            bitmap,
            zoomState,
        )
        // Hit tests use visibleRect, while color sampling uses imageRect.
        var visibleRect = mapNormalizedRect(imageRect, bitmap, fitRect)
        var startedInsideImage = visibleRect.contains(down.position.x, down.position.y)
        if (startedInsideImage) {
            sampleBitmapColor(bitmap, imageRect, down.position)?.let(onTap)
        }

        do {
            val event = awaitPointerEvent()
            val pointerCount = event.changes.count { it.pressed }
            val pan = event.calculatePan()
            val zoomChange = event.calculateZoom()
            val centroid = event.calculateCentroid(useCurrent = true)

            // Zoom applies when two or more pointers are pressed, or when the zoom factor differs
            // from 1 by more than 1%.
            if (pointerCount > 1 || abs(zoomChange - 1f) > 0.01f) {
                val containerWidth = size.width.toFloat()
                val containerHeight = size.height.toFloat()
                // For example, scale 4.8 times zoom 1.1 is 5.28, which is clamped to 5.
                val newScale = (zoomState.scale * zoomChange).coerceIn(0.35f, 5f)
                val currentRect = fitImageRect(
                    containerWidth,
                    containerHeight,
                    bitmap,
                    zoomState,
                )
                // Keep the image point under the centroid in place while scaling.
                val anchorX = ((centroid.x - currentRect.left) / currentRect.width()).coerceIn(0f, 1f)
                val anchorY = ((centroid.y - currentRect.top) / currentRect.height()).coerceIn(0f, 1f)
                // fitScale fits the whole bitmap into the container. For example, a 1000×500
                // container and a 2000×2000 bitmap give min(0.5, 0.25) = 0.25.
                val fitScaleX = containerWidth / bitmap.width
                val fitScaleY = containerHeight / bitmap.height
                val fitScale = minOf(fitScaleX, fitScaleY)
                val newDisplayWidth = bitmap.width * fitScale * newScale
                val newDisplayHeight = bitmap.height * fitScale * newScale
                // Pan is measured from this centered position. For example, with a container width
                // of 1000 and a display width of 500, baseLeft is 250; centroid x 600 with anchorX
                // 0.5 gives a pan x of 600 − 250 − 250 = 100.
                val baseLeft = (containerWidth - newDisplayWidth) / 2f
                val baseTop = (containerHeight - newDisplayHeight) / 2f
                val desiredTopLeft = Offset(
                    x = centroid.x - newDisplayWidth * anchorX - baseLeft,
                    y = centroid.y - newDisplayHeight * anchorY - baseTop,
                ) + pan
                zoomState = ImageTransform(
                    scale = newScale,
                    pan = clampPan(
                        bitmap,
                        containerWidth,
                        containerHeight,
                        newScale,
                        desiredTopLeft,
                    ),
                )
                imageRect = fitImageRect(
                    size.width.toFloat(),
                    size.height.toFloat(),
                    bitmap,
                    zoomState,
                )
                visibleRect = mapNormalizedRect(imageRect, bitmap, fitRect)
                // After any zoom, sampling stops for the rest of the gesture, and later one-finger
                // movement pans instead.
                startedInsideImage = false
            } else if (startedInsideImage) {
                // Sampling follows the first change's position and fires only while it stays
                // inside visibleRect.
                val point = event.changes.first().position
                if (visibleRect.contains(point.x, point.y)) {
                    sampleBitmapColor(bitmap, imageRect, point)?.let(onTap)
                }
            } else if (pan != Offset.Zero) {
                // This event's pan is added to the accumulated pan and clamped at the current
                // scale.
                zoomState = ImageTransform(
                    scale = zoomState.scale,
                    pan = clampPan(
                        bitmap,
                        size.width.toFloat(),
                        size.height.toFloat(),
                        zoomState.scale,
                        zoomState.pan + pan,
                    ),
                )
                imageRect = fitImageRect(
                    size.width.toFloat(),
                    size.height.toFloat(),
                    bitmap,
                    zoomState,
                )
                visibleRect = mapNormalizedRect(imageRect, bitmap, fitRect)
            }
            // Only changes that moved are consumed, so other pointer handlers that check
            // consumption skip them.
            event.changes.forEach { change ->
                if (change.positionChanged()) {
                    change.consume()
                }
            }
            // This is reported after every event, even when zoomState did not change.
            onTransform(zoomState)
        } while (event.changes.any { it.pressed })
    }
}
