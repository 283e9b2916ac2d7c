package unnamed

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 水平拖动手势：未禁用且有条目时监听左右滑动，拖过阈值后触发回调
 */
internal class HorizontalDragSuspendLambda(
    private val disabled: MutableState<Boolean>,
    private val itemCount: MutableState<Int>,
    private val threshold: Float,
    private val scope: CoroutineScope,
    private val dragOffset: MutableState<Float>,
    private val onSwiped: () -> Unit,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(pointerScope: PointerInputScope) {
        // This guard is checked once per invocation. Later changes to disabled or itemCount are
        // rechecked only in the callbacks below.
        if (!disabled.value && itemCount.value > 0) {
            pointerScope.detectHorizontalDragGestures(
                onDragEnd = {
                    val swiped = abs(dragOffset.value) > threshold
                    scope.launch {
                        dragOffset.value = 0f
                    }
                    if (swiped && !disabled.value && itemCount.value > 0) {
                        onSwiped()
                    }
                },
                onDragCancel = {
                    dragOffset.value = 0f
                },
                onHorizontalDrag = { change, dragAmount ->
                    if (itemCount.value > 0) {
                        // Consuming the change keeps other pointer handlers from also acting on
                        // this drag.
                        change.consume()
                        // The offset is signed, so a swipe in either direction counts. For
                        // example, with a threshold of 100, a net drag of -120 triggers onSwiped.
                        dragOffset.value += dragAmount
                    }
                }
            )
        }
    }
}
