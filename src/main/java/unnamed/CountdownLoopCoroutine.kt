package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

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
        if (enabled.value && countdown.getIntValue() > 0) {
            DelayUtils.delayFor(1000L)
            countdown.setIntValue(countdown.getIntValue() - 1)
            // Reaching zero, e.g. 1 to 0 after one second, switches enabled off.
            if (countdown.getIntValue() == 0) {
                enabled.value = false
            }
        }
    }

    private suspend fun advanceSteps() {
        // Checked once only; the three steps then run over 1800 ms regardless.
        if (!enabled.value) return
        DelayUtils.delayFor(520L)
        countdown.setIntValue(5)
        DelayUtils.delayFor(660L)
        countdown.setIntValue(6)
        DelayUtils.delayFor(620L)
        countdown.setIntValue(7)
    }
}
