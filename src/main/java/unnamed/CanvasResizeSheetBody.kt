/*
 * Lays out the body of a canvas resize and crop sheet, and sends the user's edits back to the
 * caller through shared state holders. The caller builds the class with the current size, the
 * limits, a mode holder and a count holder for each edge, a validity flag and the target values.
 * It then calls the instance like a function inside a column to draw the UI. Each edge row reads
 * its holders and writes the user's changes straight into them, so the caller's state changes and
 * the sheet recomposes with the new values. The confirm button passes the four target values to
 * onConfirm, and both close controls call onDismiss.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.CropFree
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 画布扩容与裁剪 Sheet 的内容：顶栏、预览卡片、四边调整行、校验提示与底部按钮。
 */
class CanvasResizeSheetBody(valid: Boolean, onDismiss: () -> Unit, width: Int, height: Int, minCount: Int, maxCount: Int, topState: MutableState<EdgeAdjustmentType>, bottomState: MutableState<EdgeAdjustmentType>, leftState: MutableState<EdgeAdjustmentType>, rightState: MutableState<EdgeAdjustmentType>, topCount: MutableIntState, bottomCount: MutableIntState, leftCount: MutableIntState, rightCount: MutableIntState, confirmEnabled: Boolean, onConfirm: (Int, Int, Int, Int) -> Unit, targetWidth: Int, targetHeight: Int, targetMin: Int, targetMax: Int) {
    /**
     * Constructor parameters are stored as read-only properties. The state holders are the same
     * objects the caller passed, so the caller and this body read and write the same MutableState
     * and MutableIntState instances.
     */
    val width: Int = width
    val height: Int = height
    val minCount: Int = minCount
    val maxCount: Int = maxCount
    /**
     * Mode holders for the top, bottom, left and right edges. Reading them during invoke
     * subscribes the composition, so a change from any source recomposes the rows that show them.
     */
    val topState: MutableState<EdgeAdjustmentType> = topState
    val bottomState: MutableState<EdgeAdjustmentType> = bottomState
    val leftState: MutableState<EdgeAdjustmentType> = leftState
    val rightState: MutableState<EdgeAdjustmentType> = rightState
    /**
     * Count holders for each edge. The rows' count callbacks write to them, and they are also
     * passed to the preview content.
     */
    val topCount: MutableIntState = topCount
    val bottomCount: MutableIntState = bottomCount
    val leftCount: MutableIntState = leftCount
    val rightCount: MutableIntState = rightCount
    /**
     * The confirm button combines confirmEnabled and valid with a logical AND, so the button is
     * disabled if either one is false.
     */
    val confirmEnabled: Boolean = confirmEnabled
    val onConfirm: (Int, Int, Int, Int) -> Unit = onConfirm
    val onDismiss: () -> Unit = onDismiss
    val valid: Boolean = valid
    /**
     * Target values are passed to onConfirm in the order width, height, min, max. This body only
     * forwards them and never computes or checks them.
     */
    val targetWidth: Int = targetWidth
    val targetHeight: Int = targetHeight
    val targetMin: Int = targetMin
    val targetMax: Int = targetMax

    /**
     * The operator form lets a caller invoke an instance with a ColumnScope, the same way it would
     * call a composable lambda.
     */
    @Composable
    public operator fun invoke(scope: ColumnScope) {
        // heightIn limits the column to 640dp, and verticalScroll lets taller content scroll. The
        // navigation bar padding, the 20dp horizontal padding and the 20dp bottom padding come
        // after the scroll modifier, so they scroll with the content instead of staying fixed
        // around it.
        Column(modifier = Modifier
            .fillMaxWidth()
            .testTag(tag = "canvas_resize_sheet")
            .heightIn(max = 640.dp)
            .verticalScroll(state = rememberScrollState(), enabled = true, flingBehavior = null, reverseScrolling = false)
            .navigationBarsPadding()
            .padding(horizontal = 20.dp)
            .padding(bottom = 20.dp), verticalArrangement = Arrangement.spacedBy(space = 14.dp), horizontalAlignment = Alignment.Start) {
            // 顶栏：图标、标题与关闭按钮。
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                // A 34dp square tile with rounded corners, filled with the primary color at 12%
                // alpha, holding a 19dp icon tinted in the primary color.
                Box(modifier = Modifier
                    .size(size = 34.dp)
                    .background(color = MaterialTheme.colorScheme.primary.copy(alpha = 0.12f), shape = RoundedCornerShape(9.dp)), contentAlignment = Alignment.Center) {
                    Icon(imageVector = Icons.Default.CropFree, contentDescription = null, modifier = Modifier.size(size = 19.dp), tint = MaterialTheme.colorScheme.primary)
                }
                Spacer(modifier = Modifier.width(width = 10.dp))
                // Weight 1 makes the title take all the width left over after the icon tile, the
                // 10dp spacer and the 32dp close button, which pushes the button to the end of the
                // row.
                Text(text = "画布扩容与裁剪", modifier = Modifier.weight(weight = 1.0f, fill = true), color = MaterialTheme.colorScheme.onSurface, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                // Uses the same onDismiss callback as the cancel button at the bottom, so both
                // controls close the sheet the same way.
                IconButton(onClick = onDismiss, modifier = Modifier.size(size = 32.dp), content = { Icon(imageVector = Icons.Default.Close, contentDescription = "关闭", modifier = Modifier.size(size = 18.dp)) })
            }
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.55f))

