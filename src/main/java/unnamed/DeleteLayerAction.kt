/*
 * Draws a full-width delete-layer button whose warning styling is on only when more than one layer
 * exists. A tap deletes the layer at layerIndex, or otherwise calls context.showBusinessLimit().
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanbevik.pindou.success.ui.EditorViewModel

@Composable
fun DeleteLayerAction(viewModel: EditorViewModel, layerIndex: Int, context: Context)
{
    //图层多于一个时才可删除
    val canDelete = viewModel.layers.size > 1
    // The button stays enabled even with one layer, so a tap still reaches the else branch.
    IconLabelButton(text = "删除图层", icon = Icons.Filled.Delete, enabled = true, warning = canDelete, modifier = Modifier.fillMaxWidth())
    {
        if (canDelete)
        {
            viewModel.deleteLayer(layerIndex)
        }
        else
        {
            context.showBusinessLimit()
        }
    }
}
