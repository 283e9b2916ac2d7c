/*
 * Implements a four-argument function object whose kind, fixed at construction, picks one of four
 * bodies; the three constructor arguments hold each body's captured state and the four call
 * arguments its inputs. For kinds 0, 2 and the default, the inputs are a lazy item scope, an item
 * index, a composer and change flags, and the body builds a Composable item lambda and calls it
 * with them. Kind 1 draws nothing: its inputs are edge deltas, and it resizes the editor canvas
 * through the EditorViewModel.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanbevik.pindou.success.data.BeadColor
import com.lanbevik.pindou.success.ui.EditorViewModel

/**
 * Four-argument callback shared by several screens; [kind] selects the body:
 * a bead color grid cell, the canvas resize action, a home list row and a brand card.
 */
class ItemContentLambda4(
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val kind: Int
) : (Any?, Any?, Any?, Any?) -> Unit {

    // Composable item lambdas receive the composer and the change flags as
    // trailing parameters at runtime, so they are invoked through a plain function type.
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        // Any kind other than 0, 1 or 2 takes the brand card branch. Every branch casts its
        // arguments unchecked, so a kind paired with the wrong argument set fails with
        // ClassCastException when called.
        when (kind) {
            0 -> {
                // Bead color grid cell; tapping selects the color.
                val colors = firstArg as List<BeadColor>
                val detail = secondArg as BrandColorDetail
                // Each cell reads this state to decide its outline and writes to it when tapped.
                val selectedColor = thirdArg as MutableState<BeadColor?>
                // Selection compares codes, not objects, so a BeadColor with the same code counts
                // as selected. Fills with luminance above 0.45 get near-black text and darker ones
                // white. Dividing 9 by fontScale cancels the user's font scaling: at fontScale 1.3
                // the size is about 6.92sp, which renders like 9sp at scale 1, so the code still
                // fits the square cell.
                val content: @Composable LazyGridItemScope.(Int) -> Unit = { index ->
                    val color = colors[index]
                    val isSelected = selectedColor.value?.code == color.code
                    val fill = color.toColor()
                    val textColor = if (fill.luminance() > 0.45f) Color(0xFF1F1F1F) else Color.White
                    val fontSize = (9f / LocalDensity.current.fontScale).sp
                    Box(
                        modifier = Modifier
                            .aspectRatio(1f)
                            .clip(RoundedCornerShape(12.dp))
                            .background(fill)
                            .border(
                                if (isSelected) 2.dp else 0.75.dp,
                                if (isSelected) detail.accentColor else Color.Black.copy(alpha = 0.08f),
                                RoundedCornerShape(12.dp)
                            )
                            .clickable { selectedColor.value = color }
                            .padding(horizontal = 2.dp, vertical = 3.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // One ellipsized line, with line height equal to font size, keeps a long
                        // code from growing the cell.
                        Text(
                            text = color.code,
                            color = textColor,
                            fontSize = fontSize,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            lineHeight = fontSize,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
                (content as (LazyGridItemScope, Int, Composer, Int) -> Unit)(
                    p1 as LazyGridItemScope,
                    p2 as Int,
                    p3 as Composer,
                    p4 as Int
                )
            }

            // The four call arguments are Int edge deltas: positive grows that side and negative
            // crops it.
            1 -> {
                // Canvas resize: the four values are the rows/columns added (or removed) at each edge.
                val editorViewModel = firstArg as EditorViewModel
                val context = secondArg as Context
                // Closed only after a resize succeeds; a rejected size leaves the dialog open.
                val resizeDialogVisible = thirdArg as MutableState<Boolean>
                val top = p1 as Int
                val bottom = p2 as Int
                val left = p3 as Int
                val right = p4 as Int
                // Pending work is settled before the canvas is read, so the copy below starts from
                // committed layer data. Both calls run even when the resize is then rejected.
                editorViewModel.cancelPendingEdit()
                editorViewModel.commitPendingChanges()
                val canvas = editorViewModel.canvas
                val layers = canvas.layers
                // All-zero deltas change nothing further: no undo entry, no toast, and the dialog
                // stays open.
                if (top != 0 || bottom != 0 || left != 0 || right != 0) {
                    val oldW = canvas.width
                    val oldH = canvas.height
                    val newW = oldW + left + right
                    val newH = oldH + top + bottom
                    // Both new dimensions must lie in 20..500 inclusive, or nothing changes.
                    // Example: a 30×30 canvas with top 2 and left -1 becomes 29 wide and 32 high
                    // and passes.
                    if (newW in 20..500 && newH in 20..500) {
                        // The undo snapshot is taken before any layer is replaced, so undo
                        // restores the old layers and size.
                        canvas.saveUndoState()
                        for (i in layers.indices) {
                            val layer = layers[i]
                            val newData: Array<String>
                            // Only canvas-type layers keep their pixels; every other layer is
                            // reset to an all-empty array at the new size.
                            if (layer.isCanvasType) {
                                val oldData = layer.pixelData
                                newData = Array(newW * newH) { "" }
                                // Each target cell maps back by subtracting the top and left
                                // deltas. In the 30×30 example, rows 0 and 1 map to source rows -2
                                // and -1 and stay empty, and column 0 reads source column 1, so
                                // the old left column is dropped.
                                for (row in 0 until newH) {
                                    val srcRow = row - top
                                    if (srcRow in 0 until oldH) {
                                        for (col in 0 until newW) {
                                            val srcCol = col - left
                                            if (srcCol in 0 until oldW)
                                                // A pixelData shorter than oldW×oldH yields empty
                                                // strings for the missing cells.
                                                newData[row * newW + col] =
                                                    oldData.getOrNull(srcRow * oldW + srcCol) ?: ""
                                        }
                                    }
                                }
                            } else {
                                newData = Array(newW * newH) { "" }
                            }
                            layers[i] = layer.copy(pixelData = newData)
                        }
                        // Size is set only after every layer is rebuilt. Zoom then fits the larger
                        // side, e.g. 32 for a 29×32 result.
                        canvas.width = newW
                        canvas.height = newH
                        editorViewModel.updateZoomForSize(kotlin.math.max(newW, newH))
                        // These calls follow the size update, so observers see the new dimensions
                        // and layers together.
                        editorViewModel.refreshLayers()
                        editorViewModel.notifyCanvasChanged()
                        resizeDialogVisible.value = false
                        // The message reads the view model's canvasWidth and canvasHeight values.
                        Toast.makeText(
                            context,
                            "画布已调整为 ${editorViewModel.canvasWidth.intValue} × ${editorViewModel.canvasHeight.intValue} 颗粒",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            // Each row opens from its avatar or title, and its close button removes it.
            2 -> {
                // Home list row: initial avatar, title and subtitle, and a remove button.
                val entries = firstArg as SnapshotStateList<RouteBrandTag>
                val onOpen = secondArg as () -> Unit
                // Both open paths hide this dialog before calling onOpen, which gets no entry
                // argument.
                val dialogVisible = thirdArg as MutableState<Boolean>
                val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
                    val entry = entries[index]
                    Row(Modifier.fillMaxWidth()) {
                        Box(
                            modifier = Modifier
                                .size(36.dp)
                                .clip(CircleShape)
                                .background(MaterialTheme.colorScheme.surfaceVariant)
                                .clickable {
                                    dialogVisible.value = false
                                    onOpen()
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            // take(1) shows the first character, or nothing for an empty title.
                            Text(
                                text = entry.title.take(1),
                                color = MaterialTheme.colorScheme.onSurface,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                        Spacer(Modifier.width(12.dp))
                        // weight(1f) gives the text column whatever width is left after the 36dp
                        // avatar, the spacer and the 24dp close button.
                        Column(Modifier.weight(1f)) {
                            Text(
                                text = entry.title,
                                modifier = Modifier.clickable {
                                    dialogVisible.value = false
                                    onOpen()
                                },
                                color = MaterialTheme.colorScheme.onSurface,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Spacer(Modifier.height(4.dp))
                            Text(
                                text = entry.subtitle,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                fontSize = 12.sp
                            )
                        }
                        // Removal runs only if the slot still holds an equal entry, so a tap with
                        // a stale index after the list shifted doesn't remove another row.
                        IconButton(
                            onClick = {
                                if (entries.getOrNull(index) == entry) entries.removeAt(index)
                            },
                            modifier = Modifier.size(24.dp)
                        ) {
                            Icon(Icons.Default.Close, contentDescription = entry.title)
                        }
                    }
                }
                (content as (LazyItemScope, Int, Composer, Int) -> Unit)(
                    p1 as LazyItemScope,
                    p2 as Int,
                    p3 as Composer,
                    p4 as Int
                )
            }

            else -> {
                // Brand card; the selected brand gets a raised card and an accent border.
                val brands = firstArg as List<BrandColors>
                // A null id matches no brand, so no card is selected.
                val selectedId = secondArg as String?
                val onSelect = thirdArg as (BrandColors) -> Unit
                // The selected card gets 5dp elevation and a 2dp primary border, the others 2dp
                // elevation and a faint 0.5dp outline. A tap passes the whole BrandColors to
                // onSelect.
                val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
                    val brand = brands[index]
                    val isSelected = brand.id == selectedId
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onSelect(brand) },
                        shape = RoundedCornerShape(16.dp),
                        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                        elevation = CardDefaults.cardElevation(
                            defaultElevation = if (isSelected) 5.dp else 2.dp
                        ),
                        border = BorderStroke(
                            if (isSelected) 2.dp else 0.5.dp,
                            if (isSelected) MaterialTheme.colorScheme.primary
                            else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f)
                        )
                    ) {
                        // Shows only the brand id, bold when selected.
                        Text(
                            text = brand.id,
                            modifier = Modifier.padding(16.dp),
                            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                        )
                    }
                }
                (content as (LazyItemScope, Int, Composer, Int) -> Unit)(
                    p1 as LazyItemScope,
                    p2 as Int,
                    p3 as Composer,
                    p4 as Int
                )
            }
        }
    }
}
