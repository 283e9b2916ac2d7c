/*
 * Runs as a suspend block that acts on one draft through the AppDao: variant 0 inserts a duplicate
 * and any other variant deletes by id. Both branches wait for the database call, then show a short
 * toast and set resultState to null.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.lanbevik.pindou.success.data.AppDao
import com.lanbevik.pindou.success.data.DraftEntity
import kotlinx.coroutines.CoroutineScope

/**
 * Variant 0 stores a copy of [draft], any other variant deletes it.
 * Both show a toast afterwards and clear [resultState].
 */
class DraftActionCoroutine(
    val dao: AppDao,
    val draft: DraftEntity,
    val context: Context,
    val resultState: MutableState<Any?>,
    val variant: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> {
                // The copy passes 0 as its id and false as its flag instead of taking them from
                // draft. Its title gets a suffix, while size, layers, recent colors and image path
                // carry over.
                val newDraft = DraftEntity(
                    0,
                    draft.title + " - 副本",
                    draft.width,
                    draft.height,
                    draft.serializedLayers,
                    false,
                    draft.recentColorCodes,
                    importedImagePath = draft.importedImagePath
                )
                dao.insertDraft(newDraft)
                Toast.makeText(
                    context,
                    "已成功克隆该草稿并生成全新副本",
                    Toast.LENGTH_SHORT
                ).show()
                resultState.value = null
            }
            else -> {
                val targetId: Int = draft.id
                dao.deleteDraftById(targetId)
                Toast.makeText(
                    context,
                    "草稿已成功删除",
                    Toast.LENGTH_SHORT
                ).show()
                resultState.value = null
            }
        }
    }
}
