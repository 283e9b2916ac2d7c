/*
 * Draws one fixed piece of UI chosen by the index set at construction: 29 numbered branches (0 to
 * 28) emit a spacer, text labels, icon-and-label pairs, an arrow icon or a scaled bundled image,
 * and every other index shows the current user's avatar. invoke never reads its three arguments
 * and always returns Unit, so the only output is the UI it emits into the calling composition.
 * Branches that emit several siblings leave their placement to whatever layout the caller invokes
 * them in.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CenterFocusStrong
import androidx.compose.material.icons.filled.Gesture
import androidx.compose.material.icons.outlined.Crop
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lanbevik.pindou.success.R
import kotlin.Unit

/**
 * Shared composable content slots (button labels, icons, images), selected by [index].
 */
class IndexedComposableLambda(val index: Int) {
    /**
     * Because index is a constructor val, an instance always takes the same branch. Only the
     * avatar branch also depends on outside state.
     */
    @Composable
    operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Any index outside 0..28, negatives included, takes the else avatar branch instead of
        // failing.
        when (index) {
            0 -> {
                // Emits only a 100 dp tall spacer with no width, so it adds vertical space in a
                // column and nothing visible.
                Spacer(Modifier.height(100.dp))
                return Unit
            }
            1 -> {
                // Branches 1 and 2 take their text colour from ThemeColors.buttonTextColor(),
                // while most labels below use a fixed colour or the Text default.
                Text("确认", color = ThemeColors.buttonTextColor(), fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                return Unit
            }
            2 -> {
                Text("重置", color = ThemeColors.buttonTextColor(), fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                return Unit
            }
            3 -> {
                // Emits three siblings (icon, 8 dp gap, label) with both icon and text fixed to
                // white whatever the theme.
                Icon(Icons.Outlined.Crop, contentDescription = null, tint = Color.White)
                Spacer(modifier = Modifier.width(8.dp))
                Text("确认", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                return Unit
            }
            4 -> {
                Text("转图纸", fontSize = 14.sp, fontWeight = FontWeight.Bold)
                return Unit
            }
            5 -> {
                Text("保存到相册", fontSize = 14.sp, fontWeight = FontWeight.Medium)
                return Unit
            }
            6 -> {
                Text("免费领取", fontSize = 14.sp, fontWeight = FontWeight.Medium)
                return Unit
            }
            7 -> {
                Icon(Icons.Filled.Gesture, contentDescription = null, modifier = Modifier.size(18.dp))
                // The font size comes from SpacingHelper.spacedFontSize with these arguments
                // rather than a fixed sp value, unlike most labels here.
                Text("套索", fontSize = SpacingHelper.spacedFontSize(6f, Modifier, 13))
                return Unit
            }
            8 -> {
                // Several indices (8, 21, 24, 25) show the same text with different styling, so
                // editing one of them leaves the others unchanged.
                Text("取消", fontSize = 13.sp)
                return Unit
            }
            9 -> {
                Text("完成", color = Color.White, fontSize = 13.sp)
                return Unit
            }
            10 -> {
                // requiredSize forces 20 dp even when the parent's constraints are smaller or
                // larger, unlike size.
                SmallArrowIcon(Direction.RIGHT, "打开画布扩容与裁剪", Modifier.requiredSize(20.dp))
                return Unit
            }
            11 -> {
                Text("清空全部", fontSize = 12.sp, fontWeight = FontWeight.Bold)
                return Unit
            }
            12 -> {
                Text("完成")
                return Unit
            }
            13 -> {
                Text("反选", fontSize = 10.sp)
                return Unit
            }
            14 -> {
                Text("合并微量杂色", color = Color.White, fontSize = 11.sp)
                return Unit
            }
            15 -> {
                Text("我知道了")
                return Unit
            }
            16 -> {
                // This is the only icon here with a contentDescription, so accessibility services
                // announce it as well as the label beside it.
                Icon(
                    Icons.Filled.CenterFocusStrong,
                    contentDescription = "关注模式",
                    modifier = Modifier.size(15.dp)
                )
                Text("关注模式", fontSize = SpacingHelper.spacedFontSize(4f, Modifier, 12))
                return Unit
            }
            17 -> {
                Text("归并相似", fontSize = 10.sp)
                return Unit
            }
            18 -> {
                Text("色号替换", fontSize = 10.sp)
                return Unit
            }
            19 -> {
                Text("一键抹除", color = Color.White, fontSize = 10.sp)
                return Unit
            }
            20 -> {
                Text("重命名")
                return Unit
            }
            21 -> {
                Text("取消")
                return Unit
            }
            22 -> {
                Text("镜像", fontSize = 10.sp)
                return Unit
            }
            23 -> {
                Text("导入", fontSize = 12.sp)
                return Unit
            }
            24 -> {
                Text("取消")
                return Unit
            }
            25 -> {
                Text("取消", fontSize = 14.sp, fontWeight = FontWeight.Medium)
                return Unit
            }
            26 -> {
                Text("下一步", fontSize = 14.sp, fontWeight = FontWeight.Bold)
                return Unit
            }
            27 -> {
                Text("擦除", color = Color.White, fontSize = 10.sp)
                return Unit
            }
            28 -> {
                // graphicsLayer scales at draw time without changing the measured size, so in a
                // 100 dp box the image is drawn about 142 dp wide, 21 dp past each edge, unless
                // the parent clips.
                Image(
                    painter = painterResource(R.drawable.specialef7),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .graphicsLayer(scaleX = 1.42f, scaleY = 1.42f),
                    contentScale = ContentScale.Crop
                )
                return Unit
            }
            else -> {
                // Read on every composition of this branch, so a changed avatar URL shows up when
                // this content recomposes.
                val avatarRaw = UserProfileState.currentAvatarUrl()
                // Fall back to the bundled avatar when no URL is set
                val avatar: Any = if (StringUtils.isBlank(avatarRaw)) R.drawable.icon_avatar else avatarRaw
                // Coil accepts either the resource id or the URL string as model. The bundled
                // avatar shows while loading, on error and for a null model. A 1.12 scale draws a
                // 50 dp box at 56 dp.
                AsyncImage(
                    model = avatar,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .graphicsLayer(scaleX = 1.12f, scaleY = 1.12f),
                    placeholder = painterResource(R.drawable.icon_avatar),
                    error = painterResource(R.drawable.icon_avatar),
                    fallback = painterResource(R.drawable.icon_avatar),
                    contentScale = ContentScale.Crop
                )
                return Unit
            }
        }
    }
}
