package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.RemoveCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Fixed icon and label content of the bead inventory screen's buttons and fields. None of them
 * reads state, so one instance of each serves every call.
 */
object IconLambdas {
    /** Back arrow of the top bar, tinted like the title. */
    @JvmField
    val backIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = Color(0xFF1E293B))
    }

    /** Label of the batch dialog's dismiss button. */
    @JvmField
    val buttonContent: @Composable RowScope.() -> Unit = {
        Text("取消")
    }

    /** Label of the batch dialog's quantity field. */
    @JvmField
    val numberFieldLabel: @Composable () -> Unit = {
        Text("数量 (粒)")
    }

    /** Label of the batch dialog's note field. */
    @JvmField
    val textFieldLabel: @Composable () -> Unit = {
        Text("批量变动备注 (可选)")
    }

    /** Quick outbound button of an inventory row. Its grey tint tells it apart from the green add. */
    @JvmField
    val decreaseIcon: @Composable () -> Unit = {
        Icon(Icons.Default.RemoveCircle, contentDescription = "快速出库", tint = Color(0xFF64748B))
    }

    /** Quick inbound button of an inventory row. */
    @JvmField
    val increaseIcon: @Composable () -> Unit = {
        Icon(Icons.Default.AddCircle, contentDescription = "快速入库", tint = Color(0xFF059669))
    }
}
