package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Pieces of the creator profile top bar (ComposableContent branch 0). The State<Boolean> they
// read is true once the profile header has scrolled out of view.

/** The bar's title: the creator's name and id. */
val creatorProfileHeaderContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    Column {
        Text("设计师用户", fontSize = 16.sp, fontWeight = FontWeight.ExtraBold)
        Text("ID: 228845", style = MaterialTheme.typography.labelSmall, color = Color.Gray)
    }
}

/** The bar's navigation icon: the back arrow. */
@Composable
fun ScreenLambda2(onNavigationClick: () -> Unit, state: State<Boolean>) {
    IconButton(onClick = onNavigationClick) { ToolbarIconLambda(state, 1)() }
}

/**
 * The bar's actions: a follow button, shown once the header has scrolled away, and the more icon,
 * which reports the profile link as copied.
 */
@Composable
fun RowScope.CreatorProfileContent(context: Context, state: State<Boolean>, followState: MutableState<Boolean>) {
    AnimatedVisibility(visible = state.value) {
        Button(onClick = remember(context) { FollowAction(context, followState, 0) } as () -> Unit) {
            Text(if (StateFlags.isFollowing(followState)) "已关注" else "关注", fontSize = 11.sp, fontWeight = FontWeight.Bold)
        }
    }
    IconButton(onClick = { Toast.makeText(context, "分享主页链接已复制到剪贴板哦！", Toast.LENGTH_SHORT).show() }) {
        ToolbarIconLambda(state, 2)()
    }
}
