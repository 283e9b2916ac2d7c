package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Fixed button contents. */
object IconContent {
    /** Label of the text button that fills its field from the clipboard (FollowAction mode 3). */
    val textButtonContent: @Composable RowScope.() -> Unit = {
        Text("粘贴")
    }
}
