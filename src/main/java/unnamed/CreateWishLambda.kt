/*
 * Submits a wish built from Compose state and merges it into the shared EditorState cache. It sets
 * loading, uploads the image if one is chosen, then creates the wish. Both calls share one
 * runCatching, so a failed upload also skips creation. On success it rewrites the cache and calls
 * onSuccess; on failure it shows a toast.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.network.WishConfigData
import com.lanbevik.pindou.success.network.WishData
import com.lanbevik.pindou.success.network.WorkAuthorData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import java.io.File

class CreateWishLambda(
    private val loading: MutableState<Boolean>,
    private val imagePath: MutableState<String>,
    private val content: MutableState<String>,
    private val anonymous: MutableState<Boolean>,
    private val wishConfig: MutableState<WishConfigData>,
    private val context: Context,
    private val onSuccess: (WishData) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loading.value = true

        val result = runCatching {
            // A blank path means no upload, and the wish is created with an empty imageUrl.
            val imageUrl = if (imagePath.value.isBlank()) {
                ""
            } else {
                val file = File(imagePath.value)
                // A file with no extension is sent as jpg with MIME type image/jpg.
                val extension = file.extension.ifBlank { "jpg" }
                PindouRepository.uploadToAliyun(
                    file = file,
                    ext = extension,
                    mimeType = "image/$extension",
                    dirName = "wishingWell",
                ).url
            }

            PindouRepository.createWish(
                content = content.value.trim(),
                imageUrl = imageUrl,
                isPinned = anonymous.value,
                ruleAccepted = true,
                ruleVersion = wishConfig.value.ruleVersion,
            )
        }

        result.onSuccess { wish ->
            val currentUser = AppMmkvStore.getCurrentUser()
            // Keeps the server's author if present, else builds one from the stored user; author
            // stays null when no user is stored.
            val wishWithAuthor = wish.copy(
                author = wish.author ?: currentUser?.let { WorkAuthorData(it.id, it.nickname, it.avatarUrl ?: "") },
            )
            // Checked before the list is replaced, so it reflects the old cache.
            val alreadyExists = EditorState.cachedWishes.any { it.id == wishWithAuthor.id }
            // The new wish goes first and any older copy with its id is dropped; sortWishes then
            // sets the final order.
            EditorState.cachedWishes = EditorState.sortWishes(
                (listOf(wishWithAuthor) + EditorState.cachedWishes
                    .filter { it.id != wishWithAuthor.id }
                    .map {
                        // A newly pinned wish unpins the same user's other wishes
                        if (wishWithAuthor.isPinned && it.userId == wishWithAuthor.userId) {
                            it.copy(isPinned = false, pinnedAt = null)
                        } else {
                            it
                        }
                    }),
            )
            // Total grows only for a new id and never falls below the list size, e.g. total 10, 12
            // cached, new id: max(11, 13) = 13.
            EditorState.cachedTotal = maxOf(EditorState.cachedTotal + if (alreadyExists) 0 else 1, EditorState.cachedWishes.size.toLong())
            EditorState.cacheLoaded = true
            EditorState.refreshVersion.intValue++
            GlobalSettings.enabled = false
            Toast.makeText(context, "愿望已送入许愿池", Toast.LENGTH_SHORT).show()
            // Receives the server's wish, not the copy with the filled-in author.
            onSuccess(wish)
        }
        result.onFailure { error ->
            if (error is CancellationException) throw error
            Toast.makeText(context, error.message ?: "提交失败，请稍后重试", Toast.LENGTH_SHORT).show()
        }
        loading.value = false
    }
}
