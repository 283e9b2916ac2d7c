/*
 * Maps an integer fixed at construction to one piece of composable UI. Calling the instance as a
 * function inside a composition runs a when over that integer and emits the matching icon, image,
 * text or row. Indices 0 through 28 each have a branch, and every other value, negative ones
 * included, falls through to a back-arrow icon. Because the index is a constructor val,
 * recomposition reruns the same branch, so an instance always draws the same content.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.lanbevik.pindou.success.R
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Holds no state besides the index. Two instances with the same index render identically, and
 * nothing here changes which branch an instance uses after construction.
 */
internal class ComposableLambdaSwitch(
    private val index: Int
) {
    @Composable
    operator fun invoke() {
        // Several branches are exact copies: 2 and 6, 3 and 8, and 12 and 21. Editing one copy
        // leaves its twin unchanged, so callers that rely on the twin keep the old look.
        when(index) {
            // The 0.35 alpha dims the theme's onSurface color for this 14dp icon. Branch 9 uses
            // 0.45 for the same purpose, so the two icons differ slightly in strength.
            0 -> {
                Icon(
                    imageVector = Icons.Default.Delete,
                    contentDescription = "删除通知",
                    modifier = Modifier.size(14.dp),
                    tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.35f)
                )
            }
            1 -> {
                // softWrap false with maxLines 1 keeps the long hint on one line. It is cut with
                // an ellipsis at the available width instead of growing the caller's height.
                Text(
                    text = "搜索品牌色卡名称/特定色号/特征描述...",
                    fontSize = 12.sp,
                    softWrap = false,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            2 -> {
                // A null contentDescription marks the icon as decorative, so accessibility
                // services skip it. Branches 63, 81, 89 and 135 do the same.
                Icon(
                    imageVector = Icons.Default.Search,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
            }
            3 -> {
                Icon(
                    imageVector = Icons.Default.Clear,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
            }
            4 -> {
                Text(
                    text = "我的 ID"
                )
            }
            5 -> {
                Text(
                    text = "搜索色号/颜色名称/HEX",
                    fontSize = 12.sp
                )
            }
            6 -> {
                Icon(
                    imageVector = Icons.Default.Search,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
            }
            // Emits nothing at all. A caller that reserves space for this slot gets an empty area
            // of zero intrinsic size.
            7 -> { /* no-op */ }
            8 -> {
                Icon(
                    imageVector = Icons.Default.Clear,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
            }
            9 -> {
                Icon(
                    imageVector = Icons.Default.Clear,
                    contentDescription = "清空",
                    modifier = Modifier.size(16.dp),
                    tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f)
                )
            }
            10 -> {
                Text(
                    text = "举报记录反馈",
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            11 -> {
                // Only the resource id and description are passed. Size and tint come from
                // ProjectResourceIcon's own defaults. Branch 16 works the same way.
                ProjectResourceIcon(
                    resId = R.drawable.icon_about_qq_group,
                    contentDescription = "我的 ID"
                )
            }
            12 -> {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = "返回"
                )
            }
            13 -> {
                // ContentScale.Fit scales the drawable to fit inside the fixed 34dp square while
                // keeping its aspect ratio. A non-square drawable therefore leaves blank bands on
                // two sides.
                Image(
                    painter = painterResource(id = R.drawable.toolbar_pindou),
                    contentDescription = "拼豆明细",
                    modifier = Modifier.size(34.dp),
                    contentScale = ContentScale.Fit
                )
            }
            14 -> {
                // The Row lays out a 24dp palette icon, an 8dp spacer and bold 16sp text.
                // CenterVertically lines up the icon's centre with the text's centre.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Default.Palette,
                        contentDescription = null,
                        tint = ThemeColors.primary,
                        modifier = Modifier.size(24.dp)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = "个性化主题配色配置",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            15 -> {
                Text(
                    text = "手机号"
                )
            }
            16 -> {
                ProjectResourceIcon(
                    resId = R.drawable.icon_contact_phone,
                    contentDescription = "手机号"
                )
            }
            17 -> {
                Text(
                    text = "发布拼豆作品",
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            18 -> {
                // 14.sp * 0.75f yields 10.5sp. Color.Unspecified makes Text fall back to the color
                // from its style or the current content color. Branches 19 and 24 use the same
                // pair of values.
                Text(
                    text = "例如：高达战士Akira / 宮崎駿",
                    fontSize = 14.sp * 0.75f,
                    color = Color.Unspecified
                )
            }
            19 -> {
                Text(
                    text = "简述授权、首发群号或原帖、参考链接...",
                    fontSize = 14.sp * 0.75f,
                    color = Color.Unspecified
                )
            }
            20 -> {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "关闭"
                )
            }
            21 -> {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = "返回"
                )
            }
            22 -> {
                Text(
                    text = "作品标题"
                )
            }
            23 -> {
                Text(
                    text = "例如：龙猫拼豆超清立体模型"
                )
            }
            24 -> {
                Text(
                    text = "原作者姓名 / 平台ID",
                    fontSize = 14.sp * 0.75f,
                    color = Color.Unspecified
                )
            }
            25 -> {
                // Only the text is passed on. Branch 26 differs from this one in its string alone.
                LampTextTurn(
                    text = "已收到您的愿望，我们来帮你实现。"
                )
            }
            26 -> {
                LampTextTurn(
                    text = "愿望已实现，接下来想做什么？"
                )
            }
            27 -> {
                // onSurfaceVariant at 0.6 alpha renders this text lighter than body text. Branch
                // 28 uses the same color and 13sp size, so the two stay visually paired.
                Text(
                    text = "请提供具体的侵权信息、违规证据描述等，以便平台快速审核和核对（至少 5 个字）...",
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f),
                    fontSize = 13.sp
                )
            }
            28 -> {
                Text(
                    text = "手机号 / 微信号 / 电子邮箱",
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f),
                    fontSize = 13.sp
                )
            }
            else -> {
                // Any index outside 0..28 lands here. This includes negative values and values
                // added by callers without a matching branch above. The icon is tinted explicitly
                // with onSurface rather than inheriting a content color.
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = "返回",
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }
        }
    }
}
