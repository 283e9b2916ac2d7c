package unnamed

/**
 * A no-argument action whose [variant] names the call site. The only one in use is variant 5, the
 * privacy agreement dialog's dismiss request: that dialog leaves only through its buttons, so the
 * request does nothing.
 */
class VariantAction(private val variant: Int) : () -> Unit {
    override fun invoke() {}
}
