/*
 * Two composables for the end of a VIP payment: a prompt when the payment result is still unknown,
 * and a card confirming success. Neither keeps any state. The caller decides whether each one
 * shows and what its buttons do.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.WorkspacePremium
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Asked when a payment's result could not be confirmed: the user either picks again
 * ([cancelText]) or says the payment is done ([primaryText]).
 */
@Composable
fun VipNoticeDialog(
    visible: Boolean,
    cancelText: String,
    primaryText: String,
    onCancel: () -> Unit,
    onPrimary: () -> Unit,
) {
    // When visible is false, nothing is composed at all, so the caller shows or hides the prompt
    // just by flipping this flag.
    if (!visible) return
    // Tapping outside the dialog or pressing back calls onCancel, the same as the cancel button.
    // Only an explicit tap on the primary button reports the payment as done.
    AlertDialog(
        onDismissRequest = onCancel,
        title = { Text("支付提示", fontWeight = FontWeight.Bold) },
        text = { Text("暂未查询到支付结果，请确认是否已完成支付") },
        confirmButton = { TextButton(onClick = onPrimary) { Text(primaryText) } },
        dismissButton = { TextButton(onClick = onCancel) { Text(cancelText) } },
    )
}

/** Shown once the server has the VIP order as paid. */
@Composable
fun VipPaySuccessDialog(onDismiss: () -> Unit) {
    // This is a bare card, not a dialog window. The caller chooses where it sits, and only its
    // button can call onDismiss.
    Card(
        modifier = Modifier.padding(32.dp),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
    ) {
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon has no content description, so accessibility services skip it. The two
            // texts below carry the message.
            Icon(Icons.Default.WorkspacePremium, contentDescription = null, tint = Color(0xFFCC8D22), modifier = Modifier.size(48.dp))
            Text("支付成功", color = Color(0xFF533E16), fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Text("会员权益已生效", color = Color(0xFF777777), fontSize = 14.sp)
            // The button fills the card's width inside the 24 dp padding.
            Button(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) {
                Text("我知道了")
            }
        }
    }
}
