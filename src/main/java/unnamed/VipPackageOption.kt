package unnamed

/**
 * One VIP package as the recharge page lists it. Prices are in fen; priceUnit is the per-day note
 * the built-in packages carry, tag the package's badge.
 */
data class VipPackageOption(
    val price: Int,
    val originalPrice: Int,
    val id: String,
    @JvmField val name: String,
    val priceUnit: String,
    val tag: String,
)
