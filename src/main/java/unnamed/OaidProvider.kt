package unnamed

/**
 * The device's OAID as last reported by the Umeng SDK; empty until one arrives.
 */
object OaidProvider {
    @Volatile
    private var oaid = ""

    @JvmStatic
    fun getOaid(): String = oaid

    fun update(value: String?) {
        oaid = value.orEmpty()
    }
}
