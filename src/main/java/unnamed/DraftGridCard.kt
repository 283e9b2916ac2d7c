/*
 * Draws one draft as a grid card: a fixed-height header holding the thumbnail with status badges
 * layered over it, then a text block with the title, a sync status line, the subtitle and an
 * optional overflow button. The composable holds no state of its own; every visual choice comes
 * straight from the Boolean flags passed in, so the caller must recompose it with new values to
 * change what is shown. The finished flag is the main switch: it hides the upload badge, adds a
 * bottom-left finished badge, and makes the status line read synced rather than uploaded.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.CloudDone
import androidx.compose.material.icons.filled.CloudQueue
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanbevik.pindou.success.R

/**
 * The image parameters are handed unchanged to DraftThumbnail, and the card does not read them
 * itself. The synced flag is read only when finished is true, and uploaded is ignored for the
 * status line in that case. Example: finished=true, uploaded=true, synced=false shows the finished
 * badge, no upload badge and the not-synced bean-stock line.
 */
@Composable
fun DraftGridCard(
    imagePath: String?,
    imageResId: Int,
    imageType: Int,
    finished: Boolean,
    pinned: Boolean,
    uploaded: Boolean,
    title: String,
    synced: Boolean,
    subtitle: String,
    onAction: (() -> Unit)?
) {
    Column(modifier = Modifier) {
        // The header height is fixed at 115.dp and its width fills the card, so the thumbnail and
        // badges sit over a constant area whatever the title length. The gradient uses both theme
        // colors at 12% alpha as a faint backdrop.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(115.dp)
                .background(
                    Brush.linearGradient(
                        colors = listOf(
                            ThemeColors.primary().copy(alpha = 0.12f),
                            ThemeColors.secondary().copy(alpha = 0.12f)
                        )
                    )
                ),
            contentAlignment = Alignment.Center
        ) {
            // The thumbnail is centered by the Box's contentAlignment and drawn first, so the
            // badges declared after it paint on top of it.
            DraftThumbnail(imagePath, imageResId, imageType, modifier = Modifier.size(80.dp))

            // Status badges in the top-left corner
            Row(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(4.dp),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The pinned badge does not depend on the other flags and always comes first in
                // the row, left of any upload badge.
                if (pinned) {
                    Box(
                        modifier = Modifier
                            .background(Color(0xFFE57373), RoundedCornerShape(4.dp))
                            .padding(horizontal = 4.dp, vertical = 2.dp)
                    ) {
                        Text("置顶", color = Color.White, fontSize = 8.sp, fontWeight = FontWeight.Bold)
                    }
                }
                // Finished drafts never show the upload badge, even when uploaded is true. That
                // keeps the top-left row to the pinned badge only and leaves the finished badge in
                // the bottom-left corner.
                if (uploaded && !finished) {
                    Box(
                        modifier = Modifier
                            .background(Color(0xFF42A5F5), RoundedCornerShape(4.dp))
                            .padding(horizontal = 4.dp, vertical = 2.dp)
                    ) {
                        Text("已上云", color = Color.White, fontSize = 8.sp, fontWeight = FontWeight.Bold)
                    }
                }
            }

            // Padding is applied before the background so the badge keeps a 4.dp gap from the
            // header edges. The second padding then adds the inner space around the text.
            if (finished) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(4.dp)
                        .background(ThemeColors.secondary().copy(alpha = 0.85f), RoundedCornerShape(4.dp))
                        .padding(horizontal = 4.dp, vertical = 2.dp)
                ) {
                    Text("已完工", color = Color.White, fontSize = 9.sp, fontWeight = FontWeight.Bold)
                }
            }
        }

        // The title is limited to one line with an ellipsis, so a long title cannot push the
        // status and subtitle rows out of place.
        Column(modifier = Modifier.padding(8.dp)) {
            Text(
                text = title,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = MaterialTheme.colorScheme.onSurface
            )

            Spacer(modifier = Modifier.height(4.dp))

            // Finished drafts show bean-stock sync state, others show cloud sync state
            if (finished) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // One tint is chosen here and shared by the check icon and the label. The
                    // unsynced Image takes no tint parameter, so it draws the drawable in its own
                    // colors.
                    val tint = if (synced) Color(0xFF4CAF50) else Color(0xFF2C2C2C)
                    if (synced) {
                        Icon(
                            Icons.Default.CheckCircle,
                            contentDescription = "豆仓已同步",
                            tint = tint,
                            modifier = Modifier.size(11.dp)
                        )
                    } else {
                        Image(
                            painterResource(R.drawable.ic_beancontent),
                            contentDescription = "豆仓同步",
                            modifier = Modifier.size(11.dp)
                        )
                    }
                    Spacer(modifier = Modifier.width(3.dp))
                    val text = if (synced) "豆仓已同步" else "尚未同步豆仓"
                    Text(
                        text = text,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Medium,
                        color = tint
                    )
                }
            } else {
                // For unfinished drafts uploaded alone picks both the icon and its color. Example:
                // uploaded=false gives CloudQueue with gray text for a draft that is only saved
                // locally.
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        if (uploaded) Icons.Default.CloudDone else Icons.Default.CloudQueue,
                        contentDescription = null,
                        tint = if (uploaded) Color(0xFF4CAF50) else Color.Gray,
                        modifier = Modifier.size(11.dp)
                    )
                    Spacer(modifier = Modifier.width(3.dp))
                    val text = if (uploaded) "云端已同步" else "仅保存本地"
                    Text(
                        text = text,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Medium,
                        color = if (uploaded) Color(0xFF4CAF50) else Color.Gray
                    )
                }
            }

            Spacer(modifier = Modifier.height(4.dp))
            // SpaceBetween pushes the subtitle to the left edge and the overflow button to the
            // right. When the button is absent, the subtitle simply stays on the left.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = subtitle,
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Normal,
                    color = Color.Gray
                )
                // A null callback removes the button entirely rather than showing a disabled one,
                // so the card offers no action affordance. The button is sized to 24.dp to fit the
                // compact row.
                if (onAction != null) {
                    IconButton(
                        onClick = onAction,
                        modifier = Modifier.size(24.dp)
                    ) {
                        Text("⋮", fontWeight = FontWeight.Bold, color = Color.Gray)
                    }
                }
            }
        }
    }
}
