/*
 * Maps a fixed integer index to one small piece of Compose UI (an icon, a title or label text, a
 * spacer, or a dark overlay holding an action bar) so a plain function object can be passed where
 * a composable slot is expected. The index is stored at construction and read inside the content
 * lambda each time it composes, picking one branch of the when block. invoke hands the caller's
 * Composer and change flags straight to that lambda, so a dispatcher must only be invoked from
 * inside an active composition. Indices outside 0 to 28 emit nothing.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.automirrored.filled.ArrowBack as AutoMirroredArrowBack
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Save
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * index never changes after construction, so an instance always renders the same branch, and two
 * instances with equal index render identical content.
 */
class ComposableLambdaDispatcher2(val index: Int) : (Composer, Int) -> Unit {
    // A composable lambda compiles to a (Composer, Int) function, so it is run here with the caller's composer.
    private val content: @Composable () -> Unit = {
        when (index) {
            // Icons.Default.ArrowBack is the non-mirrored arrow, so it keeps pointing left in
            // right-to-left layouts, unlike the AutoMirrored arrows in branches 2 and 7.
            0 -> { androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Default.ArrowBack, "返回", tint = darkTextColor) }
            // The painter is loaded from a drawable resource during composition, and size forces
            // 28 dp square whatever the image's intrinsic size.
            1 -> { Image(painterResource(R.drawable.ic_pindou_bg), "拼豆明细", modifier = Modifier.size(28.dp)) }
            2 -> { androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.AutoMirrored.Filled.AutoMirroredArrowBack, "返回", tint = mutedColor) }
            3 -> { androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Default.Refresh, "重置", tint = mutedColor) }
            // The tint is taken from the current theme's onSurface at 45% alpha, so it follows a
            // theme change on the next recomposition.
            4 -> { androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Default.Clear, "清空", modifier = Modifier.size(16.dp), tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f)) }
            5 -> { androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Default.ArrowBack, "返回") }
            6 -> { Text(text = "Q版记录", fontSize = 18.sp, fontWeight = FontWeight.Bold) }
            7 -> { androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.AutoMirrored.Filled.AutoMirroredArrowBack, "返回") }
            // Same icon as branch 9 but drawn at 16 dp with 80% gray and a different content
            // description.
            8 -> { androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Default.MoreVert, "更多功能", modifier = Modifier.size(16.dp), tint = Color.Gray.copy(alpha = 0.8f)) }
            9 -> { androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Default.MoreVert, "更多操作", tint = Color.Gray) }
            10 -> { Text(text = "重命名草稿", fontSize = 16.sp, fontWeight = FontWeight.Bold) }
            11 -> { Text("图纸新名称") }
            12 -> { androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Default.Close, "关闭", tint = Color.Gray) }
            13 -> { androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Default.Palette, "色卡库", tint = ThemeColors.iconTint()) }
            14 -> { androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Default.Save, "保存到相册", tint = ThemeColors.iconTint()) }
            15 -> { androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Default.Close, "关闭", tint = Color.Gray) }
            16 -> { Text(text = "图片裁剪", fontSize = 17.sp, fontWeight = FontWeight.Bold) }
            17 -> { androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Default.ArrowBack, "返回") }
            // The Box spans the full width behind a 45% black scrim with 24 dp vertical padding
            // and centers the bar; each remember keeps its own ActionDispatcher instance across
            // recompositions at this position, so the two arguments are distinct objects.
            18 -> { Box(modifier = Modifier.fillMaxWidth().background(Color.Black.copy(alpha = 0.45f)).padding(vertical = 24.dp), contentAlignment = Alignment.Center) { ImageActionBar(null, false, remember { ActionDispatcher(6) }, remember { ActionDispatcher(6) }, 2131165436) } }
            19 -> { androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Default.Close, "关闭并退出编辑", tint = MaterialTheme.colorScheme.onSurfaceVariant) }
            // Emits only 1 dp of horizontal space and no visible content.
            20 -> { Spacer(Modifier.width(1.dp)) }
            21 -> { androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Default.Close, "关闭") }
            22 -> { androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Default.Close, "关闭面板", modifier = Modifier.size(18.dp), tint = Color.Gray) }
            23 -> { Text(text = "画布拼豆材质色分析表", fontSize = 16.sp, fontWeight = FontWeight.Bold) }
            // 10 sp is the smallest text size among these branches.
            24 -> { Text(text = "微量阈值", fontSize = 10.sp) }
            25 -> { Text("重命名图层") }
            26 -> { Text("图层名称") }
            27 -> { androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Default.Close, "关闭面板", modifier = Modifier.size(18.dp), tint = Color.Gray) }
            // The last indexed branch; any other index, negative ones included, falls to the empty
            // else and renders nothing instead of throwing.
            28 -> { androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Default.Close, "关闭", modifier = Modifier.size(16.dp)) }
            else -> {}
        }
    }

    /**
     * The unchecked cast relies on the composable lambda being a (Composer, Int) function at
     * runtime; if that does not hold, the call fails with a ClassCastException. The changed bits
     * pass through untouched, so skipping during recomposition is decided from the caller's flags.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
