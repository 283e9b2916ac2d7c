package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import com.lanbevik.pindou.success.network.WishData

/**
 * The wish pool's list, kept for the life of the process so the wish pool screen shows the last
 * loaded wishes again when it is reopened. Posting or pinning a wish writes the new list here, and
 * bumping [refreshVersion] makes an open wish pool screen pick it up.
 */
object EditorState {
    var cachedWishes: List<WishData> = emptyList()

    /** True once a page was loaded (or a wish was added); until then the screen fetches page 1. */
    var cacheLoaded: Boolean = false

    /** The page number the server reported for the last loaded page. */
    var cachedPage: Int = DEFAULT_PAGE

    /** The server's total number of wishes. */
    var cachedTotal: Long = 0L

    val refreshVersion: MutableIntState = mutableIntStateOf(0)

    /** Pinned wishes first; otherwise the order is kept. */
    fun sortWishes(wishes: List<WishData>): List<WishData> = wishes.sortedByDescending { it.isPinned }
}
