package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.lanbevik.base.payment.WechatPayManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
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
        setDialogVisible(showCancelDialog, false)

        WechatPayManager.clearPendingCallback()
        Toast.makeText(context, "已取消支付", Toast.LENGTH_SHORT).show()
    }
}

/**
 * The check as a coroutine body, so LifecycleStateObserver can launch it when the VIP page resumes.
 * The continuation slot of its compiled form is not used.
 */
class PaymentCancelCoroutine(
    private val context: Context,
    private val isPaying: MutableState<Boolean>,
    private val hasPendingCallback: MutableState<Boolean>,
    private val showCancelDialog: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        cancelPendingPayment(context, isPaying, hasPendingCallback, showCancelDialog)
    }
}
