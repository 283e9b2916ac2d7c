/*
 * Installs the slider's drag gesture detection on a pointer input scope, passing the touch slop
 * and a set of handler objects to detectSliderDragGestures. The handlers are built from the same
 * mutable states (drag offset, velocity, pinned and accumulated values, dragging and hovered
 * flags), so they all operate on one shared set of state objects rather than private copies.
 */
package unnamed

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.ViewConfiguration

internal class SliderDragHandler(
    private val viewConfiguration: ViewConfiguration,
    private val dragOffset: MutableFloatState,
    private val vertical: Boolean,
    private val maxLines: Int,
    private val startValue: Float,
    private val velocity: MutableFloatState,
    private val pinned: MutableFloatState,
    private val accumulated: MutableFloatState,
    private val threshold: Float,
    private val enabled: Boolean,
    private val steps: Int,
    private val dragging: MutableState<Boolean>,
    private val hovered: MutableState<Boolean>
) {
    suspend operator fun PointerInputScope.invoke() {
        // The two DragFinishHandler instances receive identical state and differ only in their
        // final argument; the start and move handlers also receive this pointer input scope.
        detectSliderDragGestures(
            viewConfiguration.touchSlop,
            GestureLambda(21),
            GestureLambda(22),
            DragStartHandler(
                this, dragOffset, vertical, maxLines, startValue, velocity, pinned, accumulated, threshold,
                enabled, steps
            ),
            DragMoveHandler(this, pinned, accumulated, dragOffset, startValue, threshold, enabled, maxLines, steps),
            DragFinishHandler(
                dragOffset, maxLines, steps, startValue, threshold, pinned, accumulated, dragging, hovered, 0
            ),
            DragFinishHandler(
                dragOffset, maxLines, steps, startValue, threshold, pinned, accumulated, dragging, hovered, 1
            ),
            DragStateReset(dragging, hovered, 13),
            DragSettleHandler(dragOffset, maxLines, steps, startValue, threshold, pinned, accumulated)
        )
    }
}
