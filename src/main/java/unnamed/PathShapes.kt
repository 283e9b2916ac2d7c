package unnamed

object PathShapes {
    /** Appends the value and then the suffix, and returns the finished string. */
    @JvmStatic
    fun finishWithInt(builder: StringBuilder, suffix: String, value: Int): String =
        builder.append(value).append(suffix).toString()
}
