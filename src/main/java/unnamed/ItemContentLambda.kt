/*
 * Renders one row of a lazy list in one of two layouts, picked by the mode that each secondary
 * constructor fixes. Both constructors pack their arguments into the same untyped fields, and
 * invoke casts them back by mode, so a field's meaning depends on mode. In palette mode, cells are
 * clickable squares whose highlight comes from a shared selection state, with clicks handled by
 * ActionLambda. In task mode, drawing is delegated to TaskCenterUi.TaskRowCard, with action and
 * click objects remembered per item.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.lanbevik.pindou.success.data.BeadColor
import com.lanbevik.pindou.success.network.TaskItemData
import kotlinx.coroutines.CoroutineScope

/**
 * Content of one lazy list item. Mode 0 draws a row of bead color cells,
 * mode 1 draws a task row.
 */
class ItemContentLambda private constructor(
  val mode: Int,
  val items: List<*>,
  val groupOrFunction: Any?,
  val groupCodeOrScope: Any?,
  val colorCodeOrContext: Any?,
  val selectionState: MutableState<*>,
  val shapeOrState: Any?,
  val styleOrState: Any?,
) {

  /**
   * Palette mode: the shape goes to shapeOrState, the state to selectionState and the text style
   * to styleOrState, which is not the parameter order.
   */
  constructor(
    list: List<*>,
    colorGroup: ColorGroup,
    selectedGroupCode: String?,
    selectedColorCode: String?,
    roundedCornerShape: RoundedCornerShape,
    mutableState: MutableState<*>,
    textStyle: TextStyle,
  ) : this(0, list, colorGroup, selectedGroupCode, selectedColorCode, mutableState, roundedCornerShape, textStyle)

  /**
   * Task mode: the first state becomes selectionState and is compared with task codes, and the
   * other two are kept only to be handed to TaskActionFunction.
   */
  constructor(
    arrayList: ArrayList<*>,
    function1: (TaskItemData) -> Unit,
    coroutineScope: CoroutineScope,
    context: Context,
    mutableState: MutableState<*>,
    mutableState2: MutableState<*>,
    mutableState3: MutableState<*>,
  ) : this(1, arrayList, function1, coroutineScope, context, mutableState, mutableState2, mutableState3)

  @Composable
  operator fun invoke(scope: LazyItemScope, index: Int) {
    when (mode) {
      0 -> {
        val roundedCornerShape = shapeOrState as RoundedCornerShape
        val colorGroup = groupOrFunction as ColorGroup
        val groupCode = colorGroup.code
        val textStyle = styleOrState as TextStyle
        // In palette mode each element of items is a whole row of cells, and only its first eight
        // cells are drawn.
        val list = items[index] as List<*>
        Row(
          modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
          horizontalArrangement = Arrangement.spacedBy(6.dp),
          verticalAlignment = Alignment.Top,
        ) {
          // Every row has eight slots; slots without a cell are filled with spacers.
          for (slot in 0 until 8) {
            if (slot < list.size) {
              val replacementColorCell = list[slot] as ReplacementColorCell
              val beadColor: BeadColor = replacementColorCell.beadPaletteColor
              // The selection state must hold a ColorSelection or null, otherwise the cast fails.
              val colorSelection = selectionState.value as ColorSelection?
              var selected = groupCode == (groupCodeOrScope as String?) && beadColor.code == (colorCodeOrContext as String?)
              if (colorSelection != null) {
                selected = colorSelection.group == groupCode && colorSelection.paletteColor.code == beadColor.code
              }
              // This remember sits inside the loop, so Compose keys it by slot position and each
              // cell keeps its own interaction source.
              val interactionSource = remember { MutableInteractionSource() }
              // A new handler is built only when the state, group or cell color changes; the 3 is
              // passed through unchanged.
              val onCellClick = remember(selectionState, colorGroup, beadColor) {
                ActionLambda(colorGroup, beadColor, selectionState, 3)
              }
              // With weight 1 and 6 dp spacing, the eight slots share the width equally, and
              // aspectRatio makes each one square.
              Box(
                modifier = Modifier
                  .weight(1f)
                  .aspectRatio(1f)
                  .background(replacementColorCell.fillColor, roundedCornerShape)
                  .border(
                    if (selected) 2.5.dp else 1.dp,
                    if (selected) ThemeColors.accentColor() else Color.White.copy(alpha = 0.6f),
                    roundedCornerShape,
                  )
                  .clickable(interactionSource = interactionSource, indication = null, onClick = onCellClick),
                contentAlignment = Alignment.Center,
              ) {
                Text(
                  text = beadColor.code,
                  color = replacementColorCell.contentColor,
                  maxLines = 1,
                  style = textStyle,
                )
              }
            } else {
              // Empty slots take the same weight, so a short row, e.g. three cells plus five
              // spacers, keeps its cells the same size as a full row.
              Spacer(Modifier.weight(1f))
            }
          }
        }
      }
      else -> {
        @Suppress("UNCHECKED_CAST")
        val function1 = groupOrFunction as (TaskItemData) -> Unit
        val coroutineScope = groupCodeOrScope as CoroutineScope
        val context = colorCodeOrContext as Context
        val taskItemData = items[index] as TaskItemData
        // A null selection state matches no task that has a non-null code, so no row is
        // highlighted.
        val isSelected = (selectionState.value as String?) == taskItemData.task.code
        // The keys leave out the three states, so the remembered action keeps the state objects it
        // first captured for this item.
        val onAction = remember(function1, coroutineScope, context, taskItemData) {
          TaskActionFunction(
            taskItemData,
            function1,
            coroutineScope,
            selectionState,
            context,
            shapeOrState as MutableState<*>,
            styleOrState as MutableState<*>,
          )
        }
        val onClick = remember(function1, taskItemData) { ClickLambda(12, function1, taskItemData) }
        TaskCenterUi.TaskRowCard(taskItemData, isSelected, onAction, onClick)
      }
    }
  }
}
