/*
 * Turns pointer movement into pan offsets. It starts on a first press, even one already consumed.
 * Each later event passes any nonzero pan to the current callback and consumes the moved changes.
 * It stops once every pointer is lifted.
 */
package unnamed

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.positionChanged

private suspend fun AwaitPointerEventScope.panGestureLoop(
    onPanState: State<(Offset) -> Unit>,
) {
    awaitFirstDown(requireUnconsumed = false)
    var event = awaitPointerEvent()
    while (true) {
        val pan = event.calculatePan()
        // The callback is read from State on each event, so a replaced callback takes effect
        // mid-gesture.
        if (pan != Offset.Zero) onPanState.value(pan)
        event.changes.forEach { if (it.positionChanged()) it.consume() }
        if (event.changes.none { it.pressed }) break
        event = awaitPointerEvent()
    }
}
