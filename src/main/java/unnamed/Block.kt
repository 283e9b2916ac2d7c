package unnamed

import com.lanbevik.pindou.success.data.Coordinate

/**
 * One block of a bead plan: the cells of the pattern inside columns startX..endX and rows
 * startY..endY, at block row [row] and block column [col].
 */
data class Block(
    val id: Int,
    val row: Int,
    val col: Int,
    val startX: Int,
    val endX: Int,
    val startY: Int,
    val endY: Int,
    val cells: Set<Coordinate>
)
