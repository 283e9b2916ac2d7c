/*
 * Wraps one ledger page load, passing its six states through unchanged and turning the numeric
 * mode into a flag.
 */
package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class ToggleStateCoroutine(
    private val mode: Int,
    private val loadingState: MutableState<Boolean>,
    private val listState: MutableState<List<BeanLedger>>,
    private val errorState: MutableState<String?>,
    private val indexState: MutableIntState,
    private val pendingState: MutableState<Boolean>,
    private val resultState: MutableState<Boolean>,
) {
    /**
     * Mode 0 passes true as the last argument, and any other mode passes false.
     */
    suspend fun run() {
        loadLedgerPage(loadingState, listState, errorState, indexState, pendingState, resultState, mode == 0)
    }
}
