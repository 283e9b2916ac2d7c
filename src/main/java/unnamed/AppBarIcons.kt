package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * Fixed button contents shared by several screens. The option labels are those of the colour
 * options card (ComposableContent branch 1), as IndexedComposableLambda slots 17 to 19 draw them.
 */
object AppBarIcons {
    /** Merges the colour into similar ones. */
    @Composable
    fun FirstOptionLabel() {
        Text("归并相似", fontSize = 10.sp)
    }

    /** Replaces the colour with the current one. */
    @Composable
    fun ThirdOptionLabel() {
        Text("色号替换", fontSize = 10.sp)
    }

    /** Erases the colour; drawn on a red button. */
    @Composable
    fun FourthOptionLabel() {
        Text("一键抹除", color = Color.White, fontSize = 10.sp)
    }
}
