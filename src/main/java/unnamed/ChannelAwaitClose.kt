/*
 * Suspends a producer until its channel closes or the coroutine is cancelled, then runs the
 * cleanup block in either case.
 */
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun ProducerScope<*>.awaitClose2(block: () -> Unit) {
    currentCoroutineContext().let {
        // The calling coroutine's Job must be this producer itself.
        if (it[Job.Key] !== this) {
            throw IllegalStateException("awaitClose() can only be invoked from the producer context")
        }
    }
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            invokeOnClose { cont.resume(Unit) }
        }
    } finally {
        block()
    }
}
