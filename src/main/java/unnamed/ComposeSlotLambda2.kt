/*
 * Picks one of several fixed Compose slot bodies by an integer variant and renders it with one
 * shared click callback. ComposeSlotLambda2 is a three-argument function object: invoke casts the
 * composer and changed-flag arguments and forwards them to the content lambda, which branches on
 * variant each time it is composed. Every branch hands the same onClick to its clickable element,
 * so the caller decides what a tap does. Variants 0 to 9 select specific buttons, cards, a banner,
 * an account row and a close button, and any other value falls back to a text button.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CardGiftcard
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lanbevik.pindou.success.R
import kotlin.jvm.functions.Function3

/**
 * Both onClick and variant are fixed at construction, so showing a different branch needs a new
 * instance. invoke expects a Composer as its second argument and an Int as its third, and any
 * other types (or null for the Int) make the casts throw before anything is drawn.
 */
class ComposeSlotLambda2(
    private val onClick: () -> Unit,
    private val variant: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    // Slot body; the scope argument is not used by any variant.
    private val content: @Composable (Any?) -> Unit = {
        when (variant) {
            // Variants 0, 2 and the fallback differ only in the prebuilt button content passed to
            // TextButton, so the label comes from that content object, not from here.
            0 -> TextButton(onClick = onClick, content = BeanLedgerBackContent.textButtonContent)
            1 -> IconButton(onClick = onClick, content = RechargeNoticeLambdas.iconButtonContent)
            2 -> TextButton(onClick = onClick, content = IconContent.headerButtonContent)
            // Card layout is left entirely to campaignRuleCard, which receives the same onClick.
            3 -> campaignRuleCard(onClick)
            4 -> {
                // spacedBy(16.dp) puts gaps only between the four children (header row,
                // description, plan row, rules button), with none at the top or bottom edges
                // beyond the 18dp padding.
                Column(
                    modifier = Modifier.padding(18.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Primary colour at 12% alpha fills the 42dp circle behind a full-strength
                        // primary icon; the null content description leaves the icon without an
                        // accessibility label.
                        Box(
                            Modifier.size(42.dp)
                                .background(ThemeColors.primary().copy(alpha = 0.12f), CircleShape),
                            contentAlignment = Alignment.Center
                        ) { Icon(Icons.Default.CardGiftcard, null, tint = ThemeColors.primary()) }
                        Spacer(Modifier.width(12.dp))
                        Column {
                            Text("分享拼豆灵感，免费领 Plus", fontSize = 18.sp, fontWeight = FontWeight.ExtraBold)
                            Text(
                                "抖音 / 小红书 / 快手均可参与",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                fontSize = 12.sp
                            )
                        }
                    }
                    Text(
                        "发布与拼豆呗相关的原创内容，达到点赞要求后提交截图，审核通过自动发放会员。",
                        fontSize = 14.sp,
                        lineHeight = 22.sp
                    )
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Each plan tile gets weight(1f), so tiles split the row equally: three
                        // plans in a 300dp row take (300 - 2 × 8) / 3 ≈ 94.7dp each. An empty
                        // membershipPlans leaves the row with no children.
                        membershipPlans.forEach { plan ->
                            Column(
                                Modifier.weight(1f)
                                    .background(
                                        Brush.verticalGradient(
                                            listOf(
                                                BrandColorPalettes.secondaryColor.value.copy(alpha = 0.22f),
                                                ThemeColors.primary().copy(alpha = 0.08f)
                                            )
                                        ),
                                        RoundedCornerShape(14.dp)
                                    )
                                    .padding(horizontal = 4.dp, vertical = 12.dp),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // The day label and the likes label are built by two different
                                // helpers, LabelFormatter and StringFormat, so changing one format
                                // does not change the other.
                                Text(
                                    LabelFormatter.concat(plan.days, "天"),
                                    color = ThemeColors.primary(),
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.ExtraBold
                                )
                                Text(
                                    StringFormat.concat(plan.likes, "赞≥"),
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    fontSize = 11.sp
                                )
                            }
                        }
                    }
                    // align centres only this button in the Column, while the other children keep
                    // the default start alignment.
                    TextButton(
                        onClick = onClick,
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        content = IconContent.ruleButtonContent
                    )
                }
            }

            // Variants 1, 5 and 6 differ only in the icon content each IconButton receives.
            5 -> IconButton(onClick = onClick, content = PartnerCenterLambdas.iconButtonContent)
            6 -> IconButton(onClick = onClick, content = ProfileScreenLambdas.iconButtonContent)
            // fillMaxWidth with aspectRatio(3f) makes the height a third of the width, so 360dp
            // wide gives 120dp tall. Crop scales the image to cover that box and cuts off the
            // overflow, and the whole clipped area reacts to taps.
            7 -> AsyncImage(
                model = R.drawable.banner_plus_pindou,
                contentDescription = "拼豆Plus尊享特权",
                modifier = Modifier.fillMaxWidth()
                    .aspectRatio(3f)
                    .roundedClip(12.dp)
                    .clickable { onClick() },
                contentScale = ContentScale.Crop
            )

            8 -> Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // Any one of three checks is enough: a non-blank phone on the current user, where
                // a null user or phone becomes "" and counts as missing; isSelected being true; or
                // the stored login type equal to that exact string. The result is recomputed on
                // every composition.
                val hasContact = AppMmkvStore.getCurrentUser()?.phone.orEmpty().isNotBlank() ||
                        UserProfileState.isSelected.value ||
                        AppMmkvStore.loginType.value == "手机号"
                Text("账号相关", color = ThemeColors.primary(), fontSize = 14.sp, fontWeight = FontWeight.Bold)
                // Both the status text and its colour follow hasContact, with onSurfaceVariant
                // when true and the theme's error colour when false.
                profileInfoRow(
                    R.drawable.ic_account_security,
                    "账号安全与绑定",
                    if (hasContact) "已完善" else "待完善",
                    if (hasContact) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.error,
                    "去设置",
                    onClick
                )
            }

            // Shadow, background and border all use CircleShape, so the drawn circle, its outline
            // and the shadow line up. clickable comes last, so the tap target is the full 42dp
            // box.
            9 -> Box(
                Modifier.size(42.dp)
                    .shadow(12.dp, CircleShape, ambientColor = Color(0x1AB91243), spotColor = Color(0x1AB91243))
                    .background(Color.White.copy(alpha = 0.94f), CircleShape)
                    .border(1.dp, Color(0x33B91243), CircleShape)
                    .clickable(onClick = onClick),
                contentAlignment = Alignment.Center
            ) {
                // The close mark is a text glyph centred in the circle, not an icon resource.
                Text("×", color = Color(0xFF8E5466), fontSize = 27.sp, textAlign = TextAlign.Center)
            }

            else -> TextButton(onClick = onClick, content = WishPoolScreenLambdas.textButtonContent)
        }
    }

    // The compiled composable lambda takes (scope, composer, changed flags).
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        (content as Function3<Any?, Composer, Int, Unit>).invoke(p1, p2 as Composer, p3 as Int)
    }

}
