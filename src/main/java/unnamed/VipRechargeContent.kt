/*
 * Draws the membership recharge section: a full-width activate button above a centred row of three
 * agreement links. Only inputText and buttonScale are read here, to enable and scale the button;
 * the other state holders, with context, scope and productId, pass straight into
 * DraftPurchaseLambda, which becomes the button's click handler. Each link gets its own
 * ContextLambda built from the context and a fixed index. The instance is rendered by calling it
 * like a composable function.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope

/**
 * 会员页充值区域：激活会员按钮 + 协议。
 */
class VipRechargeContent(
    private val context: Context,
    private val scope: CoroutineScope,
    private val productId: String,
    private val inputText: MutableState<String>,
    private val buttonScale: androidx.compose.runtime.State<Number>,
    private val amountState: MutableState<String>,
    private val dialogVisible: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val pendingOrder: MutableState<CreateOrderResult?>,
    private val paymentResult: MutableState<PaymentResult?>,
    private val showDialog: MutableState<Boolean>,
) {
    /**
     * Reading inputText.value and buttonScale.value inside this body subscribes the composition to
     * them, so typing or a scale change redraws the button.
     */
    @Composable
    operator fun invoke() {
        // navigationBarsPadding keeps the button and links above the system navigation bar before
        // the 20 dp and 12 dp inner padding is added.
        Column(
            modifier =
                Modifier
                    .navigationBarsPadding()
                    .fillMaxWidth()
                    .padding(
                        horizontal = 20.dp,
                        vertical = 12.dp,
                    ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Cached while context, scope and productId stay the same; the state holders are not
            // keys, so the remembered lambda keeps whichever holders it captured first until one
            // of those three changes. Caching also gives Button the same onClick instance on each
            // recomposition.
            val onDraft =
                remember(context, scope, productId) {
                    DraftPurchaseLambda(
                        context = context,
                        productId = productId,
                        scope = scope,
                        inputText = inputText,
                        amountState = amountState,
                        errorMessage = errorMessage,
                        pendingOrder = pendingOrder,
                        paymentResult = paymentResult,
                        showDialog = showDialog,
                        dialogVisible = dialogVisible,
                    )
                }
            // Blank input disables the button and pins its scale at 1f; once text is entered the
            // scale follows buttonScale, e.g. a value of 1.05 draws it 5% larger.
            Button(
                onClick = onDraft,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(46.dp)
                        .scale(if (StringUtils.isBlank(inputText.value)) 1f else buttonScale.value.toFloat())
                        .testTag("vip_activate_button"),
                enabled = !StringUtils.isBlank(inputText.value),
                shape = RoundedCornerShape(24.dp),
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = Color(0xFFE5A93B),
                        contentColor = Color.White,
                    ),
            ) {
                // One line with no wrapping; horizontalScroll lets a label wider than the button
                // be scrolled sideways.
                Text(
                    text = "激活会员",
                    maxLines = 1,
                    softWrap = false,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    modifier =
                        Modifier
                            .horizontalScroll(rememberScrollState())
                            .padding(vertical = 6.dp),
                )
            }
            // The link row sits 8 dp under the button, centred horizontally and vertically.
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // 用户协议
                val onUserAgreement = remember(context) { ContextLambda(context, 16) }
                // Each link handler is remembered per context, so clickable keeps one handler
                // across recompositions.
                Text(
                    text = "用户协议",
                    fontSize = 11.sp,
                    color = Color(0xFF805A15),
                    textDecoration = TextDecoration.Underline,
                    modifier = Modifier.clickable(onClick = onUserAgreement),
                )
                // Plain grey separator with no click handler.
                Text("  |  ", fontSize = 11.sp, color = Color.Gray.copy(alpha = 0.7f))
                // 隐私协议
                val onPrivacy = remember(context) { ContextLambda(context, 17) }
                // Same styling as the other links; only the ContextLambda index, 17, differs.
                Text(
                    text = "隐私协议",
                    fontSize = 11.sp,
                    color = Color(0xFF805A15),
                    textDecoration = TextDecoration.Underline,
                    modifier = Modifier.clickable(onClick = onPrivacy),
                )
                Text("  |  ", fontSize = 11.sp, color = Color.Gray.copy(alpha = 0.7f))
                // 会员协议
                val onMember = remember(context) { ContextLambda(context, 18) }
                // The last link uses index 18; all three share size 11 sp, the brown colour and an
                // underline.
                Text(
                    text = "会员协议",
                    fontSize = 11.sp,
                    color = Color(0xFF805A15),
                    textDecoration = TextDecoration.Underline,
                    modifier = Modifier.clickable(onClick = onMember),
                )
            }
        }
    }
}
