/*
 * Lays out the lower part of a published work card. A cover box's height follows the given aspect
 * ratio. Below it, a padded column holds a tinted label chip and a row with the publication time
 * and a small icon button. The time text is derived from the work's timestamps, and onClick is
 * bound only to that icon button.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccessTime
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanbevik.pindou.success.network.WorkData

@Composable
fun ColumnScope.PublishedWorkCardContent(
    aspectRatio: Float,
    work: WorkData,
    color: Color,
    label: String,
    onClick: () -> Unit
) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // aspectRatio makes the box height equal its width divided by the ratio, so 1.5 on a
        // 300-dp-wide card gives a 200-dp-tall cover area.
        Box(
            Modifier.fillMaxWidth().aspectRatio(aspectRatio),
            contentAlignment = Alignment.Center
        ) {
            LoadingOverlayImage(
                work.coverUrl,
                "作品封面",
                Modifier.fillMaxSize(),
                ContentScale.Fit,
                38.dp,
                EditIcons.coverPlaceholder
            )
        }
        Column(
            Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 9.dp),
            verticalArrangement = Arrangement.spacedBy(7.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Modifier order matters here. Clip comes before background so the 12% tint follows
            // the rounded corners, and padding comes after so the space sits inside the tint.
            Text(
                label,
                Modifier.clip(RoundedCornerShape(10.dp)).background(color.copy(alpha = 0.12f))
                    .padding(horizontal = 7.dp, vertical = 3.dp),
                color = color,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold
            )
            // Falls back to the creation time and trims the ISO timestamp to "yyyy-MM-dd HH:mm"
            val time = (work.publishedAt?.takeIf { it.isBlank().not() } ?: work.createdAt)
                .replace('T', ' ')
                .substringBefore('Z')
                .substringBefore('+')
                .take(16)
                .ifBlank { "时间未知" }
            // The time text loses a "+hh:mm" offset through substringBefore. A negative offset is
            // not stripped by those calls and only disappears because take(16) keeps just the
            // date, hours and minutes. A blank result shows the unknown-time text.
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    Icons.Default.AccessTime,
                    "发布时间",
                    Modifier.size(12.dp),
                    MaterialTheme.colorScheme.onSurfaceVariant
                )
                Spacer(Modifier.width(3.dp))
                // weight(1f) gives the text all the width the icon, spacer and button leave, so a
                // long value ellipsizes on one line instead of pushing the button out of the row.
                Text(
                    time,
                    Modifier.weight(1f),
                    MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 10.5.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // This 24-dp button is the only click target in this layout.
                IconButton(onClick, Modifier.size(24.dp), content = EditIcons.iconButtonContent)
            }
        }
    }
}
