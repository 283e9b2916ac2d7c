package unnamed

import androidx.compose.ui.geometry.Offset

/**
 * One bead of the relax canvas ([BeadCanvas]): the [owner] cell, its [pointerId] seed, whether it
 * is still [active] on the board, its on-screen [startOffset], and, once knocked off, its velocity
 * [lastOffset] in px/s, the frames it has rested [pointerCount] and the seconds it is still free of
 * gravity [startScale]. A new state starts active, with no count, both offsets at Offset.Zero and
 * startScale 0. (Source form of GestureState.java, whose packed-long offsets Kotlin callers can't
 * read as Offsets.)
 */
class GestureState(val pointerId: Int, val owner: BeadCell) {
    var pointerCount: Int = 0
    var startOffset: Offset = Offset.Zero
    var lastOffset: Offset = Offset.Zero
    var startScale: Float = 0f
    var active: Boolean = true
}
