/*
 * Draws one inventory row for a bead item in Compose. The row is built once with its data and
 * callbacks, then drawn by calling the instance inside a column. The left group shows an optional
 * checkbox, a colored swatch with the bead code, and a stack of the count over a badge. The right
 * side shows decrease and increase buttons. The selectable flag switches between the two modes:
 * when true the checkbox appears and the buttons are hidden, when false the reverse, so a row
 * never offers both.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanbevik.pindou.success.data.BeadInventoryItem

/**
 * Keeps no state of its own. The checked value and the count come from the caller, so a tap only
 * fires a callback, and the row changes only when the caller rebuilds it with new values.
 */
class InventoryRowContent(
    private val selectable: Boolean,
    private val checked: Boolean,
    private val onCheckedChange: () -> Unit,
    private val backgroundColor: Color,
    private val item: BeadInventoryItem,
    private val badgeColor: Color,
    private val label: String,
    private val labelColor: Color,
    private val onDecrease: () -> Unit,
    private val onIncrease: () -> Unit
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives this group all the width left after the buttons, so SpaceBetween on
            // the outer row pushes the buttons to the right edge.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (selectable) {
                    // The new checkbox value is dropped, so the callback acts as a toggle signal
                    // and the caller decides the next checked state.
                    Checkbox(checked = checked, onCheckedChange = { onCheckedChange() })
                }
                // Dark text on light beads, white text on dark ones
                val codeColor = if (backgroundColor.luminance() > 0.45f) Color(0xFF1F1F1F) else Color.White
                // The code stays at 9sp whatever the system font scale is
                val codeFontSize = (9f / LocalDensity.current.fontScale).sp
                // The swatch is a 42dp square with 10dp corners. Clipping before the background
                // keeps the fill inside the rounded corners, and the faint border keeps very light
                // colors visible against the row.
                Box(
                    modifier = Modifier
                        .size(42.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(backgroundColor)
                        .border(0.75.dp, Color.Black.copy(alpha = 0.08f), RoundedCornerShape(10.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    // One line with an ellipsis, so a long code cannot grow the swatch. The line
                    // height equals the font size, so no extra leading pushes the text off center.
                    Text(
                        text = item.code,
                        color = codeColor,
                        fontSize = codeFontSize,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = codeFontSize,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                // Matches the swatch's 42dp height, and SpaceBetween pins the count to the top and
                // the badge to the bottom.
                Column(
                    modifier = Modifier.height(42.dp),
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    // The count shows red when the item reports low stock and green otherwise.
                    Text(
                        text = item.count.toString(),
                        color = Color(if (item.isLowStock()) 0xFFDC2626 else 0xFF059669),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Black,
                        maxLines = 1
                    )
                    Box(
                        modifier = Modifier
                            .height(18.dp)
                            .background(badgeColor, RoundedCornerShape(4.dp))
                            .padding(horizontal = 6.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // Unlike the bead code, this label uses plain 9sp, which still scales with
                        // the system font size. Its explicit size, weight and line height take
                        // precedence over the values in defaultTextStyle.
                        Text(
                            text = label,
                            color = labelColor,
                            fontSize = 9.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 9.sp,
                            maxLines = 1,
                            style = defaultTextStyle
                        )
                    }
                }
            }
            if (!selectable) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Both 28dp buttons only call their callbacks, so the count shown changes only
                    // when the caller rebuilds the row.
                    IconButton(
                        onClick = { onDecrease() },
                        modifier = Modifier.size(28.dp),
                        content = IconLambdas.decreaseIcon
                    )
                    IconButton(
                        onClick = { onIncrease() },
                        modifier = Modifier.size(28.dp),
                        content = IconLambdas.increaseIcon
                    )
                }
            }
        }
    }
}
