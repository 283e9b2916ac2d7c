/*
 * Builds one of three Compose layouts from four click callbacks and a mode number that are fixed
 * when the object is constructed. invoke picks the layout from mode: 0 shows the consent body, 1
 * shows a card around the quick-action row, and any other value shows the row alone. Every layout
 * uses the same four callbacks. In the consent body they are agree, decline and the two document
 * links, and in the row they drive its four items in order.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanbevik.pindou.success.R

/**
 * The callbacks are kept as fields so the no-argument composables below can use them without
 * parameters, and mode is read only in invoke.
 */
class AgreementComposables(
    private val onAgreeClick: () -> Unit,
    private val onDeclineClick: () -> Unit,
    private val onUserAgreementClick: () -> Unit,
    private val onPrivacyPolicyClick: () -> Unit,
    private val mode: Int,
) {

    /**
     * Takes the callbacks as parameters. Agree and decline go to the two bottom buttons, and the
     * other two go to the clickable document titles.
     */
    @Composable
    private fun AgreementContent(
        onAgreeClick: () -> Unit,
        onDeclineClick: () -> Unit,
        onUserAgreementClick: () -> Unit,
        onPrivacyPolicyClick: () -> Unit
    ) {
        // The outer column centres the icon, title and buttons, while the scrollable column inside
        // fills the width so its text stays start-aligned.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 22.dp, vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon is decorative, so its contentDescription is null and it gets no spoken
            // description.
            Icon(
                imageVector = Icons.Default.Lock,
                contentDescription = null,
                modifier = Modifier.size(34.dp),
                tint = ThemeColors.primary()
            )
            Spacer(Modifier.height(14.dp))
            Text(
                "用户协议及隐私政策",
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(12.dp))
            // 处理长文本：使用 heightIn 限制最大高度，并添加 verticalScroll
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 280.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                // Both notices and both links scroll together inside the 280 dp cap, so the
                // buttons below stay on screen however long the text grows.
                Text(
                    text = "亲爱的用户,欢迎使用拼豆呗。为保障您的合法权益以及提供更优秀的用户体验，请认真阅读我们的《用户协议》和《隐私政策》。",
                    color = Color.Gray,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Start,
                    lineHeight = 21.sp
                )
                Spacer(Modifier.height(10.dp))
                // This second notice lists the device identifiers the bundled analytics library
                // may read, and its smaller font and line height set it apart as secondary text.
                Text(
                    text = "为保障产品稳定运行与体验优化，本应用接入友盟SDK（友盟组件化基础库）：用于统计使用与设备数据、收集分析崩溃问题、评估用户留存与活跃情况，并辅助识别异常作弊行为。为实现设备唯一标识，友盟可能获取IMEI、IMSI、SUPI、SUCI、MAC地址、ANDROID_ID、OAID、GAID、ICCID等信息。",
                    color = Color.Gray,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Start,
                    lineHeight = 20.sp
                )
                Spacer(Modifier.height(8.dp))
                // clickable comes before padding, so the 2 dp vertical padding lies inside the
                // touch area and makes it larger.
                Text(
                    "《用户协议》",
                    color = ThemeColors.primary(),
                    fontWeight = FontWeight.Bold,
                    fontSize = 14.sp,
                    modifier = Modifier
                        .clickable(onClick = onUserAgreementClick)
                        .padding(vertical = 2.dp)
                )
                Text(
                    "《隐私政策》",
                    color = ThemeColors.primary(),
                    fontWeight = FontWeight.Bold,
                    fontSize = 14.sp,
                    modifier = Modifier
                        .clickable(onClick = onPrivacyPolicyClick)
                        .padding(vertical = 2.dp)
                )
            }
            Spacer(Modifier.height(16.dp))
            // A full-width 48 dp button calls the agree callback, and its container uses the same
            // ThemeColors.primary() value as the icon and links.
            Button(
                onClick = onAgreeClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.primary())
            ) {
                Text(
                    text = "同意并继续使用",
                    color = Color.White,
                    fontWeight = FontWeight.Medium
                )
            }
            Spacer(Modifier.height(8.dp))
            // Decline is a gray, low-emphasis text button placed below the agree button.
            TextButton(
                onClick = onDeclineClick,
                colors = ButtonDefaults.textButtonColors(contentColor = Color.Gray)
            ) {
                Text(text = "不同意并退出应用")
            }
        }
    }


    /**
     * Passes the constructor callbacks to the overload above, which Kotlin picks because it is
     * called with four arguments.
     */
    @Composable
    private fun AgreementContent() {
        AgreementContent(onAgreeClick, onDeclineClick, onUserAgreementClick, onPrivacyPolicyClick)
    }

    /**
     * Used for mode 1, this wraps the quick-action row in a flat, rounded card with a 1 dp border
     * drawn from dividerTint at 58% opacity.
     */
    @Composable
    private fun ProfileCardContent() {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(24.dp),
            colors = CardDefaults.cardColors(containerColor = paletteAmber),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
            border = BorderStroke(1.dp, dividerTint.copy(alpha = 0.58f))
        ) {
            QuickActionsContent()
        }
    }

    /**
     * Lays out four evenly spaced items that call onAgreeClick, onDeclineClick,
     * onUserAgreementClick and onPrivacyPolicyClick in that order, so reordering the items changes
     * which callback each one fires.
     */
    @Composable
    private fun QuickActionsContent() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            QuickActionItem(R.drawable.location, "我的点赞") { onAgreeClick() }
            QuickActionItem(R.drawable.team, "导出记录") { onDeclineClick() }
            QuickActionItem(R.drawable.price, "Q版记录") { onUserAgreementClick() }
            QuickActionItem(R.drawable.rent, "浏览记录") { onPrivacyPolicyClick() }
        }
    }

    /**
     * Chooses the layout from mode each time it composes, for example 0 gives the consent body, 1
     * gives the card, and 2 or -1 give the bare row.
     */
    @Composable
    operator fun invoke(scope: Any) {
        when (mode){
            0 -> {
                AgreementContent()
            }
            1 -> {
                ProfileCardContent()
            }
            else -> {
                QuickActionsContent()
            }
        }
    }

}
