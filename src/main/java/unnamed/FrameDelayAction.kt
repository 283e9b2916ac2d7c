package unnamed

import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.delay

/**
 * Runs [callback] after the next frame (modes 0 and 1) or after a 500 ms delay (any other mode).
 */
class FrameDelayAction(
    private val callback: () -> Unit,
    private val mode: Int,
) {
    suspend fun run() {
        when (mode) {
            // Suspends until the next frame; the frame time is ignored.
            0, 1 -> withFrameNanos { }
            else -> delay(500L)
        }
        callback()
    }
}
