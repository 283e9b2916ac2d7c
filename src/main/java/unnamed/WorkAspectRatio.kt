package unnamed

import com.lanbevik.pindou.success.network.WorkData

/**
 * The width-to-height ratio of a work's cover, taken from its pattern grid: columns over rows.
 * A work without a pattern, or with a non-positive side, counts as square.
 */
fun computeAspectRatio(work: WorkData): Float {
    val columns = work.pattern?.gridColumns ?: 0
    val rows = work.pattern?.gridRows ?: 0
    return if (columns > 0 && rows > 0) columns.toFloat() / rows else 1f
}
