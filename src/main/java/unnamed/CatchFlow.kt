package unnamed

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs [catchHandler] once [upstream] has finished. On failure the handler gets the error,
 * which is rethrown afterwards; on success it runs against a safe collector with a null cause.
 */
class CatchFlow(
    val upstream: SourceFlow,
    val catchHandler: suspend FlowCollector<Any?>.(Throwable?) -> Unit
) : Flow<Any?> {
    /**
     * Upstream failures go to the handler with the error and are then rethrown, so downstream
     * still sees the failure.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        try {
            upstream.collect(collector)
        } catch (e: Throwable) {
            invokeSafely(ThrowableWrapper(e), catchHandler, e)
            throw e
        }
        // On success the handler runs against a collector bound to the current coroutine context.
        val safe = SafeFlowCollector(collector, currentCoroutineContext())
        try {
            catchHandler(safe, null)
        } finally {
            safe.releaseIntercepted()
        }
    }
}
