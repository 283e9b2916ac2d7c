/*
 * Serves two roles, chosen by which invoke is called. The three-argument form forwards a column
 * range to AmbiguousColumnResolver.b together with the values, action and index fields. The
 * composable form draws a dialog from text, index and onClose: a title row with a close button, a
 * divider, a scrollable body and a full-width button. Each form unwraps only the fields it needs
 * with !!, so a caller must set values and action for the first and text and onClose for the
 * second, or a NullPointerException is thrown.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.room.AmbiguousColumnResolver

class WishRulesDialogContent(
    private val index: Int,
    private val values: Array<String>? = null,
    private val action: ArrayList<*>? = null,
    private val text: String? = null,
    private val onClose: (() -> Unit)? = null
) {
    // Column-resolution callback that hands each matched range on to Room.
    operator fun invoke(startIndex: Int, endIndex: Int, columns: List<*>): Any {
        return AmbiguousColumnResolver.b(values!!, action!!, index, startIndex, endIndex, columns)
    }

    @Composable
    operator fun invoke() {
        // Both are unwrapped before any layout is emitted, so a missing text or callback fails at
        // once rather than partway through the dialog.
        val rulesText = text!!
        val close = onClose!!
        Column(modifier = Modifier.padding(20.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // An index below 1 is shown as 1, so an index of 0 or -3 puts 1 in the title; the
                // number goes to StringFormat.concat ahead of the fixed title text.
                Text(text = StringFormat.concat(if (index < 1) 1 else index, "\u8bb8\u613f\u6c60\u89c4\u5219 V"), modifier = Modifier.weight(1f), fontSize = 18.sp, fontWeight = FontWeight.Bold)
                IconButton(onClick = close, content = ButtonKt2.closeIcon)
            }
            HorizontalDivider(color = Color(0xFFEAE4E7))
            Spacer(modifier = Modifier.height(14.dp))
            // Text that StringUtils.isBlank reports as blank is replaced by a fixed built-in
            // paragraph; the body is capped at 430 dp tall and scrolls beyond that.
            Text(text = if (StringUtils.isBlank(rulesText)) "\u613f\u671b\u5185\u5bb9\u5e94\u771f\u5b9e\u3001\u6e05\u6670\u3001\u5408\u6cd5\uff0c\u4e0d\u5f97\u5305\u542b\u8fdd\u6cd5\u8fdd\u89c4\u3001\u4fb5\u6743\u3001\u653b\u51fb\u3001\u5e7f\u544a\u6216\u5176\u4ed6\u4e0d\u9002\u5b9c\u5185\u5bb9\u3002\u652f\u6301\u6570\u91cf\u8d8a\u591a\uff0c\u88ab\u5b9e\u73b0\u7684\u53ef\u80fd\u6027\u8d8a\u5927\uff0c\u4f46\u4e0d\u4ee3\u8868\u627f\u8bfa\u4e00\u5b9a\u5b9e\u73b0\u3002\u5e73\u53f0\u6709\u6743\u5ba1\u6838\u3001\u4e0b\u67b6\u6216\u5220\u9664\u8fdd\u89c4\u613f\u671b\u3002\u7f6e\u9876\u4ec5\u63d0\u5347\u66dd\u5149\uff0c\u4e0d\u4fdd\u8bc1\u83b7\u5f97\u652f\u6301\u6216\u88ab\u5b9e\u73b0\u3002" else rulesText, modifier = Modifier.heightIn(max = 430.dp).verticalScroll(rememberScrollState()), color = Color(0xFF3A3336), fontSize = 14.sp, lineHeight = 23.sp)
            Spacer(modifier = Modifier.height(18.dp))
            // This button and the icon button call the same onClose, so the caller can't tell
            // which one was pressed.
            Button(onClick = close, modifier = Modifier.fillMaxWidth(), colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.buttonContainer()), content = ButtonKt2.confirmLabel)
        }
    }
}
