/*
 * Renders one layer row of a lazy list as a card. The list calls invoke with each row index, and
 * the card highlights itself when that index is the editor's active layer. A click runs an editor
 * action bound to that index. Every other value, including the many dialog states, the context and
 * the launcher, passes straight through to LayerCardContent.
 */
package unnamed

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.lanbevik.pindou.success.data.CanvasLayer
import com.lanbevik.pindou.success.ui.EditorViewModel

/**
 * Holds the values shared by every row, so one instance can serve the whole list and only the
 * index changes between calls.
 */
class LayerCardItem(
    val layers: List<CanvasLayer>,
    val viewModel: EditorViewModel,
    val text: String,
    val values: Map<*, *>,
    val firstState: MutableState<*>,
    val secondState: MutableState<*>,
    val context: Context,
    val launcher: ManagedActivityResultLauncher<*, *>,
    val thirdState: MutableState<*>,
    val fourthState: MutableState<*>,
    val fifthState: MutableState<*>,
    val countState: MutableIntState,
    val sixthState: MutableState<*>,
    val seventhState: MutableState<*>,
    val eighthState: MutableState<*>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within layers, or this lookup throws.
        val layer = layers[index]
        // Reading activeLayerIndex here makes the card recompose when the selection moves.
        val isSelected = viewModel.activeLayerIndex.intValue == index
        // Selected cards get a light primary tint and a 1.5 dp accent border. Other cards get a
        // faint surfaceVariant fill and a 0.5 dp light-gray border.
        val containerColor = if (isSelected) {
            MaterialTheme.colorScheme.primary.copy(alpha = 0.12f)
        } else {
            MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f)
        }
        val colors = CardDefaults.cardColors(containerColor = containerColor)
        val border = BorderStroke(
            width = if (isSelected) 1.5.dp else 0.5.dp,
            color = if (isSelected) ThemeColors.accent() else Color.LightGray.copy(alpha = 0.3f)
        )
        val shape = RoundedCornerShape(12.dp)
        val modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = remember(viewModel, index) { EditorLayerAction(viewModel, index, 0) })

        Card(
            modifier = modifier,
            shape = shape,
            colors = colors,
            border = border
        ) {
            // isSelected is passed down so the content can match the card's highlight.
            LayerCardContent(
                isSelected, layer, viewModel, index, text, values, firstState, secondState,
                context, launcher, thirdState, fourthState, fifthState, countState,
                sixthState, seventhState, eighthState
            )
        }
    }
}
