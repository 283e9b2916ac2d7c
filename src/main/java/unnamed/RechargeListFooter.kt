package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Colours of the bean recharge page (BeanRechargeScreen.kt). */
val RechargeBackground = pageBackgroundColor
val RechargeTitleColor = darkTextColor
val RechargeAccentColor = ThemeColors.primary
val RechargeHintColor = ThemeColors.textSecondary

/** Last item of the bean recharge list: the white card holding the 拼豆说明 notes. */
@Composable
fun RechargeListFooter() {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        content = beanRechargeNotesContent,
    )
}
