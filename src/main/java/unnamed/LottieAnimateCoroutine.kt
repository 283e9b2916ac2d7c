/*
 * Runs a one-time setup on the LottieAnimatable the first time this is called, tracked through
 * spec, then calls a with the given composition, speed, timing and the current progress.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.airbnb.lottie.compose.LottieAnimatable

suspend fun LottieAnimateCoroutine(lottieAnimatable: LottieAnimatable, composition: AnimationComposition, animationSpeed: Float, applyTiming: ApplyTiming, spec: MutableState<Boolean>) {
    if (!spec.value) {
        val initialComposition = lottieAnimatable.composition
        lottieAnimatable.g()
        val currentSpeed = lottieAnimatable.d()
        // Both tests reduce to currentSpeed < 0: d() = -1 gives 1.0f, d() = 2 gives 0.0f.
        val speed = if ((currentSpeed < 0.0f && initialComposition == null) || (initialComposition != null && currentSpeed < 0.0f)) {
            1.0f
        } else {
            0.0f
        }
        lottieAnimatable.c(lottieAnimatable.composition, speed, speed != lottieAnimatable.progress)
    }
    spec.value = true
    val progress = lottieAnimatable.progress
    lottieAnimatable.a(composition, lottieAnimatable.e(), animationSpeed, progress, applyTiming)
}
