package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** Singleton content lambdas of the task center's top bar (TaskCenterUi.kt). */
object TaskCenterSingletons {
    /** The back button's arrow, as DpBackTopBar draws it. */
    val iconButtonContent: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
    }
}
