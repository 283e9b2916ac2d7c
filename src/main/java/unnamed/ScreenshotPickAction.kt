package unnamed

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableIntState

/**
 * The tap on a screenshot slot of the free-membership form: remembers which [slot] is being filled
 * in [pickingSlot], then opens the image picker; its result goes to that slot.
 */
class ScreenshotPickAction(
    private val launcher: ActivityResultLauncher<String>,
    private val pickingSlot: MutableIntState,
    private val slot: Int,
) : () -> Unit {
    override fun invoke() {
        pickingSlot.intValue = slot
        launcher.launch("image/*")
    }
}
