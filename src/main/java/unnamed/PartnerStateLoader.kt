/*
 * Fills a shared Compose state with one of two partner values chosen by caseId: the list from
 * ListLoadTask for case 0, or the refreshed partner's id for any other value.
 */
package unnamed

import android.content.Context

import androidx.compose.runtime.MutableState

import com.lanbevik.pindou.success.data.PartnerRuntimeStore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PartnerStateLoader(
    private val caseId: Int,
    private val context: Context,
    private val state: MutableState<Any?>,
) {
    suspend fun load() {
        when (caseId) {
            0 -> {
                // ListLoadTask is a suspend lambda taking the context; it runs on the IO dispatcher
                @Suppress("UNCHECKED_CAST")
                val loadTask = ListLoadTask(context, null) as suspend CoroutineScope.() -> List<*>
                val items = withContext(Dispatchers.IO, loadTask)
                state.value = items
            }

            else -> {
                // A null anywhere in refresh, runtime or partner stores null instead of throwing.
                state.value = PartnerRuntimeStore.refresh(context)?.runtime?.partner?.id
            }
        }
    }
}
