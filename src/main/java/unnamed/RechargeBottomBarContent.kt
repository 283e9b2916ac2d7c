/*
 * Draws the recharge bottom bar: a row with the amount payable on the left and a confirm button on
 * the right, with the agreement row beneath. The caller owns all state and passes in the selected
 * package, agreement and processing flags, and the balance state. Confirmation is only reported
 * through onConfirm.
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanbevik.pindou.success.network.BeanPackageData

/**
 * 底栏内容：实付金额与确认按钮。
 */
@Composable
fun RechargeBottomBarContent(
    beanPackage: BeanPackageData?,
    agreed: Boolean,
    processing: Boolean,
    balanceState: State<BeanBalanceUi>,
    onConfirm: () -> Unit
) {
    // navigationBarsPadding comes before the fixed padding, so the 20/12 dp spacing is added on
    // top of the system navigation bar inset.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(horizontal = 20.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween pushes the price column to the start edge and the button to the end edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "实付",
                    color = secondaryTextColor,
                    fontSize = 12.sp
                )
                // Divides price by 100 and keeps two decimals, so a price of 1990 shows "¥19.90";
                // with no package selected it shows "¥--".
                Text(
                    text = "¥${beanPackage?.let { "%.2f".format(it.price / 100.0) } ?: "--"}",
                    fontSize = 22.sp,
                    fontWeight = FontWeight.ExtraBold,
                    color = lightGrayColor
                )
            }

            // The button is clickable only when a package is selected, the agreement is accepted
            // and no request is in flight.
            val enabled = beanPackage != null && agreed && !processing
            // The block is rebuilt only when a key changes. balanceState is keyed as the State
            // object itself, so a new balance value alone does not rebuild it.
            val graphicsBlock = remember(processing, beanPackage, agreed, balanceState) {
                ConfirmButtonGraphicsBlock(processing, beanPackage, agreed, balanceState)
            }
            Button(
                onClick = onConfirm,
                modifier = Modifier
                    .graphicsLayer(graphicsBlock)
                    .testTag("confirm_bean_recharge_button"),
                enabled = enabled,
                shape = RoundedCornerShape(24.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = brandColor
                ),
                contentPadding = PaddingValues(horizontal = 24.dp, vertical = 12.dp)
            ) {
                // The button's content depends only on processing.
                ConfirmButtonRowLambda5(processing)
            }
        }

        // Placed below the price row, start-aligned, inside the padded column.
        BeanRechargeAgreementRow()
    }
}
