package unnamed

/**
 * ([fraction] × [span] + [start]) × [scale]: a length of [start] units of [scale] at fraction 0
 * that grows by [span] units as the fraction reaches 1. For example, lerp(0.5, 1.6, 1.1, 10) = 19.
 */
fun lerp(fraction: Float, span: Float, start: Float, scale: Float): Float = (fraction * span + start) * scale
