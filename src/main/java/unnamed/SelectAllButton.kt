/*
 * Shows a full-width "选取" chip whose click handler is a SelectAllClickHandler built from the
 * editor view model, the mode, the context and the two optional states.
 */
package unnamed

import android.content.Context

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SelectAll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.lanbevik.pindou.success.ui.EditorViewModel

@Composable
fun SelectAllButton(vm: EditorViewModel, mode: Int, context: Context, firstState: MutableState<Boolean>?, secondState: MutableState<Boolean>?) {
    val icon = Icons.Default.SelectAll
    val dispatcher = Modifier.fillMaxWidth()
    // firstState and secondState are not remember keys, so if different state objects are passed
    // in, the handler keeps the old ones until vm, mode or context changes.
    val selectAllClickHandler = remember(vm, mode, context) {
        SelectAllClickHandler(vm, mode, context, firstState, secondState)
    }
    layerActionChip("选取", icon, modifier = dispatcher, onClick = selectAllClickHandler)
}
