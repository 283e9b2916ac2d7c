/*
 * Supplies fixed pieces of Compose UI content, such as dialog labels, close icons, text field
 * labels and placeholders, a top app bar and a report header, as one Function2 type that picks
 * what to draw from its id. Each instance is built with one id. When it is invoked with a Composer
 * and change flags, it runs the matching branch of a single when, and any id outside 0 to 28 falls
 * through to a plain close icon. Every branch first checks whether composition may be skipped and,
 * if so, keeps the content it emitted before instead of drawing again. No state is shared between
 * instances.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * id is fixed at construction and exposed as a plain Java field through JvmField; it selects the
 * branch in invoke and never changes, so one instance always draws the same content.
 */
class ComposableSingletonLambda(@JvmField val id: Int) : Function2<Composer, Int, Unit> {
    /**
     * changed carries change flags from the caller; no branch reads parameters, so only its low
     * two bits matter, and only for the skip check.
     */
    override operator fun invoke(composer: Composer, changed: Int) {
        when (id) {
            // When changed and 3 equals 2 and the composer is skipping, skipToGroupEnd keeps the
            // earlier output; for example changed 6 gives 6 and 3 = 2 and may skip, while changed
            // 1 gives 1 and draws the bold text again.
            0 -> if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd() else {
                Text(text = "合并到下层", fontWeight = FontWeight.Bold)
            }

            1 -> if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd() else {
                // The 52 to 256 range appears only in the label text; nothing in this branch
                // limits a value.
                Text(text = "尺寸 (52 - 256)")
            }

            2 -> if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd() else {
                Text(text = "例如 128")
            }

            3 -> if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd() else {
                // 16 dp close icon with the default tint, unlike the grey ones in branches 4 and
                // 5.
                Icon(imageVector = Icons.Default.Close, contentDescription = "关闭", modifier = Modifier.size(16.dp))
            }

            4 -> if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd() else {
                Icon(imageVector = Icons.Default.Close, contentDescription = "关闭", tint = Color.Gray)
            }

            5 -> if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd() else {
                // Draws exactly what branch 4 draws, under its own id.
                Icon(imageVector = Icons.Default.Close, contentDescription = "关闭", tint = Color.Gray)
            }

            6 -> if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd() else {
                // A 1 dp wide spacer with no height, giving only a thin horizontal gap.
                Spacer(modifier = Modifier.width(1.dp))
            }

            7 -> if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd() else {
                // Padding comes before width and height, so the box takes 40 by 20 dp (4 plus 10
                // top and 6 bottom), while background, applied after the size, fills only the
                // inner 40 by 4 dp bar; the 2 dp corner radius is half the bar height, which gives
                // fully rounded ends.
                Box(
                    modifier = Modifier.padding(
                        top = 10.dp,
                        bottom = 6.dp
                    ).width(40.dp).height(4.dp).background(
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = (0.18.toFloat())),
                        shape = RoundedCornerShape(2.dp)
                    )
                )
            }

            8 -> if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd() else {
                // Tint is the theme's onSurface colour at 55 percent alpha, so it tracks the
                // current colour scheme instead of a fixed grey.
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "关闭",
                    modifier = Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55.toFloat())
                )
            }

            9 -> if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd() else {
                // Tint comes from accentColor(), called during composition, so the icon follows
                // whatever that function returns at that time.
                Icon(
                    imageVector = Icons.Default.Add,
                    contentDescription = "Add canvas",
                    modifier = Modifier.size(18.dp),
                    tint = accentColor()
                )
            }

            10 -> if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd() else {
                // Minus and plus icons at the same 17 dp size, drawn by branches 10 and 11, form a
                // matching decrease and increase pair.
                Icon(imageVector = Icons.Default.Remove, contentDescription = "减少", modifier = Modifier.size(17.dp))
            }

            11 -> if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd() else {
                Icon(imageVector = Icons.Default.Add, contentDescription = "增加", modifier = Modifier.size(17.dp))
            }

            12 -> if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd() else {
                Icon(imageVector = Icons.Default.Close, contentDescription = "关闭")
            }

            13 -> if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd() else {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "Close",
                    modifier = Modifier.size(18.dp),
                    tint = Color.Gray
                )
            }

            14 -> if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd() else {
                Icon(imageVector = Icons.Default.Close, contentDescription = "关闭", modifier = Modifier.size(18.dp))
            }

            15 -> if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd() else {
                Text(text = "作品链接")
            }

            16 -> if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd() else {
                Text(text = "粘贴抖音、小红书或快手作品链接")
            }

            17 -> if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd() else {
                // An Image rather than an Icon, so the drawable is drawn with its own colours and
                // no content tint, at 32 dp.
                Image(painter = painterResource(id = R.drawable.ic_close), contentDescription = "关闭", modifier = Modifier.size(32.dp))
            }

            18 -> if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd() else {
                // Back arrow tinted with onSurface, so it follows the active colour scheme.
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = "返回",
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }

            19 -> if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd() else {
                Text(text = "手机号码", fontSize = 14.sp)
            }

            20 -> if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd() else {
                // Placeholder asking for an 11-digit phone number; the length is only stated here,
                // not checked.
                Text(text = "请输入11位手机号码", fontSize = 14.sp)
            }

            21 -> if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd() else {
                // Leading content for the phone field: an icon drawn by ResourceIcon from a
                // numeric resource id, the +86 prefix in bold, and a thin divider; 12 dp start and
                // 8 dp end padding keep it clear of the field edge and of the typed text.
                Row(modifier = Modifier.padding(start = 12.dp, end = 8.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                        ResourceIcon(
                            2131165397,
                            "手机号",
                            Modifier.size(24.dp)
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        // Colour is set explicitly to onBackground instead of being inherited from
                        // the surrounding text style.
                        Text(text = "+86", color = MaterialTheme.colorScheme.onBackground, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                        Spacer(modifier = Modifier.width(8.dp))
                        // A 1 by 16 dp light grey box acts as a vertical divider between the
                        // prefix and the input.
                        Box(modifier = Modifier.size(width = 1.dp, height = 16.dp).background(Color.LightGray))
                }
            }

            22 -> if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd() else {
                Text(text = "验证码", fontSize = 14.sp)
            }

            23 -> if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd() else {
                // Placeholder asking for a 6-digit code, paired with the label in branch 22.
                Text(text = "请输入6位验证码", fontSize = 14.sp)
            }

            24 -> if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd() else {
                ResourceIcon(
                    2131165456,
                    "验证码",
                    Modifier.size(24.dp)
                )
            }

            25 -> if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd() else {
                Icon(imageVector = Icons.Default.Close, contentDescription = "关闭", modifier = Modifier.size(16.dp))
            }

            26 -> if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd() else {
                // Heading text at 18 sp bold.
                Text(
                    text = "拼豆大师工具包",
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            27 -> if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd() else {
                // Both containerColor and scrolledContainerColor are transparent, so the bar shows
                // what lies behind it and does not change colour when content scrolls under it.
                CenterAlignedTopAppBar(
                    /**
                     * 将自定义的topAppBarTitle传递给topAppBarTitle内容槽
                     * 这个槽位负责显示顶部应用栏的标题部分
                     */
                    title = ComposableConstants.topAppBarTilte,
                    /**
                     * 设置顶部应用栏的颜色
                     */
                    colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                        containerColor = Color.Transparent,
                        scrolledContainerColor = Color.Transparent
                    )
                )
            }

            28 -> if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd() else {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                        // contentDescription is null because the text beside it carries the
                        // meaning, so accessibility services read the label only once.
                        Icon(
                            imageVector = Icons.Default.Warning,
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = accentColor()
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        Text(
                            text = "投诉举报作品",
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                }
            }

            else -> if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd() else {
                // Fallback for any id not in 0 to 28, including negatives: an unsized, untinted
                // close icon with an English description.
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "Close"
                )
            }
        }
    }
}
