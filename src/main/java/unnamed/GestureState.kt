package unnamed

import androidx.compose.ui.geometry.Offset

/**
 * One bead of the relax canvas ([BeadCanvas]): the [owner] cell, its [pointerId] seed, whether it
 * is still [active] on the board, its on-screen [startOffset], the [lastOffset] it flies to once
 * knocked off, and a [pointerCount] and [startScale] the effects use. A new state starts active,
 * with no count, both offsets at Offset.Zero and startScale 0. (Source form of GestureState.java,
 * whose packed-long offsets Kotlin callers can't read as Offsets.)
 */
class GestureState(val pointerId: Int, val owner: BeadCell) {
    var pointerCount: Int = 0
    var startOffset: Offset = Offset.Zero
    var lastOffset: Offset = Offset.Zero
    var startScale: Float = 0f
    var active: Boolean = true
}
