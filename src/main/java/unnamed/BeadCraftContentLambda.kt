/*
 * Draws a bottom bar that steps through items by a zero-based index held in countState, with a
 * previous button, a centred position and completed-count readout, and a next button. Both buttons
 * read the same index to decide whether they are enabled. Their click handlers come from
 * IntStateUpdater, built with 0 and 1 and remembered for each state object. The readout recomposes
 * whenever the index or the completed list changes.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun BeadCraftContentLambda(
    countState: MutableIntState,
    items: List<*>,
    completed: SnapshotStateList<*>
) {
    androidx.compose.material3.Surface(modifier = Modifier.fillMaxWidth(), tonalElevation = 8.dp) {
        // navigationBarsPadding keeps the row above the system navigation bar, and SpaceBetween
        // pushes the two buttons to the edges with the readout between them.
        Row(
            modifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(horizontal = 14.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Keyed on countState, so the same handler instance survives recompositions and is
            // rebuilt only when a different state object is passed in.
            val previousClick = remember(countState) { IntStateUpdater(countState, 0) as () -> Unit }
            // Disabled at index 0, so the index cannot be stepped below the first item from here.
            androidx.compose.material3.Button(
                onClick = previousClick,
                enabled = countState.intValue > 0,
                contentPadding = PaddingValues(horizontal = 10.dp, vertical = 8.dp),
                content = {
                    SmallArrowIcon(Direction.LEFT)
                    androidx.compose.material3.Text("上一块")
                }
            )
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Shows the position one-based, so index 0 of 5 items reads "1 / 5"; with an empty
                // list it still reads "1 / 0".
                androidx.compose.material3.Text("${countState.intValue + 1} / ${items.size}", fontWeight = FontWeight.ExtraBold)
                androidx.compose.material3.Text(StringFormat.wrap(completed.size, "已完成 ", " 块"), color = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp)
            }
            val nextClick = remember(countState) { IntStateUpdater(countState, 1) as () -> Unit }
            // Enabled only while the index is below size - 1, so at index 4 of 5 it is off; for an
            // empty list the bound is -1 and it stays off.
            androidx.compose.material3.Button(
                onClick = nextClick,
                enabled = countState.intValue < items.size - 1,
                contentPadding = PaddingValues(horizontal = 10.dp, vertical = 8.dp),
                content = {
                    androidx.compose.material3.Text("下一块")
                    SmallArrowIcon(Direction.RIGHT)
                }
            )
        }
    }
}
