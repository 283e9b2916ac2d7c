/*
 * Draws a tinted circular icon beside a title that carries an item count, with a gray subtitle
 * below. The count comes from one of four list states, chosen by the type key. The chosen list's
 * value is read during composition, so the text recomposes when that list changes. Only the list
 * named by type is read, so changes to the others do not affect the displayed count.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class ProfileStatContent(
    private val tintColor: Color,
    private val icon: ImageVector,
    private val title: String,
    private val type: String,
    private val subtitle: String,
    private val likesState: MutableState<List<SquareItem>>,
    private val collectionsState: MutableState<List<SquareItem>>,
    private val exportRecordsState: State<List<ExportRecord>>,
    private val historyState: MutableState<List<com.lanbevik.pindou.success.data.BrowseHistoryItem>>
) {
    /**
     * Declared on ColumnScope, so it can only be called from inside a Column. The icon background
     * is the tint at 0.12 alpha, and the icon has no content description. In the title, "likes",
     * "collections", "export_records" and "history" pick their list's size, and any other type
     * shows 0. For example, title "Likes" with 4 liked items reads "Likes (4个项目)".
     */
    @Composable
    fun ColumnScope.Content() {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(modifier = Modifier.size(36.dp).clip(CircleShape).background(tintColor.copy(0.12f)), contentAlignment = Alignment.Center) { Icon(icon, null, modifier = Modifier.size(20.dp), tint = tintColor) }
            Spacer(Modifier.width(10.dp))
            Column {
                Text("$title (${when(type){ "likes" -> likesState.value.size; "collections" -> collectionsState.value.size; "export_records" -> exportRecordsState.value.size; "history" -> historyState.value.size; else -> 0 }}个项目)", color = tintColor, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                Text(subtitle, color = Color.Gray, fontSize = 10.sp)
            }
        }
    }
}
