package unnamed

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

// A tap on the track reports a new value and then finishes the change.
suspend fun PointerInputScope.detectTrackTaps(
    rangeStart: Float,
    track: SliderTrack,
    rangeEnd: Float,
    onValueChange: (Float) -> Unit,
    onValueChangeFinished: () -> Unit,
) {
    // A tap has no separate end event, so the tap handler gets both callbacks and finishes the
    // change itself.
    detectTapGestures(
        onTap = SliderDragListener(rangeStart, track, rangeEnd, onValueChange, onValueChangeFinished),
    )
}

// Dragging along the track reports values; ending or cancelling the drag finishes the change.
suspend fun PointerInputScope.detectTrackDrags(
    onValueChangeFinished: () -> Unit,
    rangeStart: Float,
    onValueChange: (Float) -> Unit,
    track: SliderTrack,
    rangeEnd: Float,
) {
    // Cancel uses the same finish callback as end, so an interrupted drag still completes the
    // change.
    detectDragGestures(
        onDragStart = DragStartLambda(rangeStart, rangeEnd, track, onValueChange),
        onDragEnd = onValueChangeFinished,
        onDragCancel = onValueChangeFinished,
        onDrag = SliderDragHandler2(rangeStart, rangeEnd, track, onValueChange),
    )
}
