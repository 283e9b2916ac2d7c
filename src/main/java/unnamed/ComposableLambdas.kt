/*
 * Renders one fixed piece of Compose UI per integer index, so a single class can stand in for many
 * small content lambdas. `invoke` is the only entry point: it forwards the scope, composer and
 * change flags to the private `content` lambda, which switches on `index`. Each branch emits a
 * label, an icon-and-text pair, a loading indicator, an empty-state view, an image or a spacer.
 * Only index 8 reads `scope`, and it must be a `PaddingValues`. Since `index` is fixed at
 * construction, an instance draws the same content on every call.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanbevik.pindou.success.R

/**
 * Implements `Function3`, so an instance can be passed wherever a content lambda taking a scope, a
 * `Composer` and change flags is expected. `index` is a read-only constructor property, so the
 * branch chosen never changes for an instance.
 */
class ComposableLambdas(val index: Int) : Function3<Any?, Composer, Int, Unit> {
    /**
     * `changed` is passed on untouched, so the caller's change flags decide whether `content` can
     * be skipped on recomposition.
     */
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        // A composable lambda is compiled to a ComposableLambda, called with the scope, the composer and the change flags
        @Suppress("UNCHECKED_CAST")
        (content as ComposableLambda).invoke(scope, composer, changed)
    }

    /**
     * Runs during construction, after `index` is assigned by the primary constructor. This means
     * `index` and `content` are both set before any call to `invoke` can read `content`.
     */
    private val content: @Composable (Any?) -> Unit = { scope ->
        when (index) {
            // Fills the parent and centres its column: a 36dp primary-tinted image icon, an 8dp
            // gap, then a 13sp caption.
            0 -> {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        imageVector = Icons.Default.Image,
                        contentDescription = "添加封面",
                        modifier = Modifier.size(36.dp),
                        tint = ThemeColors.primary
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = "添加封面 (从我的作品选择)",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
            // A bare 11sp bold label with no colour set, so it takes the colour from the
            // surrounding content colour.
            1 -> {
                Text(
                    text = "更换",
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            // A heading row and a body paragraph inside 12dp padding. The icon and the heading
            // share the same explicit colour, while the body uses the theme's `onSurfaceVariant`.
            2 -> {
                Column(modifier = Modifier.padding(12.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            imageVector = Icons.Default.Shield,
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = Color(0xFF4CAF50)
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        Text(
                            text = "原创作品认证声明",
                            color = Color(0xFF4CAF50),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = "系统已为您绑定当前发布账号的实名登记。原创作者将自动获得拼豆社区的原创版权优先展示特权，禁止他人随意剽窃或无端侵权。",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 11.sp
                    )
                }
            }
            3 -> {
                Text("打开愿望图纸", fontSize = 15.sp, fontWeight = FontWeight.Bold)
            }
            4 -> {
                Text("再许一个愿望", fontSize = 14.sp, fontWeight = FontWeight.Bold)
            }
            5 -> {
                Text("搜索", color = Color.White, fontSize = 12.5.sp, fontWeight = FontWeight.Bold)
            }
            // Delegates to `EmptyStateView` with full width and a fixed 360dp height. The area
            // therefore keeps that height whatever the view draws inside it.
            6 -> {
                EmptyStateView(
                    title = "未找到匹配的模板",
                    subtitle = "换个关键词再搜一搜吧~",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(360.dp)
                )
            }
            7 -> {
                Text("查看作品", color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold, maxLines = 1)
            }
            // The only branch that reads `scope`. The caller must pass `PaddingValues`, or the
            // cast throws `ClassCastException`. The padding is applied inside `fillMaxSize`, so
            // the spinner centres in the space left after the insets.
            8 -> {
                Box(
                    modifier = Modifier.fillMaxSize().padding(scope as PaddingValues),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = ThemeColors.primary)
                }
            }
            // Label only; size and colour come from the caller's surroundings.
            9 -> {
                Text("取消", fontWeight = FontWeight.Bold)
            }
            // The icon, spacer and text are emitted with no container of their own. Their
            // placement depends on the layout scope the caller invokes this in: a row-style scope
            // lays them side by side, while a box would stack them.
            10 -> {
                Icon(
                    Icons.Default.Check,
                    null,
                    modifier = Modifier.size(17.dp)
                )
                Spacer(modifier = Modifier.width(6.dp))
                Text("确认", fontWeight = FontWeight.Bold)
            }
            // The same pattern as 10, but in the opposite order: text first, then the icon after a
            // 4dp gap.
            11 -> {
                Text("开始实操", fontSize = 14.sp, fontWeight = FontWeight.Bold)
                Spacer(modifier = Modifier.width(4.dp))
                Icon(Icons.Default.PlayArrow, null, modifier = Modifier.size(18.dp))
            }
            // Unlike 8, this ignores `scope`. It fills only the width, with 24dp padding, so its
            // height is the spinner plus 48dp of vertical padding.
            12 -> {
                Box(modifier = Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = ThemeColors.primary)
                }
            }
            13 -> {
                Text(
                    text = "今天的任务都完成啦，明天再来看看。",
                    color = ThemeColors.secondaryText,
                    fontSize = 13.sp,
                    modifier = Modifier.fillMaxWidth().padding(24.dp)
                )
            }
            // `maxLines = 1` keeps the label to a single line in narrow slots.
            14 -> {
                Text(
                    text = "已完成",
                    color = Color(0xFF94A3B8),
                    fontSize = 12.sp,
                    maxLines = 1
                )
            }
            15 -> {
                Text(
                    text = "⭐ 拼豆造物主大师们的真实反馈",
                    color = Color(0xFF533E16),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 18.dp)
                )
            }
            16 -> {
                Text("立即支付", fontSize = 14.sp, fontWeight = FontWeight.Bold)
            }
            17 -> {
                Text("我的愿望", color = ThemeColors.primary, fontSize = 13.sp)
            }
            // Loads a drawable from the app's resources. `ContentScale.Crop` fills the 142dp-high,
            // full-width box, trimming whatever overflows. The 22dp rounded clip is applied last,
            // so it cuts the cropped image.
            18 -> {
                Image(
                    painter = painterResource(id = R.drawable.ic_artwork_sample),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxWidth().height(142.dp).clip(RoundedCornerShape(22.dp))
                )
            }
            19 -> {
                Text(
                    text = "已经到底啦",
                    color = ThemeColors.hintText,
                    fontSize = 11.sp,
                    modifier = Modifier.fillMaxWidth().padding(18.dp)
                )
            }
            // Shows the same text as 23, but under a separate index.
            20 -> {
                Text("去开通")
            }
            21 -> {
                Text("暂不置顶")
            }
            22 -> {
                Icon(Icons.Default.PushPin, null, modifier = Modifier.size(16.dp))
                Text("置顶", fontSize = 12.sp)
            }
            23 -> {
                Text("去开通")
            }
            24 -> {
                Text("暂不开通")
            }
            // Identical to 22 except for the pin icon size, 15dp here against 16dp there.
            25 -> {
                Icon(Icons.Default.PushPin, null, modifier = Modifier.size(15.dp))
                Text("置顶", fontSize = 12.sp)
            }
            // The navigation-bar inset is applied as padding outside the 8dp height, so the
            // spacer's height is the inset plus 8dp. For example, a 24dp inset gives a 32dp
            // spacer, and no inset gives just 8dp.
            26 -> {
                Spacer(Modifier.navigationBarsPadding().height(8.dp))
            }
            27 -> {
                Text(
                    text = "说明",
                    color = ThemeColors.primary,
                    fontSize = 14.sp
                )
            }
            // The highest explicit case. Any other value falls to `else`, including 29 and above
            // and any negative index.
            28 -> {
                Text("我知道了")
            }
            else -> {
                Text("投进许愿池", fontSize = 17.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}
