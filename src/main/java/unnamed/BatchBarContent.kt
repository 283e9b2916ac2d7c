/*
 * Draws the bottom action bar shown while batch mode is on. The bar has a select-all checkbox with
 * a selected/total counter, a cancel button, and three equal-width action buttons. All state lives
 * in the caller's MutableState holders. This composable reads batchMode, selected and items to
 * decide what to show, then hands those same holders to the click handlers, which write back into
 * them. Nothing is drawn when batchMode is false, so the caller can place it unconditionally.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanbevik.pindou.success.data.BeadInventoryItem

/**
 * 批量操作栏子组件 — 批量模式下浮于底部，提供全选、取消及入库/出库/盘点操作。
 */
@Composable
fun BatchBarContent(
    batchMode: MutableState<Boolean>,
    items: List<BeadInventoryItem>,
    selected: MutableState<Set<String>>,
    actionState: MutableState<String?>
) {
    // With batch mode off the function emits nothing, so the bar disappears as soon as the cancel
    // handler or the caller clears the flag.
    if (batchMode.value) {
        // navigationBarsPadding keeps the bar above the system navigation bar, and the shadow
        // separates it from list content scrolling underneath.
        Surface(modifier = Modifier.fillMaxWidth().navigationBarsPadding(), color = Color.White, shadowElevation = 16.dp) {
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp)) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Counts are compared, not item ids. The isNotEmpty check keeps an empty
                        // list from showing as fully selected: with 0 items and 0 selected the
                        // sizes match, yet the box stays unchecked. The toggle handler is
                        // remembered keyed on items, so a new list gives a new handler instead of
                        // one still holding the old list.
                        Checkbox(checked = selected.value.size == items.size && items.isNotEmpty(),
                            onCheckedChange = remember(items) { SelectAllToggle(items, selected, 1) })
                        // Shows the selected count over the total; for example, 3 of 10 selected
                        // reads as (3/10).
                        Text("全选 (${selected.value.size}/${items.size})", fontSize = 13.sp, fontWeight = FontWeight.Bold, color = Color(0xFF1E293B))
                    }
                    // Remembered without keys, so the handler created on first composition keeps
                    // the batchMode and selected holders passed at that time.
                    TextButton(onClick = remember { BatchModeToggle(batchMode, selected, 1) }) {
                        Text("取消", fontWeight = FontWeight.Bold, color = Color(0xFFAEAEB2))
                    }
                }
                // Top alignment keeps the three buttons level even if their labels differ in
                // height.
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                    // Each action button passes its own integer code, together with the same
                    // actionState holder, to StateSetter. ::invoke turns the remembered object
                    // into the onClick function. All three buttons are disabled while nothing is
                    // selected, and weight(1f) on each gives every button a third of the row's
                    // width.
                    Button(onClick = remember { StateSetter(8, actionState) }::invoke, modifier = Modifier.weight(1f).testTag("batch_inbound_btn"), enabled = selected.value.isNotEmpty(),
                        shape = RoundedCornerShape(12.dp), colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF059669)),
                        contentPadding = PaddingValues(0.dp, 10.dp)) {
                        // Two stacked labels; setting lineHeight equal to fontSize keeps the small
                        // English caption tight under the main label.
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Text("入库", fontSize = 11.sp, fontWeight = FontWeight.ExtraBold, lineHeight = 11.sp)
                            Text("INBOUND", fontSize = 5.sp, fontWeight = FontWeight.Black, letterSpacing = 0.3.sp, lineHeight = 5.sp)
                        }
                    }
                    // Same pattern as the inbound button, with a different code and a red
                    // container.
                    Button(onClick = remember { StateSetter(9, actionState) }::invoke, modifier = Modifier.weight(1f).testTag("batch_outbound_btn"), enabled = selected.value.isNotEmpty(),
                        shape = RoundedCornerShape(12.dp), colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFDC2626)),
                        contentPadding = PaddingValues(0.dp, 10.dp)) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Text("出库", fontSize = 11.sp, fontWeight = FontWeight.ExtraBold, lineHeight = 11.sp)
                            Text("OUTBOUND", fontSize = 5.sp, fontWeight = FontWeight.Black, letterSpacing = 0.3.sp, lineHeight = 5.sp)
                        }
                    }
                    // Same pattern again with an amber container; each button has its own test tag
                    // so UI tests can find it.
                    Button(onClick = remember { StateSetter(10, actionState) }::invoke, modifier = Modifier.weight(1f).testTag("batch_audit_btn"), enabled = selected.value.isNotEmpty(),
                        shape = RoundedCornerShape(12.dp), colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFD97706)),
                        contentPadding = PaddingValues(0.dp, 10.dp)) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Text("盘点", fontSize = 11.sp, fontWeight = FontWeight.ExtraBold, lineHeight = 11.sp)
                            Text("AUDIT", fontSize = 5.sp, fontWeight = FontWeight.Black, letterSpacing = 0.3.sp, lineHeight = 5.sp)
                        }
                    }
                }
            }
        }
    }
}
