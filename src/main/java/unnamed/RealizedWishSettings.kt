package unnamed

import com.lanbevik.pindou.success.network.RealizedWishData

/**
 * The realized-wish list, kept for the life of the process like the my-wishes list in
 * [GlobalSettings]: the last loaded items, the server's total and page, and whether a load has
 * filled it.
 */
object RealizedWishSettings {
    var items: List<RealizedWishData> = emptyList()
    var total: Long = 0L
    var page: Int = 1
    var dirty: Boolean = false
}
