package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState

// The paged loads that stood beside cancelPendingPayment in PaymentCancelCoroutine.kt; moved here
// unchanged so that file can build while these wait for PrimaryPageCache and loadPrimaryPage.

// Loads the first page only if nothing has been loaded yet.
suspend fun loadInitialPrimaryPage(
    isPaying: MutableState<Boolean>,
    hasPendingCallback: MutableState<Boolean>,
    showCancelDialog: MutableState<Boolean>,
    context: Context,
) {
    if (!PrimaryPageCache.isLoaded) {
        loadPrimaryPage(isPaying, hasPendingCallback, showCancelDialog, context, 1, false)
    }
}

// Appends the page after the current one.
suspend fun loadNextPrimaryPage(
    isPaying: MutableState<Boolean>,
    hasPendingCallback: MutableState<Boolean>,
    showCancelDialog: MutableState<Boolean>,
    context: Context,
) {
    // Requests the page after the last loaded one, so currentPage 3 gives page 4.
    val page = PrimaryPageCache.currentPage + 1
    loadPrimaryPage(isPaying, hasPendingCallback, showCancelDialog, context, page, true)
}

// Loads the first page only if nothing has been loaded yet.
suspend fun loadInitialSecondaryPage(
    isPaying: MutableState<Boolean>,
    hasPendingCallback: MutableState<Boolean>,
    showCancelDialog: MutableState<Boolean>,
    context: Context,
) {
    if (!SecondaryPageCache.isLoaded) {
        loadSecondaryPage(isPaying, hasPendingCallback, showCancelDialog, context, 1, false)
    }
}

// Appends the page after the current one.
suspend fun loadNextSecondaryPage(
    isPaying: MutableState<Boolean>,
    hasPendingCallback: MutableState<Boolean>,
    showCancelDialog: MutableState<Boolean>,
    context: Context,
) {
    val page = SecondaryPageCache.currentPage + 1
    loadSecondaryPage(isPaying, hasPendingCallback, showCancelDialog, context, page, true)
}
