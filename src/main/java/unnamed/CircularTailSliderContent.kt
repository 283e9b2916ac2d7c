/*
 * Draws a horizontal slider on a Canvas. It maps `value` inside `valueRange` to a 0..1 fraction
 * and then to pixels across the box's maximum width, and `ThumbDrawer` paints the result. When
 * enabled, tap and drag gestures turn the pointer's x position back into a value with the same
 * width and range, report it through `onValueChange`, and call `onValueChangeFinished` on tap,
 * drag end or drag cancel.
 */
package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput

import unnamed.ClampUtils
import unnamed.ThumbDrawer

@Composable
private fun BoxWithConstraintsScope.CircularTailSliderContent(
    valueRange: ClosedFloatingPointRange<Float>,
    value: Float,
    enabled: Boolean,
    onValueChange: (Float) -> Unit,
    onValueChangeFinished: () -> Unit,
    activeTrackColor: Long,
    inactiveTrackColor: Long
) {
    val range = valueRange.endInclusive - valueRange.start
    // An empty range (start equals end) would divide by zero, so the fraction is pinned to 0 and
    // the thumb sits at the left edge. Otherwise the value is clamped: for range 0..10 and value
    // 15, 15/10 = 1.5 becomes 1.
    val coercedValue = if (range == 0f) {
        0f
    } else {
        ClampUtils.clamp((value - valueRange.start) / range, 0f, 1f)
    }

    val sliderWidthPx = constraints.maxWidth.toFloat()
    // For example, fraction 0.25 on a 400 px wide box gives 100 px.
    val valuePx = coercedValue * sliderWidthPx

    val gestureModifier = if (enabled) {
        // Using range and width as keys restarts the detectors when either changes, so the math
        // runs with current values. With 400 px and range 0..100, a press at x = 300 reports 75.
        Modifier.pointerInput(valueRange, range, sliderWidthPx) {
            detectTapGestures(
                onPress = { offset: Offset ->
                    onValueChange(valueRange.start + ClampUtils.clamp(offset.x / sliderWidthPx, 0f, 1f) * range)
                },
                onTap = { onValueChangeFinished() }
            )
        }.pointerInput(valueRange, range, sliderWidthPx) {
            // Consuming each move marks it as handled, so other detectors in the chain treat this
            // pointer as taken. Positions outside the box clamp to the range ends.
            detectDragGestures(
                onDragStart = { offset: Offset ->
                    onValueChange(valueRange.start + ClampUtils.clamp(offset.x / sliderWidthPx, 0f, 1f) * range)
                },
                onDrag = { change: PointerInputChange, _: Offset ->
                    change.consume()
                    val clampedFraction = ClampUtils.clamp(change.position.x / sliderWidthPx, 0f, 1f)
                    onValueChange(valueRange.start + clampedFraction * range)
                },
                onDragEnd = { onValueChangeFinished() },
                onDragCancel = { onValueChangeFinished() }
            )
        }
    } else {
        // When disabled, no gestures are attached, but the slider is still drawn at its value.
        Modifier
    }

    val sliderModifier = Modifier
        .fillMaxSize()
        .then(gestureModifier)

    Canvas(
        modifier = sliderModifier,
        onDraw = ThumbDrawer(activeTrackColor, valuePx, inactiveTrackColor)
    )
}
