/*
 * Renders the selection parts of a membership purchase screen as Compose content: a single-choice
 * list of payment method strings, a row of package cards and a payment section with a fixed image.
 * Each composable is stateless. It receives the list, the current selection and a callback, and
 * only reports taps through that callback. The caller must store the new choice and recompose to
 * move the highlight. The package and payment section composables are extensions of LazyItemScope,
 * so they are meant to be called inside lazy list items.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import com.lanbevik.pindou.success.R

/**
 * 单选列表：每行一个选项，选中项高亮并显示勾选图标
 */
@Composable
fun ColumnScope.PaymentMethodContent(
    availablePaymentMethods: List<String>,
    selectedPaymentMethod: String,
    onMethodSelected: (String) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Selection is matched by string equality, so if the list holds the same string twice,
        // both rows highlight together.
        availablePaymentMethods.forEach { method ->
            val isSelected = selectedPaymentMethod == method

            // Tapping the row and tapping the radio button both call onMethodSelected with the
            // same value.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = { onMethodSelected(method) })
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Weight 1 lets the radio button and label fill the leftover width, so the
                // trailing check icon keeps its place at the end.
                Row(Modifier.weight(1.0f), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                    RadioButton(
                        selected = isSelected,
                        onClick = { onMethodSelected(method) },
                        colors = RadioButtonDefaults.colors(selectedColor = ThemeColors.primary())
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(text = method, color = if (isSelected) ThemeColors.primary() else MaterialTheme.colorScheme.onSurface, fontSize = 13.sp, fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal)
                }
                // The icon is drawn only on the selected row and has no content description, so
                // the radio button carries the selected state.
                if (isSelected) Icon(imageVector = Icons.Default.CheckCircle, contentDescription = null, tint = ThemeColors.primary(), modifier = Modifier.size(20.dp))
            }
        }
    }
}

/**
 * 选择会员套餐内容
 */
@Composable
fun LazyItemScope.VipPackageContent(
    vipPackages: List<VipPackage>,
    selectedVipPackage: VipPackage,
    onPackageSelected: (VipPackage) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Packages match by id and not by instance, so a copy of the selected package with the
        // same id still counts as selected. An empty list renders an empty row.
        vipPackages.forEach { pkg ->
            val isSelected = selectedVipPackage.id == pkg.id
            val borderColor = if (isSelected) Color(0xFFCC8D22) else Color.Gray.copy(alpha = 0.2f)
            val backgroundColor = if (isSelected) Color(0xFFFFF9EE) else Color.White

            // Each card gets weight 1, so all packages share the row width equally however many
            // there are.
            Card(
                modifier = Modifier
                    .weight(1.0f)
                    .clickable(onClick = { onPackageSelected(pkg) })
                    .testTag("vip_package_${pkg.id}"),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = backgroundColor),
                border = BorderStroke(if (isSelected) 2.dp else 0.8.dp, borderColor),
                content = ScreenSlotRenderer(6, isSelected, pkg)
            )
        }
    }
}

/**
 * 支付方式选择及会员权益说明
 */
@Composable
fun LazyItemScope.VipPaymentSectionContent(
    paymentMethods: List<String>,
    selectedPaymentMethod: String,
    onPaymentMethodSelected: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text("选择支付方式", color = Color(0xFF533E16), fontSize = 14.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(bottom = 10.dp))
        // The placeholder text appears only when the list is empty.
        if (paymentMethods.isEmpty()) {
            Text("暂无可用支付方式", modifier = Modifier.padding(vertical = 8.dp), color = Color.Gray, fontSize = 13.sp)
        } else {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
                // Only the keys "wechat" and "alipay" produce options, always in this order,
                // whatever order the list uses. Any other strings are ignored, so a non-empty list
                // holding neither key shows an empty row and no placeholder.
                if (paymentMethods.contains("wechat")) PaymentMethodOption(selectedPaymentMethod == "wechat", R.drawable.pay_wx, "微信支付", Color(0xFF07C160), Modifier.weight(1.0f).testTag("payment_method_wechat"), { onPaymentMethodSelected("wechat") })
                if (paymentMethods.contains("alipay")) PaymentMethodOption(selectedPaymentMethod == "alipay", R.drawable.pay_al, "支付宝", Color(0xFF108EE9), Modifier.weight(1.0f).testTag("payment_method_alipay"), { onPaymentMethodSelected("alipay") })
            }
        }
        Spacer(modifier = Modifier.height(14.dp))
        // The image is shown whether or not any payment method is available.
        Image(painterResource(R.drawable.vip_explanation), "会员权益说明", Modifier.fillMaxWidth().padding(12.dp), contentScale = ContentScale.FillWidth)
    }
}
