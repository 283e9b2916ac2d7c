package unnamed

import android.content.Context
import android.graphics.Bitmap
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
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the publish form's state holders and draws its full-width submit button when invoked.
 */
class PublishSubmitButton(
    private val context: Context,
    private val scope: CoroutineScope,
    private val isSubmitting: MutableState<Boolean>,
    private val titleState: MutableState<String>,
    private val remarkState: MutableState<String>,
    private val hashtagsState: MutableState<String>,
    private val coverImagePathState: MutableState<String?>,
    private val priceYuanState: MutableState<String>,
    private val quantityState: MutableState<String>,
    private val endDateMillisState: MutableState<Long?>,
    private val selectedCategoryState: MutableState<String>,
    private val conversationLocationState: MutableState<String>,
    private val selectedImageState: MutableState<Bitmap?>,
    private val totalPagesState: MutableState<Int>,
    private val pixelBoardPagesState: MutableState<List<List<Int?>>>,
    private val emptyContentErrorState: MutableState<String?>,
    private val emptyImageErrorState: MutableState<String?>,
    private val publishSuccessState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // Navigation bar padding comes first, so the 16 dp and 12 dp spacing is added inside the
        // inset area rather than overlapping it.
        Box(
            modifier = Modifier
                .navigationBarsPadding()
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // Keyed only on context and scope: the action is rebuilt when either changes, and
            // otherwise keeps the state holders it was first built with.
            val handleSubmit = remember(context, scope) {
                DraftSubmitAction(
                    context = context,
                    scope = scope,
                    titleState = titleState,
                    remarkState = remarkState,
                    hashtagsState = hashtagsState,
                    coverImagePathState = coverImagePathState,
                    priceYuanState = priceYuanState,
                    quantityState = quantityState,
                    endDateMillisState = endDateMillisState,
                    selectedCategoryState = selectedCategoryState,
                    conversationLocationState = conversationLocationState,
                    selectedImageState = selectedImageState,
                    isSubmitting = isSubmitting,
                    totalPagesState = totalPagesState,
                    pixelBoardPagesState = pixelBoardPagesState,
                    emptyContentErrorState = emptyContentErrorState,
                    emptyImageErrorState = emptyImageErrorState,
                    publishSuccessState = publishSuccessState,
                )
            }

            Button(
                onClick = handleSubmit,
                enabled = !isSubmitting.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .testTag("publish_submit_button"),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = brandColor()),
            ) {
                // The label is also driven by isSubmitting, so the enabled state and the label
                // change together.
                HeaderContent(isSubmitting = isSubmitting.value)
            }
        }
    }
}
