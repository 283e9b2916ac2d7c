/*
 * Draws one settings row for a canvas edge: a label, a switch between Expand and Crop, and a
 * stepper with a number field, then a unit. The row keeps no state of its own. It shows the given
 * count and mode and reports each change through the two callbacks, so the caller must pass the
 * new values back before the display changes.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun CanvasEdgeAdjustmentRow(
    label: String,
    count: Int,
    unit: String,
    mode: EdgeAdjustmentType,
    onCountChange: (Int) -> Unit,
    onModeChange: (EdgeAdjustmentType) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(label, color = MaterialTheme.colorScheme.onSurface, fontSize = 12.sp, fontWeight = FontWeight.Bold, modifier = Modifier.width(38.dp))
        // The two mode buttons split this 104dp pill by equal weight, so each is 52dp wide. The
        // button whose type equals mode is drawn selected, and tapping either one reports its type
        // even when it is already selected.
        Row(
            modifier = Modifier
                .width(104.dp)
                .height(34.dp)
                .clip(RoundedCornerShape(9.dp))
                .background(MaterialTheme.colorScheme.surface),
            verticalAlignment = Alignment.Top,
        ) {
            CanvasEdgeModeButton(
                modifier = Modifier.weight(1f),
                text = "扩容",
                selected = mode == EdgeAdjustmentType.Expand,
                onClick = { onModeChange(EdgeAdjustmentType.Expand) },
            )
            CanvasEdgeModeButton(
                modifier = Modifier.weight(1f),
                text = "裁剪",
                selected = mode == EdgeAdjustmentType.Crop,
                onClick = { onModeChange(EdgeAdjustmentType.Crop) },
            )
        }
        // Takes all leftover width, so the stepper and unit sit at the row's end whatever the
        // label length.
        Spacer(Modifier.weight(1f))
        // Steps down by one through the callback and is disabled at 0, so the buttons alone cannot
        // take the count below zero.
        IconButton(onClick = { onCountChange(count - 1) }, enabled = count > 0, modifier = Modifier.size(34.dp)) { DecreaseIcon() }
        // Typed text reaches onCountChange only if toIntOrNull parses it. An empty or non-numeric
        // edit is dropped, and because value is rebuilt from count, the field keeps showing the
        // last accepted number.
        BasicTextField(
            value = count.toString(),
            onValueChange = { it.toIntOrNull()?.let(onCountChange) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            textStyle = LocalTextStyle.current.copy(color = MaterialTheme.colorScheme.onSurface, fontSize = 13.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center),
            modifier = Modifier.width(48.dp).height(36.dp),
            decorationBox = { innerTextField -> CountFieldDecoration(innerTextField) },
        )
        // Disabled once count reaches 500, so stepping up from 499 gives 500 and stops there.
        IconButton(onClick = { onCountChange(count + 1) }, enabled = count < 500, modifier = Modifier.size(34.dp)) { IncreaseIcon() }
        Text(unit, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.58f), fontSize = 11.sp, modifier = Modifier.width(14.dp))
    }
}
