/*
 * Chooses a work card's icon and tint from two flags, with delete taking priority over favorite.
 */
package unnamed

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun WorkCardIconContent(showDelete: Boolean, isFavorite: Boolean) {
    // For example, showDelete = true and isFavorite = true gives the gray DeleteOutline icon.
    val icon = when {
        showDelete -> Icons.Filled.DeleteOutline
        isFavorite -> Icons.Filled.Favorite
        else -> Icons.Filled.Star
    }
    val tint = when {
        showDelete -> Color.Gray.copy(alpha = 0.8f)
        isFavorite -> Color.Red
        else -> Color(0xFFE5A93B)
    }
    // The content description stays the same whichever icon is shown.
    Icon(icon, contentDescription = "取消", modifier = Modifier.size(22.dp), tint = tint)
}
