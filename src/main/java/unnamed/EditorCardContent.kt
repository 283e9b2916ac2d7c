/*
 * Wraps the editor screen in a full-width, rounded, elevated Material 3 card by building a
 * ScreenContent from the same seven constructor values and invoking it inside the card. The state
 * holders are handed over as they are, so whatever ScreenContent writes into them is seen by the
 * caller that owns them.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanbevik.pindou.success.ui.EditorViewModel

class EditorCardContent(
    private val expanded: Boolean,
    private val nameState: MutableState<String>,
    private val viewModel: EditorViewModel,
    private val selectedId: Int?,
    private val editState: MutableState<Boolean>,
    private val pageState: MutableIntState,
    private val confirmState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp).wrapContentHeight(), shape = RoundedCornerShape(24.dp), colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface), elevation = CardDefaults.cardElevation(defaultElevation = 12.dp)) {
            // A fresh ScreenContent is built each time this card content recomposes, and the
            // trailing () runs its invoke immediately.
            ScreenContent(expanded, nameState, viewModel, selectedId, editState, pageState, confirmState)()
        }
    }
}
