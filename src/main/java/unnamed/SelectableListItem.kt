/*
 * Draws one fixed-height, centred row of a selectable list inside a lazy list. The row compares
 * its own position with the shared selectedIndex state to choose larger, bold, primary-coloured
 * text. A tap reports the item's value to onClick and then animates the list to the tapped
 * position.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SelectableListItem(val items: List<Int>, val itemHeight: Dp, val onClick: (Int) -> Unit, val scope: CoroutineScope, val listState: LazyListState, val selectedIndex: State<Int>, val labelPattern: String) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // index must lie within items, or the lookup throws.
        val item = items[index]
        // Selection is matched on the position, not on the item value.
        val isSelected = index == selectedIndex.value
        Box(modifier = Modifier.fillMaxWidth(
        ).height(height = itemHeight
        ).clickable {
            // onClick gets the value, not the position. For example, with items [10, 20, 30],
            // tapping index 1 calls onClick(20) and then scrolls to index 1.
            onClick(item)
            // animateScrollToItem suspends, so it runs in the given scope. It brings the tapped
            // row to the start of the visible list.
            scope.launch {
                listState.animateScrollToItem(index = index
                )
            }
        }, contentAlignment = Alignment.Center
        ) {
            // The label text comes from LabelFormatter, using the item value and labelPattern.
            Text(text = LabelFormatter.format(item, labelPattern),
                fontSize = if (isSelected) {
                    17.sp
                } else {
                    14.sp
                },
                fontWeight = if (isSelected) {
                    FontWeight.Bold
                } else {
                    FontWeight.Normal
                },
                color = if (isSelected) {
                    MaterialTheme.colorScheme.primary
                } else {
                    MaterialTheme.colorScheme.onSurfaceVariant
                })
        }
    }
}
