/*
 * Builds a 320 dp card that fills its parent's height and rounds only its start corners. It holds
 * a bold title, two small icon buttons and, below a divider, a lazily built list. The add button
 * runs a handler made by EditorActionRunner, and the close button writes false to isDirty. The
 * list body comes from EditorListContent, which receives the view model, the other inputs and
 * every state holder passed in here. The caller owns the state holders; this composable only
 * forwards them or writes to them.
 */
package unnamed

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanbevik.pindou.success.data.BeadColor
import com.lanbevik.pindou.success.ui.EditorViewModel

/**
 * Callers must pass the same holder instances across recompositions. The close handler and the
 * list content are remembered, so they keep the holders they had when they were built. The list
 * content is rebuilt only when viewModel, title, extras, context or imagePicker changes.
 */
@Composable
internal fun EditorScreenContent(
    viewModel: EditorViewModel,
    title: String,
    extras: Map<String, BeadColor>,
    context: Context,
    imagePicker: ManagedActivityResultLauncher<String, Uri?>,
    isDirty: MutableState<Boolean>,
    canUndo: MutableState<Int?>,
    canRedo: MutableState<String>,
    showDialog: MutableState<Int?>,
    selectedTool: MutableState<Boolean>,
    selectedTab: MutableState<Boolean>,
    zoomLevel: MutableIntState,
    gridVisible: MutableState<Boolean>,
    errorMessage: MutableState<Boolean>
) {
    // Only the start corners are rounded; the end corners stay square. The thin grey border at 20%
    // alpha and the 16 dp elevation set the card off from whatever lies beneath it.
    Card(
        modifier = Modifier.Companion.fillMaxHeight().width(320f.dp)
            // Swallows clicks so they don't pass through the panel
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {}
            ),
        shape = RoundedCornerShape(topStart = 16f.dp, bottomStart = 16f.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 16f.dp),
        border = BorderStroke(0.5f.dp, Color.Gray.copy(alpha = 0.2f))
    ) {
        Column(
            modifier = Modifier.Companion.fillMaxSize().padding(16f.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Companion.Start
        ) {
            // SpaceBetween pushes the title to the start of the row and the pair of buttons to its
            // end.
            Row(
                modifier = Modifier.Companion.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Companion.CenterVertically
            ) {
                Text(
                    text = "多图层管理板",
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                Row(
                    modifier = Modifier.Companion,
                    horizontalArrangement = Arrangement.spacedBy(2f.dp),
                    verticalAlignment = Alignment.Companion.CenterVertically
                ) {
                    // Keyed on viewModel and context so the handler is rebuilt if either changes
                    // and the new layer is not added with a stale context.
                    IconButton(
                        onClick = remember(viewModel, context) { EditorActionRunner(14, context, viewModel) },
                        modifier = Modifier.Companion.size(32f.dp)
                    ) {
                        Icon(Icons.Filled.Add, contentDescription = null)
                    }
                    // Remembered with no keys, so this lambda keeps writing to the isDirty holder
                    // from the first composition even if a different holder is passed later.
                    IconButton(
                        onClick = remember { { isDirty.value = false } },
                        modifier = Modifier.Companion.size(32f.dp)
                    ) {
                        Icon(Icons.Filled.Close, contentDescription = null)
                    }
                }
            }
            Divider(
                modifier = Modifier.Companion.padding(vertical = 10f.dp),
                color = Color.LightGray.copy(alpha = 0.15f)
            )
            // weight(1f) gives the list all the height left after the header and divider, so only
            // the list scrolls while the header stays in place.
            LazyColumn(
                modifier = Modifier.Companion.weight(1f),
                verticalArrangement = Arrangement.spacedBy(10f.dp),
                content = remember(viewModel, title, extras, context, imagePicker) {
                    // Arguments go by position, in an order different from this function's
                    // parameters: canUndo and canRedo come before context, and isDirty comes near
                    // the end. A change to either signature must keep the positions aligned.
                    EditorListContent(
                        viewModel,
                        title,
                        extras,
                        canUndo,
                        canRedo,
                        context,
                        imagePicker,
                        showDialog,
                        selectedTool,
                        selectedTab,
                        zoomLevel,
                        gridVisible,
                        isDirty,
                        errorMessage
                    )
                }
            )
        }
    }
}
