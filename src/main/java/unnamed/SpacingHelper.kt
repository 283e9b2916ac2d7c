package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object SpacingHelper {
    /**
     * Puts a [space] dp gap after the icon of a chip label and gives the label's font size, as the
     * editor's selection chips lay out icon, gap and text.
     */
    @Composable
    fun spacedFontSize(space: Float, modifier: Modifier, size: Int): TextUnit {
        Spacer(modifier.width(space.dp))
        return size.sp
    }
}
