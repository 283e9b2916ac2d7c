/*
 * Plays a timed loading sequence over three shared states, chosen by kind. Kind 0 treats progress
 * as a Float and steps it 0, 0.25, 0.6, 0.9, 1.0 over 1700 ms (400+500+450+350), then sets done.
 * Any other kind treats all three as Booleans and turns them on at 900, 1160 and 1420 ms.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class LoadingFadeAnimator(
    private val visible: MutableState<Any>,
    private val progress: MutableState<Any>,
    private val done: MutableState<Any>,
    private val kind: Int
) {
    suspend fun run() {
        when (kind) {
            0 -> {
                // When visible is false, the run returns at once and leaves progress and done
                // untouched.
                if (!(visible.value as Boolean)) return
                progress.value = 0.0f
                delay(400L)
                progress.value = 0.25f
                delay(500L)
                progress.value = 0.6f
                delay(450L)
                progress.value = 0.9f
                delay(350L)
                progress.value = 1.0f
                done.value = true
            }

            else -> {
                delay(900L)
                // Each flag is written only when it is still false.
                if (!(visible.value as Boolean)) {
                    visible.value = true
                }
                delay(260L)
                if (!(progress.value as Boolean)) {
                    progress.value = true
                }
                delay(260L)
                if (!(done.value as Boolean)) {
                    done.value = true
                }
            }
        }
    }
}
