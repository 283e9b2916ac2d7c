/*
 * Builds the published-work card's menu pieces and the delete step that follows it. The sheet and
 * the delete action share the caller's MutableState holders. The sheet moves a work from
 * actionTarget into renameTarget or deleteTarget. DeleteWorkAction later reads deleteTarget, asks
 * PindouRepository to delete that work, then trims items and totalCount in place. Nothing here
 * keeps state of its own, so whether a sheet or dialog is showing depends on how the caller reacts
 * to those holders being null or set.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanbevik.pindou.success.R
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.network.WorkData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The published-work card's cover placeholder colour and the content of its "more" button.
 */
object EditIcons {
    /**
     * Reuses ImageLoadingDefaults.pixelColor, so the cover placeholder changes along with that
     * shared colour.
     */
    val coverPlaceholder = ImageLoadingDefaults.pixelColor

    /**
     * Kept as a composable lambda value rather than a function, so callers can pass it straight
     * into an IconButton content slot; the tint is read from the current theme each time it
     * composes.
     */
    val iconButtonContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.MoreVert,
            contentDescription = "更多功能",
            modifier = Modifier.size(17.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

/**
 * The action sheet of a published work: its title with a close button, then "rename" and
 * "delete". Choosing either closes the sheet ([actionTarget] back to null) and hands the work to
 * [renameTarget] or [deleteTarget].
 */
@Composable
fun WorkDetailSheet(
    work: WorkData,
    actionTarget: MutableState<WorkData?>,
    renameTarget: MutableState<WorkData?>,
    deleteTarget: MutableState<WorkData?>
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(horizontal = 20.dp)
            .padding(bottom = 28.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title whatever width the close button leaves, and one
            // ellipsized line keeps a long title from pushing the button out of the row.
            Text(
                text = work.title,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // Closing only clears actionTarget and leaves renameTarget and deleteTarget untouched.
            IconButton(
                onClick = { actionTarget.value = null },
                modifier = Modifier
                    .background(Color.Gray.copy(alpha = 0.08f), CircleShape)
                    .size(28.dp)
            ) {
                Icon(imageVector = Icons.Default.Close, contentDescription = "关闭", modifier = Modifier.size(16.dp))
            }
        }
        HorizontalDivider(thickness = 0.5.dp, color = Color.LightGray.copy(alpha = 0.2f))
        // Both assignments run in the same click, so the sheet closes and the rename target is set
        // together.
        ActionSheetItem(
            iconRes = R.drawable.ic_rename,
            text = "修改作品名称",
            color = MaterialTheme.colorScheme.onSurface,
            onClick = {
                actionTarget.value = null
                renameTarget.value = work
            }
        )
        // Red sets both the icon tint and the label colour, since ActionSheetItem applies one
        // colour to both.
        ActionSheetItem(
            iconRes = R.drawable.ic_delete_forever,
            text = "删除作品",
            color = Color.Red,
            onClick = {
                actionTarget.value = null
                deleteTarget.value = work
            }
        )
    }
}

/**
 * One row of an action sheet: an icon and a label, both in [color]; the whole row is tappable.
 */
@Composable
fun ActionSheetItem(iconRes: Int, text: String, color: Color, onClick: () -> Unit) {
    // clip comes before clickable so the press ripple stays inside the 12 dp corners, and padding
    // comes after so the padded area is tappable too.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 4.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // No content description, because the label beside it already names the action.
        Icon(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(20.dp), tint = color)
        Spacer(Modifier.width(12.dp))
        Text(text, color = color, fontSize = 15.sp, fontWeight = FontWeight.Medium)
    }
}

/**
 * Deletes the work held in [deleteTarget] from the server. On success it leaves the list and the
 * total, and [deleteTarget] is cleared, which closes the confirm dialog; a failure only shows a
 * toast. [isSaving] is set while the request runs.
 */
class DeleteWorkAction(
    private val scope: CoroutineScope,
    private val deleteTarget: MutableState<WorkData?>,
    private val isSaving: MutableState<Boolean>,
    private val context: Context,
    private val items: MutableState<List<WorkData>>,
    private val totalCount: MutableLongState
) : () -> Unit {
    /**
     * deleteTarget is read once, before launching, so the coroutine deletes that work even if the
     * target changes while the request runs; with no target it returns without doing anything.
     */
    override fun invoke() {
        val work = deleteTarget.value ?: return
        scope.launch {
            isSaving.value = true
            // runCatching also catches CancellationException, which is why onFailure checks for
            // it.
            runCatching { PindouRepository.deleteMyWork(work.id) }
                .onSuccess {
                    // Removes every list entry with the deleted id, so the list updates without a
                    // reload.
                    items.value = items.value.filterNot { it.id == work.id }
                    // Clamped so the total never drops below zero.
                    totalCount.longValue = (totalCount.longValue - 1).coerceAtLeast(0)
                    deleteTarget.value = null
                    Toast.makeText(context, "作品已删除", Toast.LENGTH_SHORT).show()
                }
                .onFailure {
                    // Rethrown so that cancelling the scope ends the coroutine instead of showing
                    // an error toast.
                    if (it is CancellationException) throw it
                    Toast.makeText(context, it.message ?: "删除失败", Toast.LENGTH_SHORT).show()
                }
            // Reached after either a success or a failure toast, so the saving flag clears in both
            // cases.
            isSaving.value = false
        }
    }
}
