package unnamed

import androidx.compose.runtime.MutableFloatState

/**
 * An arrow of the pixel grid alignment: moves one grid offset by one image pixel. Modes 1 (right)
 * and 2 (down) add to it, 5 (up) and 6 (left) subtract.
 */
class FloatStateAction(private val offset: MutableFloatState, private val mode: Int) : () -> Unit {
    override fun invoke() {
        offset.floatValue += when (mode) {
            5, 6 -> -1f
            else -> 1f
        }
    }
}
