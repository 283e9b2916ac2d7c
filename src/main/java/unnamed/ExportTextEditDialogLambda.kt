/*
 * Holds the arguments for two different composables as optional fields, and invoke uses the kind
 * field to pick one set. The card branch passes the four strings, onValueChange, changedFlags and
 * both callbacks to ExportTextEditDialogContent. The other branch passes model, the callbacks,
 * onValueChange, function, integer and modifier to EditorScreen. onConfirm, onCancel and
 * onValueChange are the only fields read by both branches, and any field the chosen branch doesn't
 * use is ignored.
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanbevik.pindou.success.ui.EditorViewModel

class ExportTextEditDialogLambda(
    private val kind: Int,
    private val onConfirm: (() -> Unit)? = null,
    private val onCancel: (() -> Unit)? = null,
    private val onValueChange: ((String) -> Unit)? = null,
    private val changedFlags: Int = 0,
    private val primary: String? = null,
    private val secondary: String? = null,
    private val tertiary: String? = null,
    private val extra: String? = null,
    private val model: EditorViewModel? = null,
    private val function: (() -> Unit)? = null,
    private val integer: Int? = null,
    private val modifier: Modifier? = null
) {
    @Composable
    operator fun invoke() {
        // kind 0 renders the export text dialog card, any other kind re-runs the editor screen
        when (kind) {
            // The padding, shape, surface color and 12 dp elevation match the card in
            // EditorCardContent, so both dialogs look the same.
            0 -> Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp).wrapContentHeight(), shape = RoundedCornerShape(24.dp), colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface), elevation = CardDefaults.cardElevation(defaultElevation = 12.dp)) {
                ExportTextEditDialogContent(primary, secondary, tertiary, onValueChange, changedFlags, extra, onConfirm, onCancel)()
            }
            else -> EditorScreen(model, onConfirm, onCancel, onValueChange, function, integer, modifier)
        }
    }
}
