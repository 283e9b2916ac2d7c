/*
 * Collects upstream into the given collector along a path chosen by mode. Mode 0 casts upstream to
 * SourceFlow and wraps the collector in a ForwardingCollector with a fresh StateRef, and any other
 * mode wraps it in a GuardedFlowCollector.
 */
package unnamed

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransformFlow(
    val upstream: Flow<*>,
    val transform: Function2<*, *, *>,
    val mode: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            0 -> (upstream as SourceFlow).collect(ForwardingCollector(StateRef(), collector, transform as TransformFunction))
            else -> {
                val guarded = GuardedFlowCollector(1, transform, collector)
                try {
                    upstream.collect(guarded)
                } catch (e: AbortFlowException) {
                    // Only an abort owned by this guarded collector ends collection normally, and
                    // any other one is rethrown.
                    if (e.owner !== guarded) throw e
                    // The collection may have been cancelled before it was aborted.
                    currentCoroutineContext().ensureActive()
                }
            }
        }
    }
}
