package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * One entry of the tools tab: its title and one-line description, a short tag shown beside the
 * title ([kind]), its icon and accent colour, and what a tap does.
 */
data class ToolFeatureItem(
    val title: String,
    val subtitle: String,
    val kind: String,
    val icon: ImageVector,
    val accent: Color,
    val onClick: () -> Unit,
)
