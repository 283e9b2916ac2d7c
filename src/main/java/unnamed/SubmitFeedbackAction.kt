/*
 * Copies and uploads each selected image, then submits the feedback with the resulting URLs and
 * trimmed text. The submitting flag is reset to false on both outcomes. Success stores the
 * feedback number and clears the form, and failure shows a toast.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.widget.Toast
import kotlin.coroutines.cancellation.CancellationException

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.lanbevik.pindou.success.network.PindouRepository

/** Uploads the selected images, submits the feedback and updates the form state with the result. */
suspend fun submitFeedbackAction(
    images: SnapshotStateList<Uri>,
    context: Context,
    feedbackType: MutableState<String>,
    content: MutableState<String>,
    contact: MutableState<String>,
    submitting: MutableState<Boolean>,
    feedbackNo: MutableState<String?>,
    showSuccess: MutableState<Boolean>,
) {
    runCatching {
        // Uploads run one at a time in list order, so the URL order matches the images. Any
        // failure skips the remaining uploads and the submission.
        val imageUrls = images.mapIndexed { index, uri ->
            val file = copyFeedbackImage(context, uri, index)
            val extension = file.extension.ifBlank { "jpg" }
            val mimeType = context.contentResolver.getType(uri) ?: "image/jpeg"
            PindouRepository.uploadToAliyun(file, extension, mimeType, "feedbackImage").url
        }
        PindouRepository.submitFeedback(
            classifyFeedbackType(feedbackType.value),
            content.value.trim(),
            imageUrls,
            contact.value.trim()
        )
    }.onSuccess { data ->
        submitting.value = false
        feedbackNo.value = data.feedbackNo
        showSuccess.value = true
        // Only feedbackType keeps its value; content, contact and images are reset.
        content.value = ""
        contact.value = ""
        images.clear()
    }.onFailure { e ->
        if (e is CancellationException) throw e
        submitting.value = false
        Toast.makeText(context, e.message ?: "反馈提交失败", Toast.LENGTH_SHORT).show()
    }
}
