/*
 * Draws one list entry: caseIndex picks the branch, and items[intValue] is cast to the type that
 * branch expects. The same two MutableState holders serve different roles per branch. For task
 * cards they hold the selected and pending-delete task. For drafts they are passed to
 * CloudDraftItem, and wish rows also read pendingIdState as a list to place dividers. For color
 * chips they are matched against color codes, and remember keeps click handlers stable across
 * recompositions.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanbevik.pindou.success.data.DraftEntity
import com.lanbevik.pindou.success.network.ChibiTaskData
import com.lanbevik.pindou.success.network.WishData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// 按 caseIndex 绘制列表条目：0 为任务网格项，1 为云端草稿，2 为心愿行，其余为颜色项
class ItemContentLambda2(
    private val items: List<Any?>,
    private val selectedIdState: MutableState<Any?>,
    private val pendingIdState: MutableState<Any?>,
    private val caseIndex: Int
) {
    /**
     * scope is never read. intValue must be a valid index into items, and a caseIndex that does
     * not match the list's element type makes the cast throw.
     */
    @Composable
    operator fun invoke(scope: Any, intValue: Int) {
        when (caseIndex) {
            0 -> {
                val chibiTaskData = items[intValue] as ChibiTaskData
                // The lambda is keyed on the item, so it is rebuilt when a different task occupies
                // this slot. The whole ChibiTaskData object, not an id, goes into selectedIdState.
                val onClick: () -> Unit = remember(chibiTaskData) {
                    { selectedIdState.value = chibiTaskData }
                }
                // This only marks the task in pendingIdState; nothing is removed here.
                val onDelete: () -> Unit = remember(chibiTaskData) {
                    { pendingIdState.value = chibiTaskData }
                }
                ChibiRecordCard(
                    chibiTaskData,
                    onClick,
                    onDelete
                )
            }

            1 -> {
                val draftEntity = items[intValue] as DraftEntity
                // With no key, one formatter is reused for every recomposition of this slot.
                val dateFormat = remember {
                    SimpleDateFormat(
                        "yyyy-MM-dd HH:mm",
                        Locale.getDefault()
                    )
                }
                // The string is reformatted only when the timestamp changes, at minute precision.
                val timeStr = remember(draftEntity.timestamp) {
                    dateFormat.format(Date(draftEntity.timestamp))
                }
                // The test tag embeds the draft id, so id 7 gives cloud_item_7, and each card can
                // be located on its own.
                Card(
                    modifier = Modifier.fillMaxWidth().testTag(
                        "cloud_item_${draftEntity.id}"
                    ),
                    shape = RoundedCornerShape(
                        14.dp
                    ),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.surface
                    ),
                    border = BorderStroke(
                        1.dp,
                        Color.LightGray.copy(
                            alpha = 0.35f
                        )
                    ),
                    content = CloudDraftItem(
                        draftEntity,
                        timeStr,
                        selectedIdState,
                        pendingIdState
                    )
                )
            }

            2 -> {
                val wishData = items[intValue] as WishData
                // Neither action has a key, so each is built once for this slot and keeps
                // referring to the same state objects.
                val onUseClick = remember { StateAction(selectedIdState, 5) }
                val onReportClick = remember { StateUpdater(pendingIdState, 4) }
                WishFeedRow(
                    wishData,
                    onUseClick,
                    onReportClick
                )
                // A divider goes under every row but the last. With three entries in the list,
                // rows 0 and 1 get one and row 2 does not. pendingIdState must hold a List here,
                // or the cast throws.
                if (intValue < (pendingIdState.value as List<*>).lastIndex) {
                    HorizontalDivider(
                        color = Color(
                            4293978604L
                        )
                    )
                }
            }

            else -> {
                val previewColorItem = items[intValue] as PreviewColorItem
                // A chip counts as selected if either holder equals its code, so it can show as
                // chosen through either state.
                val selected =
                    selectedIdState.value == previewColorItem.code || pendingIdState.value == previewColorItem.code
                // Selected chips get a themed tint at 15% alpha; others use surfaceVariant at 60%.
                val backgroundColor: Color = if (selected) {
                    themedColor(currentComposer, 101216961).copy(alpha = 0.15f)
                } else {
                    MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.6f)
                }
                // The border thickens from 0.5 dp to 1.5 dp when selected.
                val borderWidth: Float = if (selected) {
                    1.5f
                } else {
                    0.5f
                }
                val borderColor: Color = if (selected) {
                    accent()
                } else {
                    Color.LightGray.copy(alpha = 0.5f)
                }
                // Clip and background are applied before the border is added, and click and
                // padding are chained onto the result afterwards.
                val bordered = borderModifier(
                    12.0f,
                    Modifier.clip(RoundedCornerShape(12.dp)).background(backgroundColor),
                    borderWidth.dp,
                    borderColor
                )
                // The action is keyed on the item. Unlike branch 0, only selectedIdState is handed
                // to the click action.
                val onClick = remember(previewColorItem) {
                    ItemStateAction(14, previewColorItem, selectedIdState)
                }
                Row(
                    modifier = bordered
                        .clickable(onClick = onClick)
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A 14 dp circular swatch of the item's color sits before the code label.
                    Box(
                        modifier = Modifier.size(14.dp).clip(CircleShape).background(previewColorItem.color)
                    )
                    val weight: FontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
                    val textColor: Color = if (selected) {
                        themedColor(currentComposer, -1423563139)
                    } else {
                        // A manual replace group wraps the unselected colour lookup. The
                        // endReplaceGroup inside also must run on this same path, or the
                        // composer's group nesting is left unbalanced.
                        currentComposer.startReplaceGroup(-1423561765)
                        themedOnSurface(MaterialTheme, currentComposer, 0).also { currentComposer.endReplaceGroup() }
                    }
                    Text(
                        text = previewColorItem.code,
                        color = textColor,
                        fontSize = 11.sp,
                        fontWeight = weight
                    )
                }
            }
        }
    }
}
