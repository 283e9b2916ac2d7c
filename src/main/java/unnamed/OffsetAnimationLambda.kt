/*
 * Animates an offset to rest or to a side position over 260 ms with FastOutSlowInEasing, and for
 * the non-left case clears a visibility state once the animation finishes.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class OffsetAnimationLambda(
    private val isClosed: Boolean,
    private val isLeft: Boolean,
    private val maxOffset: Float,
    private val offsetAnimatable: Animatable<Float, AnimationVector1D>,
    private val visibilityState: MutableState<Any?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Closed targets 0; open targets maxOffset signed by side, so maxOffset 120 gives -120 for
        // left and 120 otherwise.
        val targetOffset = if (isClosed) {
            0f
        } else {
            if (isLeft) -maxOffset else maxOffset
        }

        offsetAnimatable.animateTo(
            targetValue = targetOffset,
            animationSpec = tween(
                durationMillis = 260,
                delayMillis = 0,
                easing = FastOutSlowInEasing
            )
        )

        // animateTo suspends until the animation ends, so this runs only afterwards; on
        // cancellation it throws and the state is left unchanged. It runs whether closing or
        // opening.
        if (!isLeft) {
            visibilityState.value = null
        }
    }
}
