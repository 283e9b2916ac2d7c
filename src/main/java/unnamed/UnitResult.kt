package unnamed

/**
 * The name some callbacks return Unit under; it is kotlin.Unit itself.
 */
object UnitResult {
    @JvmField
    val INSTANCE: Unit = Unit
}
