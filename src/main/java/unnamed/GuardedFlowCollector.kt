/*
 * Adapts one collector to four roles chosen by mode, casting predicate and downstream to the types
 * each role needs, so a mismatched pairing fails with ClassCastException. Modes 1 and 2 leave emit
 * by throwing SwitchFunction carrying this collector. Mode 0 keeps its skip count in the shared
 * CursorHolder. Any other mode reads each value as a number and uses IndexCounter.flag to act only
 * once.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class GuardedFlowCollector(
    private val mode: Int,
    private val predicate: Any?,
    private val downstream: Any?,
) : FlowCollector<Any?> {

    // Sends the start command downstream once, the first time the count is positive.
    suspend fun collectOnce(arg: Int) {
        if (arg > 0) {
            val state = predicate as IndexCounter
            if (!state.flag) {
                state.flag = true
                (downstream as FlowCollector<Any?>).emit(FlowCommand.START)
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Drops the first value and forwards the rest.
                val counter = predicate as CursorHolder
                // The count is raised only while it is below 1, so it stops changing once
                // forwarding begins.
                if (counter.count >= 1) {
                    (downstream as FlowCollector<Any?>).emit(value)
                } else {
                    counter.count++
                }
                return
            }
            1 -> {
                val check = predicate as suspend (Any?) -> Boolean
                // The first rejected value is never emitted; only values accepted before it have
                // gone downstream.
                if (!check(value)) throw SwitchFunction(this)
                (downstream as FlowCollector<Any?>).emit(value)
            }
            2 -> {
                val check = predicate as suspend (Any?) -> Boolean
                if (check(value)) {
                    (downstream as CopyContext).value = value
                    // The throw comes right after the write, so this emit stores at most one
                    // matching value.
                    throw SwitchFunction(this)
                }
            }
            else -> collectOnce((value as Number).toInt())
        }
    }
}
