/*
 * Publishes a draft by reading the current values of a set of Compose state holders and passing
 * them to publishWork, together with a work directory from AppPrivateDirectories. The publishing
 * flag is set for the whole call. success is set only when publishWork returns normally, and any
 * other failure is shown as a toast.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.lanbevik.pindou.success.data.AppPrivateDirectories
import com.lanbevik.pindou.success.data.DraftEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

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
) : suspend (CoroutineScope) -> Unit {

    /**
     * Lets an instance be passed directly as a coroutine body, for example to scope.launch; the
     * scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) = publish()

    suspend fun publish() {
        publishing.value = true
        try {
            val dir = AppPrivateDirectories.publishWork(context)
            publishWork(
                workDir = dir,
                draft = draft,
                title = title.value.trim(),
                description = "",
                sourceType = type.value,
                originalAuthor = summary.value.trim(),
                // Original works carry no flag
                isAuthorized = if (type.value == "original") {
                    null
                } else {
                    // For any other type the flag must be non-null; a null here throws before
                    // publishWork runs, and the catch below shows that as a toast.
                    optionalFlag.value!!
                },
                authProof = contact.value.trim(),
                allowRemix = anonymousFlag.value,
                allowCommercial = commentsEnabled.value,
                allowRelax = notifyFlag.value,
                tags = tags.value.joinToString(",")
            )
            success.value = true
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops normally instead of showing an error
            // toast; the finally block still clears the publishing flag.
            if (e is CancellationException) throw e
            Toast.makeText(context, e.message ?: "publish failed", Toast.LENGTH_LONG).show()
        } finally {
            publishing.value = false
        }
    }
}
