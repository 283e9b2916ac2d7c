package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

/**
 * The app's confirm dialog: a title, a message and a cancel and a confirm button, drawn by
 * [CommonConfirmDialogContent]. Nothing is shown while [visible] is false. Cancel, and a tap
 * outside or back, run [onCancel] and then [onDismiss]; confirm runs [onConfirm], then [onDismiss]
 * unless [dismissOnConfirm] is false. [confirmColor] null keeps the theme's primary colour.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ConfirmDialog(
    visible: Boolean,
    title: String,
    message: String,
    confirmText: String = "确定",
    cancelText: String = "取消",
    confirmColor: Color? = null,
    onConfirm: () -> Unit,
    onCancel: () -> Unit = {},
    onDismiss: () -> Unit = {},
    dismissOnConfirm: Boolean = true,
) {
    if (!visible) return
    Dialog(
        onDismissRequest = {
            onCancel()
            onDismiss()
        }
    ) {
        Card(
            shape = RoundedCornerShape(24.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
            content = CommonConfirmDialogContent(
                title,
                message,
                onCancel,
                onDismiss,
                onConfirm,
                dismissOnConfirm,
                confirmColor,
                cancelText,
                confirmText
            ) as @Composable ColumnScope.() -> Unit
        )
    }
}
