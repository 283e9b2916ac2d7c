/*
 * Renders one draft card inside a column: a fixed-height framed thumbnail drawn from the draft's
 * serialized layers, then its title, then a gray line with grid size, bead total and color count.
 * The caller supplies both counts through stats, so this layout computes nothing and only reads
 * DraftEntity fields.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanbevik.pindou.success.data.DraftEntity

@Composable
internal fun ColumnScope.DraftItemLayout(draft: DraftEntity, stats: Pair<Any, Any>) {
    // The pair is read by position, color count first and bead total second: Pair(12, 480) on a
    // 29x29 draft shows "29x29 · 480颗 · 12色".
    val (colorCount, totalBeads) = stats
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Background, border and clip use the same corner radius, and the clip comes last so the
        // thumbnail inside is cut to the rounded shape.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(88.dp)
                .roundedBackground(10.0f, Color.White)
                .roundedBorder(10.0f, 1.dp, Color.LightGray.copy(alpha = 0.35f))
                .roundedClip(10.0f), contentAlignment = Alignment.Center
        ) {
            DraftThumbnail(
                serializedLayers = draft.serializedLayers,
                width = draft.width,
                height = draft.height,
                modifier = Modifier.fillMaxSize()
            )
        }
        Spacer(
            modifier = Modifier.height(8.dp)
        )
        // One line with ellipsis keeps every card the same height whatever the title length.
        Text(
            text = draft.title,
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            textAlign = TextAlign.Center
        )
        Spacer(
            modifier = Modifier.height(2.dp)
        )
        // Pattern size, bead count and color count
        Text(
            text = "${draft.width}x${draft.height} · ${totalBeads}颗 · ${colorCount}色",
            color = Color.Gray,
            fontSize = 10.sp
        )
    }
}
