/*
 * Wraps the editor's card column in a rounded, elevated Material 3 card in the surface colour,
 * passing all sixteen parameters through unchanged. The MutableState holders are shared with the
 * column, so any edits it makes are visible to the caller.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun EditorCardContent2(
    title: MutableState<String>,
    description: MutableState<String>,
    category: MutableState<String>,
    cols: Int,
    rows: Int,
    viewModel: EditorViewModel,
    levels: List<BeadColorLevel>,
    colors: List<BeadColor>,
    drawables: List<Drawable?>,
    zoom: MutableState<Float>,
    toolMode: MutableState<Int?>,
    bgmPlaying: MutableState<Boolean>,
    showGrid: MutableState<Boolean>,
    context: Context,
    forceWatch: () -> Unit,
    onQuitDialog: MutableState<Boolean>
) {
    // Fills the width less 4dp on each side and takes the height of its content, with 28dp
    // corners, 10dp elevation and no border.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp)
            .wrapContentHeight(),
        shape = RoundedCornerShape(28.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface,
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 10.dp),
        border = null
    ) {
        // Arguments are passed by position. Several neighbours share a type (title, description
        // and category are all MutableState<String>, cols and rows are both Int), so a reordered
        // parameter list would still compile but would swap values.
        EditorCardColumn(
            title,
            description,
            category,
            cols,
            rows,
            viewModel,
            levels,
            colors,
            drawables,
            zoom,
            toolMode,
            bgmPlaying,
            showGrid,
            context,
            forceWatch,
            onQuitDialog
        )
    }
}
