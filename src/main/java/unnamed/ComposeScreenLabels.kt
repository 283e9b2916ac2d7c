package unnamed

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Fixed button and icon contents of the screens in ComposeScreenLambda2.

/** The export preview's save button (IndexedComposableLambda slot 5). */
@Composable
fun ExportSaveLabel() {
    Text("保存到相册", fontSize = 14.sp, fontWeight = FontWeight.Medium)
}

/** The close icon of the platform sheet (ComposableSingletonLambda id 14). */
@Composable
fun SheetCloseIcon() {
    Icon(imageVector = Icons.Default.Close, contentDescription = "关闭", modifier = Modifier.size(18.dp))
}

/** The follow button of a user row: whether the user is already followed. */
@Composable
fun FollowButtonLabel(item: ProfileUserItem) {
    Text(if (item.isFollowing) "已关注" else "关注", fontSize = 11.sp, fontWeight = FontWeight.Bold)
}

/** The button that closes the publish success card. */
@Composable
fun PublishDoneLabel() {
    Text("完成")
}
