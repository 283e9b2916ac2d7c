package unnamed

object HashCodes {
    /** One step of a generated hashCode: (acc + value.hashCode()) * multiplier. */
    @JvmStatic
    fun combine(value: Float, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier
}
