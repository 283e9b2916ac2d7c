/*
 * Starts an animation run on a LottieAnimatableState: it first overwrites the owner's iteration,
 * speed, composition, progress and timing fields, then either stops at once, jumps to the end, or
 * runs a CoroutineTask while the owner's playing flag is true.
 */
package unnamed

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext

internal class ValueAnimator(
    private val owner: LottieAnimatableState,
    private val targetIndex: Int,
    private val targetValue: Float,
    private val target: AnimationComposition?,
    private val velocityLimit: Float,
    private val mode: ApplyTiming
) {
    suspend fun run() {
        val isPlaying = owner.isPlaying

        // The fields are reset before the null check, so even a null composition clears the
        // previous run's settings before playback is turned off.
        owner.setIteration(targetIndex)
        owner.iterationCount = Int.MAX_VALUE
        owner.isReversed = false
        owner.speed = targetValue
        owner.pendingError = null
        owner.composition = target
        owner.setProgress(velocityLimit)
        owner.snapToFrames = false
        owner.lastFrameNanos = Long.MIN_VALUE

        if (target == null) {
            isPlaying.value = false
            return
        }

        // An infinite speed jumps straight to the end instead of animating
        if (targetValue.isInfinite()) {
            owner.setProgress(owner.endProgress)
            isPlaying.value = false
            owner.setIteration(Int.MAX_VALUE)
            return
        }

        isPlaying.value = true

        try {
            // With AFTER_FINISHED the task runs under NonCancellable, so cancelling the caller
            // doesn't interrupt it; the caller's job is still passed to the task, and the
            // ensureActive check afterwards reports any cancellation.
            val context = when (mode) {
                ApplyTiming.IMMEDIATELY -> EmptyCoroutineContext
                ApplyTiming.AFTER_FINISHED -> NonCancellable
            }
            val job = coroutineContext.job
            withContext(context, CoroutineTask(mode, job, targetIndex, owner, null))

            // Throws if the coroutine was cancelled while animating
            coroutineContext.ensureActive()
        } finally {
            // Turn off animation on success or cancellation
            isPlaying.value = false
        }
    }
}
