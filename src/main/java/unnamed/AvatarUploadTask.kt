/*
 * Uploads a new avatar and saves it to the user profile, as a suspend block that takes a
 * CoroutineScope. It raises the loading flag, compresses the image on the IO dispatcher, uploads
 * the result, then sends a profile update that joins the new image URL with the current nickname,
 * gender and birthday. On success it refreshes the shared profile state and the nickname field and
 * shows a toast. On any other failure it shows a toast with the error.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.network.UpdateUserProfileRequest
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AvatarUploadTask(
    private val loadingState: MutableState<Boolean>,
    private val filePath: String,
    private val context: Context,
    private val nicknameState: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Lets an instance be passed anywhere a suspend block taking a CoroutineScope is expected; it
     * just calls run.
     */
    override suspend fun invoke(scope: CoroutineScope) = run(scope)

    suspend fun run(scope: CoroutineScope) {
        // The loading flag is cleared at the end in every case but cancellation, because
        // runCatching turns any failure into a result.
        loadingState.value = true
        // runCatching captures every throwable, so the onFailure rethrow below is what lets
        // CancellationException escape instead of being shown as an upload error.
        val result = runCatching {
            val file = File(filePath)
            val applicationContext = context.applicationContext
            // Compression does file work, so it runs on the IO dispatcher rather than on the
            // caller's context.
            val compressed = withContext(Dispatchers.IO) {
                compressImageForUpload(
                    file,
                    applicationContext,
                    UploadImageCompressOptions(
                        512,
                        86,
                        30,
                        "avatar",
                        34
                    )
                )
            }
            // The upload is given the compressed file's own extension and MIME type, which can
            // differ from the source file's; the returned url becomes the avatar.
            val data = PindouRepository.uploadToAliyun(
                compressed.file,
                compressed.extension,
                compressed.mimeType,
                "avatar"
            )
            // Fall back to the stored nickname when the field is left blank
            val s = nicknameState.value.trim().toString().let {
                it.ifEmpty { UserProfileState.nickname.value }
            }
            AppMmkvStore.updateProfile(
                UpdateUserProfileRequest(
                    s,
                    data.url,
                    UserProfileState.genderText.value.let {
                        // Gender text equal to the first fixed string maps to 1, equal to the
                        // second maps to 2, and anything else, including empty, maps to 0.
                        if (it == "\u7537") 1
                        else if (it == "\u5973") 2
                        else 0
                    },
                    normalizeDate(UserProfileState.birthday.value)
                )
            )
        }.onFailure { if (it is CancellationException) throw it }
        result.onSuccess { userData ->
            UserProfileState.updateFromUserData(userData)
            // Copies the nickname from the returned profile back into the edit field, so a blank
            // field now shows the fallback that was sent.
            nicknameState.value = UserProfileState.nickname.value
            val toast = Toast.makeText(
                context,
                "\u5934\u50cf\u5df2\u540c\u6b65",
                0
            )
            toast.show()
        }
        // The message is a fixed prefix plus the exception's message, or a fixed fallback text
        // when that message is null.
        result.exceptionOrNull()?.let { e ->
            val toast = "\u5934\u50cf\u540c\u6b65\u5931\u8d25\uff1a".plus(
                e.message ?: "\u8bf7\u7a0d\u540e\u91cd\u8bd5"
            )
            Toast.makeText(context, toast, 0).show()
        }
        loadingState.value = false
    }
}
