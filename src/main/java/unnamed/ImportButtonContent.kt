/*
 * Draws a full-width cloud-upload button labelled for image import. Its click handler is an
 * ImportImageAction built from the mode, the picker launcher, the three states and the view model.
 */
package unnamed

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudUpload
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.lanbevik.pindou.success.ui.EditorViewModel

@Composable
fun ImportButtonContent(
    viewModel: EditorViewModel,
    pickerLauncher: ManagedActivityResultLauncher<*, *>,
    mode: Int,
    pickedState: MutableState<Boolean>,
    resultState: MutableState<Boolean>,
    messageState: MutableState<String>
) {
    IconTextButton(
        text = "导入图片",
        icon = Icons.Default.CloudUpload,
        modifier = Modifier.fillMaxWidth(),
        onClick = remember(viewModel, pickerLauncher, mode) {
            ImportImageAction(mode, pickerLauncher, pickedState, resultState, messageState, viewModel)
        }
    )
}
