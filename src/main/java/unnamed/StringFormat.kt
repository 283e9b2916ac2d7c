package unnamed

/**
 * Short string concatenations. With a number first, the string is the prefix: concat(3, "V")
 * gives "V3".
 */
object StringFormat {
    @JvmStatic
    fun concat(first: String, second: String): String = first + second

    @JvmStatic
    fun concat(first: String, second: String, third: String): String = first + second + third

    @JvmStatic
    fun concat(value: Int, prefix: String): String = prefix + value

    @JvmStatic
    fun withPrefix(value: Int, prefix: String): String = prefix + value

    @JvmStatic
    fun addSuffix(text: String, suffix: String): String = text + suffix

    @JvmStatic
    fun concatenate(first: String, second: String): String = first + second

    /** prefix + value + suffix: wrap(3, "已完成 ", " 块") gives "已完成 3 块". */
    @JvmStatic
    fun wrap(value: Int, prefix: String, suffix: String): String = prefix + value + suffix
}