            // 预览卡片：尺寸合法时用主色描边，否则用错误色描边。
            Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp), colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.07f)), border = BorderStroke(width = 1.dp, color = if (valid) MaterialTheme.colorScheme.primary.copy(alpha = 0.22f) else MaterialTheme.colorScheme.error.copy(alpha = 0.35f))) {
                // Receives the same mode and count holders that the edge rows below write into, so
                // the preview and the rows work from the same values.
                CanvasResizeSheetContent(width, height, minCount, maxCount, valid, topState, bottomState, leftState, rightState, topCount, bottomCount, leftCount, rightCount)
            }

            // 四边调整：上、下、左、右各一行。
            val onTopStateChange = remember {
                { v: EdgeAdjustmentType -> topState.value = v }
            }
            // remember without keys creates each callback once, on first composition, and reuses
            // it on every later recomposition. The callback keeps writing into the holder it
            // captured at that first composition.
            val onTopCountChange = remember {
                { v: Int -> topCount.intValue = v }
            }
            // The top and bottom rows label their counts with 行, and the left and right rows with
            // 列. Each row shows its holder's current count and mode, and reports changes through
            // the remembered callbacks.
            CanvasEdgeAdjustmentRow(label = "上方", count = topCount.intValue, unit = "行", mode = topState.value, onCountChange = onTopCountChange, onModeChange = onTopStateChange)
            val onBottomStateChange = remember {
                { v: EdgeAdjustmentType -> bottomState.value = v }
            }
            val onBottomCountChange = remember {
                { v: Int -> bottomCount.intValue = v }
            }
            CanvasEdgeAdjustmentRow(label = "下方", count = bottomCount.intValue, unit = "行", mode = bottomState.value, onCountChange = onBottomCountChange, onModeChange = onBottomStateChange)
            val onLeftStateChange = remember {
                { v: EdgeAdjustmentType -> leftState.value = v }
            }
            val onLeftCountChange = remember {
                { v: Int -> leftCount.intValue = v }
            }
            CanvasEdgeAdjustmentRow(label = "左侧", count = leftCount.intValue, unit = "列", mode = leftState.value, onCountChange = onLeftCountChange, onModeChange = onLeftStateChange)
            val onRightStateChange = remember {
                { v: EdgeAdjustmentType -> rightState.value = v }
            }
            val onRightCountChange = remember {
                { v: Int -> rightCount.intValue = v }
            }
            CanvasEdgeAdjustmentRow(label = "右侧", count = rightCount.intValue, unit = "列", mode = rightState.value, onCountChange = onRightCountChange, onModeChange = onRightStateChange)

            // The valid flag comes from the caller. The 20 to 500 range in the message is fixed
            // text and is not read from minCount, maxCount, targetMin or targetMax.
            if (!valid) {
                Text(text = "调整后的宽高需保持在 20～500 颗粒之间", modifier = Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.error, fontSize = 11.sp, textAlign = TextAlign.Center)
            }

            // 底部按钮：描边按钮关闭，主色按钮确认，等高。
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp), horizontalArrangement = Arrangement.spacedBy(space = 10.dp), verticalAlignment = Alignment.Top) {
                // Cancel and confirm are both 48dp tall and share the width by weights 1.0 and
                // 1.35. For example, a 300dp row minus the 10dp gap leaves 290dp, which gives
                // cancel about 123dp and confirm about 167dp.
                OutlinedButton(onClick = onDismiss, modifier = Modifier
                    .weight(weight = 1.0f, fill = true)
                    .height(height = 48.dp), shape = RoundedCornerShape(12.dp), border = BorderStroke(width = 1.dp, color = MaterialTheme.colorScheme.outline.copy(alpha = 0.55f)), content = { Text("取消", fontWeight = FontWeight.Bold) })
                // Keyed on onConfirm and all four targets, so a change to any of them creates a
                // new click lambda. The button therefore always calls onConfirm with the current
                // targets.
                val onConfirmAction = remember(onConfirm, targetWidth, targetHeight, targetMin, targetMax) {
                    { onConfirm(targetWidth, targetHeight, targetMin, targetMax) }
                }
                // Enabled only when both confirmEnabled and valid are true. While disabled, the
                // button ignores clicks, so onConfirm cannot run.
                Button(onClick = onConfirmAction, modifier = Modifier
                    .weight(weight = 1.35f, fill = true)
                    .height(height = 48.dp), enabled = confirmEnabled && valid, shape = RoundedCornerShape(12.dp), colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary), content = {
                    Icon(imageVector = Icons.Default.Check, contentDescription = null, modifier = Modifier.size(size = 17.dp))
                    Spacer(modifier = Modifier.width(width = 6.dp))
                    Text("确认调整", fontWeight = FontWeight.Bold)
                })
            }
        }
    }
}
