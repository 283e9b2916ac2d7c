package unnamed

/**
 * Shared steps of generated hashCode/toString bodies. A hash step adds the value's hash to the
 * running hash and multiplies by the given factor, as in (acc + value.hashCode()) * 31.
 */
object Hashing {
    @JvmStatic
    fun combine(acc: Int, multiplier: Int, value: String): Int = (acc + value.hashCode()) * multiplier

    @JvmStatic
    fun mixString(acc: Int, multiplier: Int, value: String): Int = (acc + value.hashCode()) * multiplier

    @JvmStatic
    fun hashString(acc: Int, multiplier: Int, value: String): Int = (acc + value.hashCode()) * multiplier

    @JvmStatic
    fun combineString(acc: Int, multiplier: Int, value: String): Int = (acc + value.hashCode()) * multiplier

    @JvmStatic
    fun mixBoolean(value: Boolean, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier

    @JvmStatic
    fun combineBoolean(value: Boolean, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier

    /** Appends first, separator, second and suffix. */
    @JvmStatic
    fun appendPair(builder: StringBuilder, first: String, separator: String, second: String, suffix: String) {
        builder.append(first).append(separator).append(second).append(suffix)
    }

    @JvmStatic
    fun appendAll(builder: StringBuilder, first: String, separator: String, second: String, suffix: String) {
        builder.append(first).append(separator).append(second).append(suffix)
    }

    /** Appends the value and the closing text, and returns the finished string. */
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: String, suffix: String): String =
        builder.append(value).append(suffix).toString()

    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: String, suffix: Char): String =
        builder.append(value).append(suffix).toString()

    @JvmStatic
    fun finishWithChar(builder: StringBuilder, value: String, suffix: Char): String =
        builder.append(value).append(suffix).toString()
}
