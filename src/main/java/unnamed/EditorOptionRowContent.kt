/*
 * Toolbar controls for the editor screen that turn clicks into EditorAction values sent to the
 * view model. The shape row reads viewModel.shapeName to choose the highlighted option.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanbevik.pindou.success.ui.EditorViewModel

/** 编辑器顶部的圆角操作按钮，点击后交给 ViewModel 处理。 */
@Composable
private fun RowScope.EmptyOptionPlaceholder(viewModel: EditorViewModel) {
    // The content lambda is empty, so the button shows only its accent-coloured rounded container.
    Button(onClick = { viewModel.onAction(EditorAction.Confirm) }, modifier = Modifier.padding(end = 8.dp), shape = RoundedCornerShape(16.dp), contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp), colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.accentColor())) { }
}

@Composable
/** 渲染形状选项，并把选择转成对应参数动作。 */
private fun RowScope.ShapeOptionRow(viewModel: EditorViewModel) {
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top) {
        // Each choice is selected by matching a distinct string, so at most one is highlighted and
        // any other shapeName highlights neither.
        AdvancedToolChoice("方形立体", viewModel.shapeName.value == "square", { viewModel.onAction(EditorAction.SetShapeSquare) })
        AdvancedToolChoice("经典圆形", viewModel.shapeName.value == "circle", { viewModel.onAction(EditorAction.SetShapeCircle) })
    }
}
