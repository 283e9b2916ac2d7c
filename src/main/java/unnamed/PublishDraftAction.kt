package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.lanbevik.pindou.success.data.AppPrivateDirectories
import com.lanbevik.pindou.success.data.DraftEntity

class PublishDraftAction(
    private val context: Context,
    private val draft: DraftEntity,
    private val publishing: MutableState<Boolean>,
    private val title: MutableState<String>,
    private val type: MutableState<String>,
    private val summary: MutableState<String>,
    private val optionalFlag: MutableState<Boolean?>,
    private val contact: MutableState<String>,
    private val anonymousFlag: MutableState<Boolean>,
    private val commentsEnabled: MutableState<Boolean>,
    private val notifyFlag: MutableState<Boolean>,
    private val tags: MutableState<Set<String>>,
    private val success: MutableState<Boolean>
) {

    /**
     * Clears publishing in finally, so it returns to false on success and on failure, and success
     * is set only when publishWork returns without throwing.
     */
    suspend fun publish() {
        publishing.value = true
        try {
            val dir = AppPrivateDirectories.publishWork(context)
            publishWork(
                context = context.applicationContext,
                workDir = dir,
                draft = draft,
                title = title.value.trim(),
                senderPrefs = "",
                type = type.value,
                summary = summary.value.trim(),
                // Original works carry no flag
                visible = if (type.value == "original") {
                    null
                } else {
                    // Non-original types require optionalFlag to be set; a null here throws, which
                    // the catch below reports as a toast.
                    optionalFlag.value!!
                },
                contact = contact.value.trim(),
                anonymous = anonymousFlag.value,
                commentsAllowed = commentsEnabled.value,
                notifyUploader = notifyFlag.value,
                tags = tags.value.joinToString(",")
            )
            success.value = true
        } catch (e: Exception) {
            // Falls back to fixed text when the exception has no message.
            Toast.makeText(context, e.message ?: "publish failed", Toast.LENGTH_LONG).show()
        } finally {
            publishing.value = false
        }
    }
}
