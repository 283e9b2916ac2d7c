/*
 * Shows a full-width edit-icon button whose click handler is built from the layer, its index, and
 * the dialog-visibility and name states, and is remembered per layer and index.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.lanbevik.pindou.success.data.CanvasLayer

@Composable
fun RenameLayerButton(
    layer: CanvasLayer,
    layerIndex: Int,
    showRenameDialog: MutableState<Boolean>,
    layerNameState: MutableState<String>
) {
    val safeLayer = layer
    // A new layer or index rebuilds the handler; otherwise it keeps the states it was first built
    // with.
    val renameHandler = remember(safeLayer, layerIndex) {
        RenameLayerClickHandler(layer, layerIndex, showRenameDialog, layerNameState)
    }

    IconLabelButton(
        text = "重命名",
        icon = Icons.Default.Edit,
        modifier = Modifier.fillMaxWidth(),
        onClick = renameHandler
    )
}
