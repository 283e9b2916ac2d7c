package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Coroutine body for a LaunchedEffect. Variant 0 ticks [countdown] down by one after a second;
 * any other variant steps [countdown] through 5, 6 and 7 with short pauses.
 */
class CountdownLoopCoroutine(
    private val enabled: MutableState<Boolean>,
    private val countdown: MutableIntState,
    private val variant: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> run()
            else -> advanceSteps()
        }
    }

    suspend fun run() {
        // Each call does at most one tick and does nothing once disabled or at zero, so countdown
        // never goes negative.
        if (enabled.value && countdown.intValue > 0) {
            delay(1000L)
            countdown.intValue = countdown.intValue - 1
            // Reaching zero, e.g. 1 to 0 after one second, switches enabled off.
            if (countdown.intValue == 0) {
                enabled.value = false
            }
        }
    }

    private suspend fun advanceSteps() {
        // Checked once only; the three steps then run over 1800 ms regardless.
        if (!enabled.value) return
        delay(520L)
        countdown.intValue = 5
        delay(660L)
        countdown.intValue = 6
        delay(620L)
        countdown.intValue = 7
    }
}
