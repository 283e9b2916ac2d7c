/*
 * Tracks one gesture, from first touch until every pointer is up. Two or more pressed pointers
 * pinch-zoom. After a pinch, the remaining single finger is consumed and ignored. A single finger
 * that moves past touchSlop becomes a pan if panning or zooming is allowed, otherwise a brush
 * drag. A touch that stays within touchSlop is a tap at the down position. create stores the
 * AwaitPointerEventScope in pointerScope, and invokeSuspend runs handleGestures on it.
 * onGestureEnd fires only when a drag ends.
 */
package unnamed

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.positionChange
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.math.abs

/**
 * 画布手势处理器（自定义双指捏合 + 平移 + 单击 + 拖拽笔刷）
 */
internal class CanvasGestureHandler(
    private val onGestureEnd: () -> Unit,
    private val onZoom: (scale: Float) -> Unit,
    private val touchSlop: Float,
    private val canPan: () -> Boolean,
    private val canZoom: () -> Boolean,
    private val onDragStart: (position: Offset) -> Unit,
    private val onPan: (delta: Offset) -> Unit,
    private val onDragMove: (position: Offset) -> Unit,
    private val onTap: (position: Offset) -> Unit,
    completion: Continuation<Any?>?
) : RestrictedContinuation(completion), Function2<AwaitPointerEventScope, Continuation<Unit>, Any?> {

    /**
     * Receiver passed to create; label 0 casts it back to AwaitPointerEventScope, so it must be
     * set before invokeSuspend runs.
     */
    private var pointerScope: Any? = null

    // 0：尚未开始；1：手势处理已启动
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        val handler = CanvasGestureHandler(
            onGestureEnd, onZoom, touchSlop, canPan, canZoom, onDragStart, onPan, onDragMove, onTap,
            completion as Continuation<Any?>
        )
        handler.pointerScope = value
        return handler
    }

    override fun invoke(p1: AwaitPointerEventScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as CanvasGestureHandler).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                label = 1
                val gesture: suspend AwaitPointerEventScope.() -> Unit = { handleGestures() }
                val outcome = gesture.startCoroutineUninterceptedOrReturn(
                    pointerScope as AwaitPointerEventScope, this
                )
                if (outcome === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {
                // On resume, rethrows a failure from the gesture loop.
                if (result is Result<*>) result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    suspend fun AwaitPointerEventScope.handleGestures() {
        // requireUnconsumed = false lets a gesture start even if another handler already consumed
        // the down.
        val down = awaitFirstDown(requireUnconsumed = false)
        var totalPanDelta = Offset.Zero
        var startPosition = down.position
        // 0 means no baseline yet, so the first two-finger event only records the span.
        var prevSpan = 0f
        var wasZoom = false
        var afterZoom = false
        var isPanning = false
        var isDragging = false

        do {
            val event = awaitPointerEvent()
            val pointerCount = event.changes.count { it.pressed }

            if (pointerCount >= 2) {
                // 结束单指拖拽
                if (isDragging) {
                    // A second finger arriving mid-drag ends the brush stroke before zooming takes
                    // over.
                    onGestureEnd()
                    isDragging = false
                }
                totalPanDelta = Offset.Zero

                val pressed = event.changes.filter { it.pressed }
                // Only the first two pressed pointers set the span; extra fingers are ignored.
                val span = if (pressed.size >= 2) {
                    (pressed[1].position - pressed[0].position).getDistance()
                } else 0f

                if (prevSpan > 0f && span > 0f) {
                    // The ratio is per event, not cumulative: span 220 after 200 sends 1.1.
                    val scale = span / prevSpan
                    // Ratios within 0.1% of 1 are not reported, but prevSpan still updates, so
                    // those small steps are dropped.
                    if (abs(scale - 1f) > 0.001f) {
                        onZoom(scale)
                    }
                }
                // Consumes every change so other handlers do not react to the pinch.
                event.changes.forEach { it.consume() }
                prevSpan = span
                wasZoom = true
                isPanning = false
            } else if (pointerCount == 1 && wasZoom) {
                // 双指抬起剩一指 → 等全部抬起后再判定
                totalPanDelta = Offset.Zero
                event.changes.forEach { it.consume() }
                wasZoom = false
                prevSpan = 0f
                // afterZoom stays set for the rest of the gesture, which rules out a pan, a drag
                // or a tap afterwards.
                afterZoom = true
            } else if (pointerCount == 1 && afterZoom) {
                // 第二指抬起阶段，消费并跳过
                totalPanDelta = Offset.Zero
                event.changes.forEach { it.consume() }
            } else if (pointerCount == 1) {
                val change = event.changes.first { it.pressed }
                val delta = change.positionChange()
                // Accumulated since the down or since the last reset; dist below is the net
                // displacement, not the path length.
                totalPanDelta += delta
                val dist = totalPanDelta.getDistance()

                // 决定模式：平移 / 拖拽
                if (!isPanning && !isDragging) {
                    if (dist >= touchSlop) {
                        // Panning wins whenever either pan or zoom is allowed; a brush drag
                        // happens only when neither is.
                        if (canPan() || canZoom()) {
                            isPanning = true
                        } else {
                            isDragging = true
                            // The drag starts from the original down position, not where the slop
                            // was crossed.
                            onDragStart(startPosition)
                        }
                    }
                }

                // Events with no movement are not passed to onPan.
                if (isPanning && delta != Offset.Zero) {
                    onPan(delta)
                    change.consume()
                } else if (isDragging) {
                    onDragMove(change.position)
                    change.consume()
                }
            }
        } while (event.changes.any { it.pressed })

        // 结束
        if (isDragging) {
            onGestureEnd()
        } else if (!wasZoom && !afterZoom && !isPanning && totalPanDelta.getDistance() < touchSlop) {
            onTap(startPosition)
        }
    }
}
