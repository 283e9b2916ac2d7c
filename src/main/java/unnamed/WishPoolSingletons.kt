package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** Singleton content lambdas of the wish pool screen (WishPoolScreenKt.kt). */
object WishPoolSingletons {
    /** The publish button's plus, as the wish pool's FloatingActionButton draws it. */
    val fabContent: @Composable () -> Unit = {
        Icon(imageVector = Icons.Filled.Add, contentDescription = null)
    }
}
