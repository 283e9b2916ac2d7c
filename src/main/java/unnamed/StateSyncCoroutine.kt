/*
 * Copies the current page index into CropGlobals.currentPage. It then calls
 * MainScreenKt.loadRecommendedWorks with the shared states and fixed arguments, but only when
 * itemsById has no value under key -1L.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue

class StateSyncCoroutine(
    private val pageIndex: MutableIntState,
    private val itemsById: MutableState<Map<Long, Any>>,
    private val selectedId: MutableLongState,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>,
    private val visibleState: MutableState<Boolean>,
    private val countState: MutableIntState,
    private val sizeState: MutableLongState,
    private val statusState: MutableState<Boolean>,
    private val context: Context
) : suspend () -> Unit {
    public override suspend fun invoke(): Unit {
        // The delegated properties read the state values at the moment they are used, not when the
        // object was built.
        val page by pageIndex
        CropGlobals.currentPage = page
        val currentItems by itemsById
        // If key -1L exists in the map but holds a null value, the load is still triggered.
        if (currentItems[-1L] == null) {
            MainScreenKt.loadRecommendedWorks(
                selectedId,
                loadingState,
                errorState,
                20,
                visibleState,
                countState,
                sizeState,
                statusState,
                itemsById,
                context,
                1,
                false
            )
        }
        return Unit
    }
}
