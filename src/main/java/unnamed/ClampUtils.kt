package unnamed

/**
 * The app's name for kotlin.ranges' coerceIn on floats: [value] held within [min]..[max].
 */
object ClampUtils {
    @JvmStatic
    fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}
