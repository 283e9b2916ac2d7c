/*
 * Renders a full-width report submit button inside a padded box and wires its click to a
 * ReportClickAction built from the constructor's values and state holders. Calling the instance
 * inside a composition draws the button. Its enabled state and label are recomputed from
 * isSubmitting and isSubmitted on each recomposition, so callers update the button by changing
 * those states.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

class ReportSubmitButtonContent(
    private val enabled: Boolean,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val contentColor: Long,
    private val context: android.content.Context,
    private val onSubmit: () -> Unit,
    private val isSubmitting: androidx.compose.runtime.MutableState<Boolean>,
    private val isSubmitted: androidx.compose.runtime.MutableState<Boolean>,
    private val reason: androidx.compose.runtime.MutableState<String?>,
    private val details: androidx.compose.runtime.MutableState<String>,
    private val attachments: androidx.compose.runtime.MutableState<List<String>>
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Clicks are blocked while a submission is in progress or after one has finished, even
            // when enabled is true; for example, enabled=true, isSubmitting=false and
            // isSubmitted=true give a disabled button.
            val isEnabled = enabled && !isSubmitting.value && !isSubmitted.value
            Button(
                onClick = remember(enabled, scope, contentColor, context, onSubmit) { ReportClickAction(enabled, scope, isSubmitting, contentColor, reason, details, attachments, context, onSubmit) },
                enabled = isEnabled,
                modifier = Modifier.fillMaxWidth().height(48.dp).testTag("report_submit_btn"),
                shape = RoundedCornerShape(24.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AccentColor,
                    disabledContainerColor = Color.Gray.copy(alpha = 0.15f)
                )
            ) {
                // The label shows the in-progress text while isSubmitting is true, whatever the
                // value of isSubmitted.
                Text(
                    text = if (isSubmitting.value) "提交中…" else "提交举报"
                )
            }
        }
    }
}
