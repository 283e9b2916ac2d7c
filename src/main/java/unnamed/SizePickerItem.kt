/*
 * Renders one selectable size chip in a lazy list, invoked with the item index that picks an entry
 * from sizes. Comparing that size with selectedSize switches the accent border, background, icon
 * tint and bold text. A click runs a SizeOptionClickAction built from the shared
 * selectedIndexState and pendingState. The chip is disabled and dimmed while the view model's
 * isImporting flag is true.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AspectRatio
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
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

class SizePickerItem(
    private val sizes: List<Int>,
    private val selectedSize: Int,
    private val viewModel: EditorViewModel,
    private val selectedIndexState: MutableIntState,
    private val pendingState: MutableState<*>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int) {
        // The index must lie within sizes, or the lookup throws.
        val size = sizes[p2]
        val selected = selectedSize == size
        val borderColor = if (selected) {
            ThemeColors.accentColor().copy(alpha = 0.95f)
        } else {
            Color.Gray.copy(alpha = 0.28f)
        }
        val bgColor = if (selected) ThemeColors.accentColor().copy(alpha = 0.08f) else Color.Transparent
        // The selected chip gets a thicker border along with the stronger accent colour.
        val borderWidth = if (selected) 1.5.dp else 1.dp
        // The background modifier is built on the 28 dp height first and then passed into the
        // border call.
        val baseModifier = BorderModifierHelper.border(
            9f,
            BorderModifierHelper.background(9f, Modifier.height(28.dp), bgColor),
            borderWidth,
            borderColor
        )
        // The action is remembered per selected and size pair, so it is rebuilt only when either
        // changes, not on every recomposition.
        val onClick = remember(selected, size) {
            SizeOptionClickAction(selected, size, selectedIndexState, pendingState)
        }
        val enabled = !viewModel.isImporting.value
        var finalModifier = baseModifier.then(Modifier.clickable(enabled = enabled, onClick = onClick))
        // Dimmed while importing, when it is not clickable.
        finalModifier = finalModifier.alpha(if (enabled) 1f else 0.5f)
        // Padding is applied after the clickable, background and border, so the 9 dp on each side
        // lies inside the tappable, outlined area.
        finalModifier = finalModifier.padding(horizontal = 9.dp)
        Row(
            modifier = finalModifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Icon(
                imageVector = Icons.Default.AspectRatio,
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                tint = if (selected) ThemeColors.accentColor() else Color.Gray
            )
            // The label repeats the size on both sides, so 32 shows as "32x32".
            Text(
                text = "${size}x${size}",
                color = if (selected) ThemeColors.accentColor() else MaterialTheme.colorScheme.onSurface,
                fontSize = 11.sp,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
            )
        }
    }
}
