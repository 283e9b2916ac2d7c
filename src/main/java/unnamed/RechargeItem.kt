/*
 * Holds one purchase notice and draws it as a single compact row, with RechargeItem carrying only
 * the avatar URL, icon and text that RechargeTipContent lays out from left to right.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage

/** One purchase notice of the VIP page: who bought which package. */
class RechargeItem(val icon: ImageVector, val text: String, val avatarUrl: String)

/** A purchase notice: the buyer's avatar, the icon and the text on one line. */
@Composable
fun RechargeTipContent(tip: RechargeItem) {
    Row(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Coil loads the avatar from the URL asynchronously; the 24 dp size comes before clip, so
        // the circle crop applies to that fixed square.
        AsyncImage(
            model = tip.avatarUrl,
            contentDescription = null,
            modifier = Modifier.size(24.dp).clip(CircleShape),
        )
        Icon(tip.icon, contentDescription = null, modifier = Modifier.size(16.dp), tint = Color(0xFFE5A93B))
        // One line with an ellipsis keeps a long notice from wrapping, so it is cut instead of
        // growing the row.
        Text(tip.text, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}
