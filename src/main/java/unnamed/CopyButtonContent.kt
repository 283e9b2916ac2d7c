/*
 * Shows a full-width copy button whose click handler is built by CopyAction from the view model,
 * the selected item id and the context.
 */
package unnamed

import android.content.Context

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.lanbevik.pindou.success.ui.EditorViewModel

@Composable
fun CopyButtonContent(viewModel: EditorViewModel, selectedItemId: Int, context: Context) = IconLabelButton(
    text = "复制",
    icon = Icons.Default.ContentCopy,
    modifier = Modifier.fillMaxWidth(),
    onClick = remember(viewModel, selectedItemId, context) {
        // Keyed on all three inputs, so recomposition reuses the same handler until one of them
        // changes.
        CopyAction(selectedItemId, context, viewModel)
    },
)
