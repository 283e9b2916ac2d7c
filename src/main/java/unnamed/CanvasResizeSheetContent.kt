/*
 * Draws the header row of a canvas resize sheet: a left column with the current and the adjusted
 * grid size, and a reset button on the right. The caller owns all state. The row only reads the
 * sizes and the validity flag, and the button writes back into the eight state holders it is
 * given. The adjusted size is drawn in the theme's error colour while isValid is false.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.TextButton

/**
 * The ColumnScope receiver lets this be called only inside a Column. The caller holds the four
 * EdgeAdjustmentType states and four int states, so a reset here shows wherever they are read.
 */
@Composable
fun ColumnScope.CanvasResizeSheetContent(
    currentWidth: Int,
    currentHeight: Int,
    targetWidth: Int,
    targetHeight: Int,
    isValid: Boolean,
    widthState: MutableState<EdgeAdjustmentType>,
    heightState: MutableState<EdgeAdjustmentType>,
    targetWidthState: MutableState<EdgeAdjustmentType>,
    targetHeightState: MutableState<EdgeAdjustmentType>,
    widthStepState: MutableIntState,
    heightStepState: MutableIntState,
    widthStep: MutableIntState,
    heightStep: MutableIntState
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the width the button leaves, which keeps the button
        // at its natural width at the row's end.
        Column(Modifier.weight(1f)) {
            Text("当前尺寸：$currentWidth × $currentHeight 颗粒", color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.62f), fontSize = 11.sp)
            // isValid picks the colour. For example, false turns the adjusted size red-toned via
            // colorScheme.error while the current size stays dimmed at 62% alpha.
            Text("调整后尺寸：$targetWidth × $targetHeight 颗粒", color = if (isValid) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error, fontSize = 13.sp, fontWeight = FontWeight.Bold)
        }
        // remember has no keys, so the lambda is built once and keeps the state holders passed on
        // the first composition.
        TextButton(
            onClick = remember {
                {
                    // Clears the adjustment: every edge back to 扩容 with no rows or columns.
                    widthState.value = EdgeAdjustmentType.Expand
                    heightState.value = EdgeAdjustmentType.Expand
                    targetWidthState.value = EdgeAdjustmentType.Expand
                    targetHeightState.value = EdgeAdjustmentType.Expand
                    widthStepState.intValue = 0
                    heightStepState.intValue = 0
                    widthStep.intValue = 0
                    heightStep.intValue = 0
                }
            }, content = { CanvasResizeResetLabel() }
        )
    }
}
