package unnamed

/**
 * Shared steps of generated hashCode/toString bodies and of short string concatenations. A hash
 * step adds the value's hash to the running hash and multiplies by the given factor, as in
 * (acc + value.hashCode()) * 31.
 */
object SpacerHelper {
    @JvmStatic
    fun combineHash(value: Int, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier

    @JvmStatic
    fun combineInt(value: Int, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier

    @JvmStatic
    fun mixInt(value: Int, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier

    /** prefix + first + separator + second + suffix, left open for more appends. */
    @JvmStatic
    fun appendPair(first: Int, second: Int, prefix: String, separator: String, suffix: String): StringBuilder =
        StringBuilder(prefix).append(first).append(separator).append(second).append(suffix)

    /** Same text as [appendPair], for size labels such as "尺寸: 72x72 | ". */
    @JvmStatic
    fun sizeLabelPrefix(width: Int, height: Int, prefix: String, separator: String, suffix: String): StringBuilder =
        StringBuilder(prefix).append(width).append(separator).append(height).append(suffix)

    @JvmStatic
    fun format(width: Int, height: Int, prefix: String, separator: String, suffix: String): String =
        prefix + width + separator + height + suffix

    @JvmStatic
    fun concat(first: String, second: String, third: String, fourth: String, fifth: String): String =
        first + second + third + fourth + fifth

    @JvmStatic
    fun joinStrings(first: String, second: String, third: String, fourth: String): String =
        first + second + third + fourth

    @JvmStatic
    fun withPrefix(value: Long, prefix: String): String = prefix + value
}
