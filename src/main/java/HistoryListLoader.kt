/*
 * Fetches liked or browsed works from PindouRepository, depending on which tab string is selected,
 * and writes the converted items into the matching list state; a failed load shows a short toast
 * instead.
 */
import android.content.Context
import android.widget.Toast
import kotlin.coroutines.cancellation.CancellationException
import androidx.compose.runtime.MutableState
import com.lanbevik.pindou.success.network.PindouRepository
import unnamed.SavedWorkItem
import unnamed.toWorkItem

class HistoryListLoader(
    private val tabState: MutableState<String>,
    private val likeItems: MutableState<List<SavedWorkItem>>,
    private val appContext: Context,
    private val historyItems: MutableState<List<SavedWorkItem>>
) {
    suspend fun load() {
        // Any tab value other than "likes" or "history" does nothing, and both lists keep their
        // previous contents.
        when {
            tabState.value == "likes" -> {
                runCatching {
                    // Entries with a null work, or whose conversion returns null, are dropped.
                    PindouRepository.likeHistory(1, 50).list.mapNotNull { it.work?.toWorkItem() }
                }.onSuccess { likeItems.value = it }.onFailure {
                    // runCatching also catches coroutine cancellation, so it is rethrown to let
                    // cancellation propagate instead of showing a toast.
                    if (it is CancellationException) throw it
                    Toast.makeText(appContext, it.message ?: "我的点赞加载失败", Toast.LENGTH_SHORT).show()
                }
            }
            tabState.value == "history" -> {
                runCatching {
                    PindouRepository.browseHistory(1, 50).list.mapNotNull { it.work?.toWorkItem() }
                }.onSuccess { historyItems.value = it }.onFailure {
                    if (it is CancellationException) throw it
                    Toast.makeText(appContext, it.message ?: "浏览记录加载失败", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
