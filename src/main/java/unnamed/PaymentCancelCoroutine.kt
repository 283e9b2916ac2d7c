package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.lanbevik.base.payment.WechatPayManager
import kotlinx.coroutines.delay

/**
 * Waits briefly, then cancels only if the payment is still in progress with a callback pending. If
 * a callback cleared either flag during the wait, nothing changes and no toast appears.
 */
suspend fun cancelPendingPayment(
    context: Context,
    isPaying: MutableState<Boolean>,
    hasPendingCallback: MutableState<Boolean>,
    showCancelDialog: MutableState<Boolean>,
) {
    delay(400)
    if (isPaying.value && hasPendingCallback.value) {
        isPaying.value = false
        hasPendingCallback.value = false
        showCancelDialog.setDialogVisible(false)

        WechatPayManager.clearPendingCallback()
        Toast.makeText(context, "已取消支付", Toast.LENGTH_SHORT).show()
    }
}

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
