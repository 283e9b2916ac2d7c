package unnamed

/**
 * Shared steps of generated hashCode/toString bodies for classes holding a packed Color (a Long).
 * A hash step adds the value's hash to the running hash and multiplies by the given factor, as in
 * (acc + value.hashCode()) * 31.
 */
object ComposeNodeHelper {
    @JvmStatic
    fun mixLong(value: Long, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier

    @JvmStatic
    fun hashLong(value: Long, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier

    @JvmStatic
    fun combineLong(value: Long, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier

    /** Appends text, separator, count and suffix. */
    @JvmStatic
    fun appendFields(builder: StringBuilder, text: String, separator: String, count: Int, suffix: String) {
        builder.append(text).append(separator).append(count).append(suffix)
    }
}
