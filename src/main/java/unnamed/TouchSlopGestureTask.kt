/*
 * Starts a slop-gated drag detector on the given pointer scope, using the platform touch slop. The
 * drag-start handler and the per-move updater receive the same start and offset state holders and
 * minimum offsets, so both work on one shared set of values. The remaining handlers are passed as
 * built, with their fixed codes.
 */
package unnamed

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.ViewConfiguration

class TouchSlopGestureTask(
    private val viewConfiguration: ViewConfiguration,
    private val startXState: MutableFloatState,
    private val startYState: MutableFloatState,
    private val offsetXState: MutableFloatState,
    private val offsetYState: MutableFloatState,
    private val minOffsetXState: Int,
    private val minOffsetYState: Int
) {
    suspend fun run(pointerScope: PointerInputScope) {
        // The slop is read once per run call.
        val touchSlop = viewConfiguration.touchSlop
        // Arguments are positional, so their order must match the detector's parameter order.
        pointerScope.detectDragGesturesWithSlop(
            touchSlop,
            KeyedAction(7),
            CodedHandler(22),
            DragOffsetUpdater(
                pointerScope,
                startXState,
                startYState,
                offsetXState,
                offsetYState,
                minOffsetXState,
                minOffsetYState
            ),
            DragStartHandler(
                pointerScope,
                startXState,
                offsetXState,
                offsetYState,
                minOffsetXState,
                minOffsetYState
            ),
            TaggedCallback(19),
            TaggedCallback(19),
            SelectorAction(5),
            TaggedCallback(19)
        )
    }
}
