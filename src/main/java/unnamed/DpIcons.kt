package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.OndemandVideo
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons of the task center's task rows. */
object DpIcons {
    /** A reward-ad task. */
    val WatchAd: ImageVector get() = Icons.Filled.OndemandVideo

    /** A task done for today. */
    val Check: ImageVector get() = Icons.Filled.Check

    /** Any other task. */
    val Write: ImageVector get() = Icons.Filled.Edit
}
