/*
 * Draws one tappable header for a group of colours, made of a palette icon, a bold title, the
 * colour count and an up/down arrow. ColorGroupCard wraps ColorGroupRow in a translucent rounded
 * card for use inside a lazy list item. All headers that share the same selectedIndex state write
 * to it. A tap stores this header's groupIndex, or -1 when this header was built as expanded.
 * Because each tap overwrites that single Int, it holds at most one group index at a time.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The expanded flag is taken as given. The class never compares selectedIndex with groupIndex to
 * work out its own state.
 */
class ColorGroupHeader(
    private val expanded: Boolean,
    private val groupIndex: Int,
    private val selectedIndex: MutableIntState,
    private val title: String,
    private val colorCount: Int,
    private val kind: Int
) {
    @Composable
    fun LazyItemScope.ColorGroupCard() {
        // The card fills the width and uses the surface variant colour at 30% alpha with a 0.5 dp
        // outline at 40% alpha, so it reads as a light panel rather than a solid block.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f)),
            border = BorderStroke(0.5.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f))
        ) {
            ColorGroupRow()
        }
    }

    @Composable
    fun ColumnScope.ColorGroupRow() {
        // Toggles this group open or closed.
        val onClick = remember(expanded, groupIndex) {
            {
                // Example: with groupIndex 3, a tap while expanded writes -1, and a tap while
                // collapsed writes 3. The write replaces any other index already held. The
                // remember keys rebuild this lambda when expanded or groupIndex change, so it
                // never writes a stale state.
                selectedIndex.intValue = if (expanded) -1 else groupIndex
            }
        }
        // clickable comes before padding, so the padded margin also responds to taps. SpaceBetween
        // pins the arrow to the far right.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = 14.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Default.Palette,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = ThemeColors.accentColor()
                )
                Text(
                    text = title,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold
                )
                // The count goes to StringFormat.wrap together with the prefix "(" and the suffix
                // "色)".
                Text(
                    text = StringFormat.wrap(colorCount, "(", "色)"),
                    color = Color.Gray,
                    fontSize = 11.sp
                )
            }
            // The arrow points up while expanded and down while collapsed, and its label string
            // switches with the same flag.
            SmallArrowIcon(
                if (expanded) Direction.UP else Direction.DOWN,
                if (expanded) "折叠" else "展开"
            )
        }
    }
}
