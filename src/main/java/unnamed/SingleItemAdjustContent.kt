package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanbevik.pindou.success.data.BeadInventoryItem

/**
 * Body of the single-item stock dialog. [mode] 0 (增减变动) changes the stock by the signed amount
 * in [amount] through [onAdjust]; mode 1 (精确盘点) sets the counted stock in [finalCount] through
 * [onSet]. Both pass (amount, action type, note). An amount that does not parse counts as 0, a
 * count that does not parse keeps the item's current count.
 */
@Composable
fun SingleItemAdjustContent(
    swatchColor: Color,
    item: BeadInventoryItem,
    codeColor: Color,
    codeFontSize: TextUnit,
    mode: MutableIntState,
    amount: MutableState<String>,
    finalCount: MutableState<String>,
    note: MutableState<String>,
    onDismiss: () -> Unit,
    onAdjust: (Int, String, String) -> Unit,
    onSet: (Int, String, String) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The bead colour with its code, then name, brand and current stock.
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier.size(44.dp).background(swatchColor, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = item.code,
                    color = codeColor,
                    fontSize = codeFontSize,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = codeFontSize,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = defaultTextStyle
                )
            }
            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(item.name, color = Color(0xFF1E293B), fontSize = 16.sp, fontWeight = FontWeight.Bold)
                Text("${item.brand} · 当前库存 ${item.count} 粒", color = Color(0xFF64748B), fontSize = 12.sp)
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            FilterChip(
                selected = mode.intValue == 0,
                onClick = { mode.intValue = 0 },
                label = { Text("增减变动", fontSize = 12.sp, fontWeight = FontWeight.Bold) }
            )
            FilterChip(
                selected = mode.intValue == 1,
                onClick = { mode.intValue = 1 },
                label = { Text("精确盘点", fontSize = 12.sp, fontWeight = FontWeight.Bold) }
            )
        }
        if (mode.intValue == 0) {
            OutlinedTextField(
                value = amount.value,
                onValueChange = { amount.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("变动数量") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true
            )
        } else {
            OutlinedTextField(
                value = finalCount.value,
                onValueChange = { finalCount.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("最新库存数量") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true
            )
        }
        OutlinedTextField(
            value = note.value,
            onValueChange = { note.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("变动备注 (可选)") },
            singleLine = true
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            OutlinedButton(
                onClick = onDismiss,
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(12.dp)
            ) {
                Text("取消", fontSize = 14.sp, fontWeight = FontWeight.Medium)
            }
            Button(
                onClick = {
                    if (mode.intValue == 0) {
                        // The sign of the amount decides the direction, so "-30" takes 30 out.
                        val delta = amount.value.trim().toIntOrNull() ?: 0
                        onAdjust(delta, if (delta >= 0) "手工入库" else "手工出库", note.value)
                    } else {
                        val target = finalCount.value.trim().toIntOrNull() ?: item.count
                        onSet(target, "盘点修正", note.value)
                    }
                },
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(12.dp)
            ) {
                Text("保存更新", fontSize = 14.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}
