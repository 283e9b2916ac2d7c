package unnamed

/**
 * An animation stepped one frame at a time by CoroutineTask's frame loop (lottie-compose's
 * LottieAnimatableImpl, whose doFrame is private to the library).
 */
interface LottieAnimatableState {
    /** Advances to the frame at [frameNanos] within [iterations]; false once the animation is done. */
    fun onFrame(iterations: Int, frameNanos: Long): Boolean
}
