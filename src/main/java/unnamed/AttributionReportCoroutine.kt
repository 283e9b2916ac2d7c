/*
 * Reports one attribution event and tries up to three times before giving up. A non-null result
 * from the repository counts as success: it logs the trace id, runs onComplete and returns at
 * once. Each failure is kept as lastError, and only the last one is logged once every attempt has
 * failed, in which case onComplete is never called.
 */
package unnamed

import android.util.Log

import com.lanbevik.pindou.success.network.AttributionEventRequest
import com.lanbevik.pindou.success.network.PindouRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

private suspend fun reportAttributionWithRetry(
    eventName: String,
    outerActionId: String,
    request: AttributionEventRequest,
    onComplete: (() -> Unit)?
) {
    val maxAttempts = 3
    val maxRetries = maxAttempts - 1
    var lastError: Throwable? = null

    repeat(maxAttempts) { attempt ->
        val result = runCatching {
            PindouRepository.reportAttribution(request)
        }.onFailure { error ->
            if (error is CancellationException) throw error
            lastError = error
        }.getOrNull()
        if (result != null) {
            Log.i(
                "DataNexusAPI",
                "event=$eventName reported=true outerActionId=$outerActionId traceId=${result.traceId}"
            )
            onComplete?.invoke()
            return
        }

        // No delay follows the last attempt. Attempt 0 waits 1000 ms and attempt 1 waits 2000 ms,
        // so three attempts never reach the 30 s cap.
        if (attempt < maxRetries) {
            // Exponential backoff, capped at 30 seconds
            val backoffMs = (1000L shl attempt.coerceAtMost(5)).coerceAtMost(30_000L)
            delay(backoffMs)
        }
    }

    Log.e(
        "DataNexusAPI",
        "event=$eventName report failed outerActionId=$outerActionId",
        lastError
    )
}
