/*
 * Renders one tappable chip for a custom size option in a lazy list, and treats the chip as
 * selected when index appears in selectedItems. That one flag sets every colour, the border width,
 * the icon tint, the font weight and the label. A click passes the opposite selection state,
 * index, customText and showCustomDialog to StateUpdateLambda. The whole chip is drawn at half
 * opacity while the view model reports an import in progress.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanbevik.pindou.success.ui.EditorViewModel

@Composable
fun LazyItemScope.CustomTagItem(
    selectedItems: List<Int>,
    index: Int,
    viewModel: EditorViewModel,
    showCustomDialog: MutableState<Boolean>,
    customText: MutableState<String>
) {
    // contains scans the list, so an index that is listed twice counts the same as one listed
    // once.
    val isSelected = selectedItems.contains(index)

    val borderColor = if (isSelected) {
        Color.Gray.copy(alpha = 0.28f)
    } else {
        ThemeColors.Primary.copy(alpha = 0.95f)
    }

    val bgColor = if (isSelected) {
        Color.Transparent
    } else {
        ThemeColors.Primary.copy(alpha = 0.08f)
    }

    // The thicker border goes with the strong primary outline of the unselected state, and the
    // thin one with the faded gray outline of the selected state.
    val borderWidth = if (isSelected) 1.dp else 1.5.dp

    Row(
        modifier = Modifier
            .height(28.dp)
            .roundedBackground(9f, bgColor)
            .roundedBorder(9f, borderWidth, borderColor)
            .clickable(
                onClick = remember(!isSelected, index) {
                    StateUpdateLambda(!isSelected, index, customText, showCustomDialog) as () -> Unit
                }
            )
            .alpha(if (viewModel.isImporting.value) 0.5f else 1f)
            .padding(horizontal = 9.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = Icons.Default.Tune,
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = if (isSelected) Color.Gray else ThemeColors.Primary
        )
        Text(
            text = if (isSelected) "自定义" else "自定义 (${index}x${index})",
            color = if (isSelected) MaterialTheme.colorScheme.onSurface else ThemeColors.Primary,
            fontSize = 11.sp,
            fontWeight = if (isSelected) FontWeight.Normal else FontWeight.Bold
        )
    }
}
