/*
 * Submits a membership application with screenshot proof. Each image is copied to a file and
 * uploaded, and the URLs are kept in input order. The application is then created with the chosen
 * app's id, the trimmed remark and those URLs. Success shows a toast and runs the callback.
 * Failure shows the error message or a fallback text.
 */
package unnamed

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.lanbevik.pindou.success.network.PindouRepository
import kotlin.coroutines.cancellation.CancellationException

suspend fun memberApplySubmitCoroutine(
    isSubmitting: MutableState<Boolean>,
    imageUris: List<Uri?>,
    appContext: Context,
    selectedApp: MutableState<ShortVideoApp?>,
    remark: State<String>,
    onSuccess: () -> Unit,
) {
    isSubmitting.value = true
    val result = runCatching {
        val imageUrls = imageUris.mapIndexed { index, uri ->
            val file = copyImageToProofFile(appContext, requireNotNull(uri), index)
            // If the copied file has no extension, it is sent as jpg.
            val extension = file.extension.ifBlank { "jpg" }
            val contentType = appContext.contentResolver.getType(uri) ?: "image/jpeg"
            PindouRepository.uploadToAliyun(
                file = file,
                ext = extension,
                mimeType = contentType,
                dirName = "freeVipApplicationProof",
            ).url
        }
        PindouRepository.createMemberApplication(
            platform = requireNotNull(selectedApp.value).id,
            workLink = remark.value.trim(),
            screenshots = imageUrls,
        )
    }
    result.onSuccess {
        appContext.showToast("申请提交成功")
        onSuccess()
    }.onFailure {
        // Cancellation is rethrown instead of being shown as an error, so the reset below is
        // skipped in that case.
        if (it is CancellationException) throw it
        appContext.showToast(it.message ?: "提交失败，请稍后重试")
    }
    isSubmitting.value = false
}
