/*
 * Draws a card rounded only at its top corners and hands its inner content to
 * ScreenContentLambda17. It passes the items, view model, title and both selection states through
 * unchanged. The card only frames that content and reads no state itself.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.lanbevik.pindou.success.ui.EditorViewModel

internal class EditorCardLambda(
    private val cardHeight: Dp,
    private val items: List<*>,
    private val viewModel: EditorViewModel,
    private val title: String,
    private val selectedState: MutableState<Int?>,
    private val selectedIndex: MutableIntState
) {
    /**
     * Takes an AnimatedVisibilityScope so it can serve as animated content, but the body never
     * uses it.
     */
    @Composable
    operator fun invoke(animatedScope: AnimatedVisibilityScope) {
        // Height is fixed by cardHeight. The border is gray at 15% alpha and sits over a 16dp
        // shadow.
        Card(
            modifier = Modifier.fillMaxWidth().height(cardHeight),
            shape = RoundedCornerShape(
                topStart = 24.dp,
                topEnd = 24.dp,
                bottomEnd = 0.dp,
                bottomStart = 0.dp
            ),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
            elevation = CardDefaults.cardElevation(defaultElevation = 16.dp),
            border = BorderStroke(1.dp, Color.Gray.copy(alpha = 0.15f))
        ) {
            // Here this is the Card's ColumnScope, so the delegated content lays out as column
            // children.
            ScreenContentLambda17(items, viewModel, title, selectedState, selectedIndex).invoke(this)
        }
    }
}
