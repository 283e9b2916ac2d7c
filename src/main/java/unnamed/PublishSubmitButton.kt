/*
 * Draws the full-width submit button at the bottom of the publish form, padded above the
 * navigation bar. A click runs a DraftSubmitAction that is built once from every form state
 * holder. The button reads only isSubmitting itself: it disables the button while true and passes
 * the flag to the label. The title, author, proof, license, tag, draft, VIP dialog and success
 * holders are all handed to the action without being read here.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.lanbevik.pindou.success.data.DraftEntity
import kotlinx.coroutines.CoroutineScope

/**
 * Each field is a MutableState shared with the surrounding form, so writes made through these
 * holders elsewhere are what the submit action sees.
 */
class PublishSubmitButton(
    private val context: Context,
    private val scope: CoroutineScope,
    private val isSubmitting: MutableState<Boolean>,
    private val vipDialogState: MutableState<Boolean>,
    private val draftState: MutableState<DraftEntity?>,
    private val titleState: MutableState<String>,
    private val titleErrorState: MutableState<Boolean>,
    private val sourceTypeState: MutableState<String>,
    private val originalAuthorState: MutableState<String>,
    private val originalAuthorErrorState: MutableState<Boolean>,
    private val authorizedState: MutableState<Boolean?>,
    private val proofState: MutableState<String>,
    private val proofErrorState: MutableState<Boolean>,
    private val allowRemixState: MutableState<Boolean>,
    private val allowCommercialState: MutableState<Boolean>,
    private val allowRelaxState: MutableState<Boolean>,
    private val tagsState: MutableState<Set<String>>,
    private val publishSuccessState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .navigationBarsPadding()
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // Remembered with only context and scope as keys, so a recomposition with new holder
            // instances but the same context and scope keeps the action built from the old
            // holders.
            val handleSubmit = remember(context, scope) {
                // Arguments follow DraftSubmitAction's parameter order, not this class's:
                // isSubmitting comes after proofErrorState. Any reordering must match the action's
                // constructor.
                DraftSubmitAction(
                    context,
                    scope,
                    vipDialogState,
                    draftState,
                    titleState,
                    titleErrorState,
                    sourceTypeState,
                    originalAuthorState,
                    originalAuthorErrorState,
                    authorizedState,
                    proofState,
                    proofErrorState,
                    isSubmitting,
                    allowRemixState,
                    allowCommercialState,
                    allowRelaxState,
                    tagsState,
                    publishSuccessState,
                )
            }

            // The click calls the remembered action with no arguments. Input values reach it only
            // through the shared state holders.
            Button(
                onClick = { handleSubmit.invoke() },
                enabled = !isSubmitting.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .testTag("publish_submit_button"),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.brandColor()),
            ) {
                // The label receives the same isSubmitting value that controls enabled, so the
                // text and the disabled state change together.
                PublishSubmitLabel(isSubmitting = isSubmitting.value)
            }
        }
    }
}
