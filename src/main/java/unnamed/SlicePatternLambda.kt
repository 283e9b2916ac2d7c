/*
 * Draws a bottom action row with two icon buttons, whose handlers and icons are built from
 * decrementState and incrementState, and one button whose handler is built from onPick, limit and
 * items. caseIndex selects the layout. A value of 0 draws the row directly, and any other value
 * wraps that same row in a full-width elevated Surface by composing a new instance with caseIndex
 * 0.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class SlicePatternLambda(
    val items: List<*>,
    val onPick: (Long, MutableList<Long>, Int, BooleanArray) -> Unit,
    val limit: Long,
    val enabled: Boolean,
    val decrementState: MutableState<*>,
    val incrementState: MutableState<*>,
    val caseIndex: Int
) {
    @Composable
    operator fun invoke() {
        when (caseIndex) {
            0 -> Row(
                Modifier.fillMaxWidth().navigationBarsPadding().padding(horizontal = 16.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Remembered with no keys, so the handler built on first composition is kept
                    // across recompositions.
                    val decrementClick = remember { DismissClickHandler(22, decrementState) }
                    IconButton(onClick = decrementClick) {
                        BannerStateLambda(18, decrementState)()
                    }
                    val incrementClick = remember { DismissClickHandler(23, incrementState) }
                    IconButton(onClick = incrementClick) {
                        BannerStateLambda(19, incrementState)()
                    }
                }
                // Rebuilt only when items, onPick or limit change; enabled is not a key because
                // the Button reads it directly.
                val exportClick = remember(items, onPick, limit) { SliceActionHandler(onPick, limit, items, 3) }
                // The button is disabled when enabled is false or items is empty. For example,
                // enabled true with no items still gives a disabled button.
                Button(
                    onClick = exportClick,
                    enabled = enabled && items.isNotEmpty(),
                    colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.primary()),
                    contentPadding = PaddingValues(horizontal = 18.dp, vertical = 10.dp),
                    content = ScaffoldBottomBarContent.buttonContent
                )
            }
            else -> Surface(
                modifier = Modifier.fillMaxWidth(),
                tonalElevation = 8.dp
            ) {
                // Always passes 0, so the nested call takes the row branch and the nesting stops
                // after one level.
                SlicePatternLambda(items, onPick, limit, enabled, decrementState, incrementState, 0)()
            }
        }
    }
}
