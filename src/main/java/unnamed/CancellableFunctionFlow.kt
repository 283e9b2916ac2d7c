/*
 * Exposes a suspending producer block as a flow. Each collect wraps the downstream collector in a
 * SafeFlowCollector bound to the caller's coroutine context, runs the block against it, then
 * releases it.
 */
package unnamed

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.CancellableFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cancellable flow that runs [block] against a safe collector.
 */
internal class CancellableFunctionFlow<T>(@JvmField val block: suspend FlowCollector<T>.() -> Unit) : Flow<T>, CancellableFlow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = SafeFlowCollector(collector, currentCoroutineContext())
        try {
            block(safeCollector)
        } finally {
            // This sits in finally, so the release happens even when the block throws or is
            // cancelled.
            safeCollector.releaseIntercepted()
        }
    }
}
