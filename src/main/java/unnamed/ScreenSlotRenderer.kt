/*
 * Draws one of several slot bodies (a countdown label, a bean package card, a partner card, a
 * color brand card, a submit button label, a work summary row, a VIP package card or a toggle
 * row), picked by an integer kind. Each branch casts the untyped payload to the type it needs.
 * ScreenSlotRenderer has the shape a composable lambda takes (receiver, Composer, changed flags),
 * and invoke forwards to the private content lambda, so an instance can go wherever such a lambda
 * is accepted. The selected flag changes colors or text in every branch. The payload type must
 * match the kind; kinds 3 and 6 also need a ColumnScope receiver, or the cast throws a
 * ClassCastException.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.lanbevik.pindou.success.network.BeanPackageData
import com.lanbevik.pindou.success.network.PartnerData
import com.lanbevik.pindou.success.network.WorkData

/**
 * kind picks the branch in content, and any value outside 0 to 6 falls to the toggle row. payload
 * is never checked before it is cast, so a payload of the wrong type fails at composition time,
 * not at construction.
 */
class ScreenSlotRenderer(
    val kind: Int,
    val selected: Boolean,
    val payload: Any?,
) : Function3<Any?, Composer, Int, Unit> {

    /**
     * Takes its arguments in a different order from the primary constructor and stores state as
     * the payload, which is the MutableState<Boolean> type the kind 4 branch casts to.
     */
    constructor(selected: Boolean, state: MutableState<Boolean>, kind: Int) : this(kind, selected, state)

    // A composable lambda compiles to a function of (receiver, composer, changed flags); forward the raw call to it.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        (content as Function3<Any?, Composer, Int, Unit>).invoke(scope, composer, changed)
    }

    /**
     * Declared after invoke but set up during construction, so it is ready before any call can
     * reach invoke.
     */
    private val content: @Composable (Any?) -> Unit = { scope ->
        when (kind) {
            0 -> {
                // The countdown value is read through the state object on every recomposition, so
                // the label updates each time the count changes.
                val t = payload as MutableIntState
                val second1 = t.intValue
                // A positive count shows the formatted seconds; zero or a negative value shows the
                // fixed prompt text. The accent color needs both selected and a count of exactly
                // 0, so a negative count is drawn in gray.
                Text(
                    text = if (second1 > 0) PercentFormatter.format(second1, "s") else "获取验证码",
                    color = if (selected && second1 == 0) ThemeColors.accent() else Color.Gray,
                    fontSize = 12.sp,
                )
            }

            1 -> {
                val concertWorkSchedule = payload as (BeanPackageData)
                // The Box lets the optional label at the end of this branch sit over the top
                // corner of the card body. It is drawn after the Column, so it paints on top.
                Box(modifier = Modifier.fillMaxWidth()) {
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 6.dp, vertical = 10.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The package name is clipped to one line with an ellipsis, so long names
                        // do not change the card height.
                        Text(
                            text = concertWorkSchedule.name,
                            color = if (selected) BeanNameSelectedColor else Color(0xFF475569),
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(2.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painterResource(R.drawable.ic_dou_bean),
                                null,
                                modifier = Modifier.size(15.dp)
                            )
                            Text(
                                text = concertWorkSchedule.totalBeans.toString(),
                                color = BeanCountColor,
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Black
                            )
                            Text(
                                text = "豆",
                                color = BeanUnitColor,
                                fontSize = 10.5.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                        // A tinted sub-panel that changes its background with selected and holds
                        // the base and bonus lines.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(
                                    Color(if (selected) 0xFFFFE4EC else 0xFFF8FAFC),
                                    RoundedCornerShape(6.dp)
                                )
                                .padding(
                                    horizontal = 5.dp,
                                    vertical = 4.dp
                                ),
                            verticalArrangement = Arrangement.spacedBy(2.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            BeanPackageLine("基础", concertWorkSchedule.baseBeans.toString())
                            // With bonusBeans of 0 or below, the line shows the fixed placeholder
                            // and a muted color. A bonus of 50 shows "+50" in BeanBonusColor.
                            BeanPackageLine(
                                "赠送",
                                if (concertWorkSchedule.bonusBeans > 0L) "+${concertWorkSchedule.bonusBeans}" else "无",
                                if (concertWorkSchedule.bonusBeans > 0L) BeanBonusColor else Color(
                                    0xFF94A3B8
                                )
                            )
                        }
                        Spacer(modifier = Modifier.height(1.dp))
                        Row(verticalAlignment = Alignment.Bottom) {
                            Text(
                                text = "¥",
                                color = BeanPriceColor,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Spacer(modifier = Modifier.width(1.dp))
                            // price is read as the smallest currency unit and divided by 100 with
                            // two decimals, so 1990 becomes "19.90" and 5 becomes "0.05".
                            // String.format uses the default locale, so the decimal separator
                            // follows the device setting.
                            Text(
                                text = String.format("%.2f", concertWorkSchedule.price / 100.0),
                                color = BeanPriceColor,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.ExtraBold
                            )
                        }
                    }
                    // The corner label is drawn only for a non-blank label, so an empty label
                    // leaves no empty colored tag.
                    if (!StringUtils.isBlank(concertWorkSchedule.label)) {
                        Box(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .background(
                                    BeanLabelColor,
                                    RoundedCornerShape(
                                        topStart = 0.dp,
                                        topEnd = 12.dp,
                                        bottomEnd = 0.dp,
                                        bottomStart = 8.dp
                                    )
                                )
                                .padding(
                                    horizontal = 5.dp,
                                    vertical = 2.dp
                                )
                        ) {
                            Text(
                                text = concertWorkSchedule.label,
                                color = Color.White,
                                fontSize = 8.5.sp,
                                fontWeight = FontWeight.Bold,
                                maxLines = 1
                            )
                        }
                    }
                }
            }

            2 -> {
                val partnerData = payload as (PartnerData)
                Column(
                    modifier = Modifier.fillMaxWidth().padding(9.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(
                        modifier = Modifier.fillMaxWidth().height(72.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // Fit keeps the whole preview visible inside the 72 dp box.
                        // FilterQuality.None scales without smoothing, so small images keep hard
                        // pixel edges.
                        AsyncImage(
                            model = partnerData.previewUrl,
                            contentDescription = partnerData.name,
                            modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(4.dp)),
                            contentScale = ContentScale.Fit,
                            filterQuality = FilterQuality.None
                        )
                    }
                    Spacer(modifier = Modifier.height(7.dp))
                    Text(
                        text = partnerData.name,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier.height(3.dp))
                    // Checked in this order: selected, then isFree, then isUnlocked, and only
                    // after that the bean price text. A selected partner therefore shows the
                    // current-partner text even when it is also free. Any of the first three cases
                    // uses the highlight color, and only the locked case falls back to
                    // onSurfaceVariant.
                    Text(
                        text = if (selected) "当前伙伴" else if (partnerData.isFree) "免费" else if (partnerData.isUnlocked) "已解锁" else "${partnerData.beanPrice} 拼豆解锁",
                        fontSize = 11.sp,
                        color = if (selected || partnerData.isFree || partnerData.isUnlocked) Color(
                            0xFF68A63B
                        ) else MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 1
                    )
                }
            }

            // Casts the lambda receiver to ColumnScope to call the extension, so this kind must be
            // invoked with a ColumnScope receiver.
            3 -> (scope as ColumnScope).drawColorCard()
            4 -> {
                val isSubmitting0 = payload as MutableState<Boolean>
                // While the submitting flag is true, a small white spinner replaces the button
                // text. When it is false, selected picks the text color.
                if (isSubmitting0.value) CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = Color.White,
                    strokeWidth = 2.dp
                )
                else Text(
                    "提交举报安全审核",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    color = if (selected) Color.White else Color.Gray
                )
            }

            5 -> {
                // The only branch whose payload may be null. Every read below uses safe calls and
                // falls back to a default.
                val targetWork = payload as WorkData?
                Row(
                    modifier = Modifier.padding(14.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    Box(
                        modifier = Modifier
                            .size(58.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(ThemeColors.warning().copy(alpha = 0.08f)),
                        contentAlignment = Alignment.Center
                    ) {
                        // The cover image is loaded only when coverUrl is non-null and not blank.
                        // Otherwise the flag icon fills the tinted 58 dp box, so the row keeps its
                        // shape.
                        if (targetWork?.coverUrl != null && !StringUtils.isBlank(targetWork.coverUrl)) AsyncImage(
                            model = targetWork.coverUrl,
                            contentDescription = targetWork.title,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                        else Icon(
                            Icons.Default.Flag,
                            null,
                            tint = ThemeColors.warning()
                        )
                    }
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Here selected shows the loading message in place of the title. Otherwise
                        // a null work or a blank title both give the fixed unknown-work text.
                        Text(
                            text = if (selected) "正在加载作品信息..." else (targetWork?.title ?: "").let { title ->
                                if (StringUtils.isBlank(title)) "未知作品" else title
                            },
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            color = MaterialTheme.colorScheme.onSurface,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        // Shows "-" when the work or its id is null.
                        Text(
                            text = "作品ID: ${targetWork?.id ?: "-"}",
                            fontSize = 12.sp,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                }
            }

            // Same receiver rule as kind 3: the caller must pass a ColumnScope.
            6 -> (scope as ColumnScope).vipReviewDanmaku()
            else -> {
                // Any kind not matched above lands here, so the payload must be a (Boolean) ->
                // Unit callback.
                @Suppress("UNCHECKED_CAST")
                val onToggle = payload as ((Boolean) -> Unit)
                val checked = selected
                // Keyed on both the callback and the current checked value. A new onToggle or a
                // flipped state rebuilds the click lambda, so the row never sends a stale
                // negation.
                val onClick = remember(onToggle, checked) { { onToggle(!checked) } }
                // Clicking the row calls onToggle(!checked), the same value the Switch passes when
                // tapped, so both paths ask for the same new state.
                Row(
                    modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(14.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text("单色高亮", fontSize = 13.sp, fontWeight = FontWeight.Bold)
                        Spacer(modifier = Modifier.height(2.dp))
                        Text(
                            "高亮突出画布中此色号，弱化其他色号",
                            color = Color.Gray,
                            fontSize = 10.sp
                        )
                    }
                    // The Switch does not hold its own state. It shows selected and reports
                    // changes through onToggle, so the caller must update selected for the thumb
                    // to move.
                    Switch(
                        checked = checked,
                        onCheckedChange = onToggle,
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = ThemeColors.accent(),
                            checkedTrackColor = ThemeColors.accent().copy(alpha = 0.35f)
                        )
                    )
                }
            }
        }
    }

    /**
     * Renders the brand card for kind 3 from a BrandColorItem payload: a header with the name and
     * a tag pill, an optional description, a count line, and a row of up to ten swatches.
     */
    @Composable
    private fun ColumnScope.drawColorCard() {
        val brandColorItem = payload as BrandColorItem
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .size(8.dp)
                            .clip(CircleShape)
                            .background(brandColorItem.color)
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    Text(
                        text = brandColorItem.name,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                // The pill uses the accent color when selected and the brand color otherwise, at
                // 12% alpha for the background and full strength for the text, so the two always
                // match in hue.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(6.dp))
                        .background(
                            (if (selected) ThemeColors.accent() else brandColorItem.color).copy(alpha = 0.12f)
                        )
                        .padding(horizontal = 8.dp, vertical = 3.dp)
                ) {
                    // When selected, the fixed in-use text replaces the item's own tag.
                    Text(
                        text = if (selected) "当前使用" else brandColorItem.tag,
                        color = if (selected) ThemeColors.accent() else brandColorItem.color,
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            // The description and the 6 dp gap above it are skipped together when the description
            // is blank, so no stray spacing is left.
            if (!StringUtils.isBlank(brandColorItem.description)) {
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = brandColorItem.description,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                    fontSize = 11.sp,
                    lineHeight = 16.sp,
                    maxLines = 2
                )
            }
            Spacer(modifier = Modifier.height(14.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = "色准前沿 10 个代表颜色预览 (${brandColorItem.code})",
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold
                )
                // The count uses the full size of colors, not the trimmed swatch list below. A
                // brand with 48 colors reports 48 even though at most ten swatches are drawn.
                Text(
                    text = StringFormatter.format(brandColorItem.colors.size, "共", "色 >"),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                    color = ThemeColors.accent()
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The swatch list goes through CollectionUtils.take with a limit of 10.
                val elements = CollectionUtils.take(brandColorItem.colors, 10)
                // Each swatch takes an equal share with fill = false and is capped at 24 dp, with
                // aspectRatio keeping it round. With ten swatches and nine 4 dp gaps (36 dp) in a
                // 300 dp row, each share is (300 − 36) / 10 = 26.4 dp, so the cap wins at 24 dp.
                // In narrower rows the circles shrink.
                for (beadColor in elements) Box(
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .sizeIn(maxWidth = 24.dp, maxHeight = 24.dp)
                        .aspectRatio(1f)
                        .clip(CircleShape)
                        .background(beadColor.toColor())
                        .border(0.5.dp, Color.Gray.copy(alpha = 0.4f), CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // A small half-transparent white dot at the center of each swatch.
                    Box(
                        modifier = Modifier
                            .size(4.dp)
                            .clip(CircleShape)
                            .background(Color.White.copy(alpha = 0.5f))
                    )
                }
            }
        }
    }

    /**
     * Renders the VIP package card for kind 6. There is an optional full-width badge strip, then
     * the title, price, struck-through original price and optional description.
     */
    @Composable
    private fun ColumnScope.vipReviewDanmaku() {
        val vipPackage = payload as VipPackage
        val tag = vipPackage.description
        val badge = vipPackage.badge
        val originalPrice = vipPackage.originalPrice
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The badge strip appears only when badge is non-empty. It checks length, so a badge
            // made only of spaces still draws a strip.
            if (badge.length > 0) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            Brush.horizontalGradient(
                                listOf(
                                    Color(0xFFFF5252),
                                    Color(0xFFFF7C7C)
                                )
                            )
                        )
                        .padding(horizontal = 4.dp, vertical = 3.dp), contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = badge,
                        color = Color.White,
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            // Top padding is 16 dp without a badge and 10 dp with one, which makes up part of the
            // strip's height.
            Column(
                modifier = Modifier.fillMaxWidth()
                    .padding(
                        start = 8.dp,
                        top = if (badge.length == 0) 16.dp else 10.dp,
                        end = 8.dp,
                        bottom = 12.dp
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = vipPackage.title,
                    fontWeight = FontWeight.Bold,
                    fontSize = 13.sp,
                    color = if (selected) Color(0xFFCC8D22) else Color.DarkGray,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(10.dp))
                Row(verticalAlignment = Alignment.Bottom) {
                    Text(
                        text = "¥",
                        fontWeight = FontWeight.Bold,
                        fontSize = 14.sp,
                        color = if (selected) Color(0xFFC04B00) else Color(0xFF1E1E1E)
                    )
                    // The large price and the currency sign share one color rule, so they change
                    // together with selected.
                    Text(
                        text = VipPackageOption.formatPrice(vipPackage.price),
                        fontWeight = FontWeight.Black,
                        fontSize = 26.sp,
                        color = if (selected) Color(0xFFC04B00) else Color(0xFF1E1E1E)
                    )
                }
                // When originalPrice is 0 or below, a placeholder text is still composed but drawn
                // in Color.Transparent with no strike-through. It takes up the same line height as
                // a real original price.
                Text(
                    text = if (originalPrice > 0) "原价 ¥" + VipPackageOption.formatPrice(
                        originalPrice
                    ) else "原价 ¥0",
                    fontSize = 10.sp,
                    color = if (originalPrice > 0) Color.Gray else Color.Transparent,
                    style = MaterialTheme.typography.labelSmall.copy(
                        textDecoration = if (originalPrice > 0) TextDecoration.LineThrough else TextDecoration.None
                    )
                )
                // The description is shown only when it is not blank and differs from badge, so
                // the same text is never printed in both the strip and the body.
                if (!StringUtils.isBlank(tag) && tag != badge) {
                    Spacer(modifier = Modifier.height(10.dp))
                    Text(
                        text = tag,
                        fontSize = 10.sp,
                        color = if (selected) Color(0xFF805A15) else Color.Gray,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        lineHeight = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            }
        }
    }

}
