/*
 * Waits for a purchased bean balance to appear in the wallet after payment, then reports the order
 * and publishes the new balance. The loop checks the wallet up to ten times, one second apart, and
 * compares each result with the balance from before payment. On a rise, it sends the tracking
 * events, writes the balance into both holders and clears the processing flag. If no rise is seen,
 * it still clears the flag. The class wraps the function as a suspend lambda so a launcher can
 * start it.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.lanbevik.pindou.success.network.BeanPackageData
import com.lanbevik.pindou.success.network.PaymentOrderCreateData
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.ui.BeanRechargeUiViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private suspend fun beanRechargePollCoroutine(
    statusMessage: MutableState<String?>,
    oldBalance: Long,
    selectedPackage: BeanPackageData,
    paymentResult: PaymentOrderCreateData,
    provider: String,
    viewModel: BeanRechargeUiViewModel,
    isProcessing: MutableState<Boolean>,
) {
    statusMessage.value = "支付成功，正在同步拼豆..."
    // This gives ten checks at one-second spacing, so it waits about ten seconds at most before
    // giving up.
    repeat(10) {
        delay(1_000)
        // A failed wallet fetch counts as no result for this round, and the loop goes on to the
        // next check.
        val latestWallet = runCatching {
            PindouRepository.beanWallet()
        }.getOrNull()
        // The check is strictly greater: with oldBalance 100, a balance of 100 keeps polling and
        // 150 succeeds.
        if (latestWallet != null && latestWallet.balance > oldBalance) {
            AttributionReporter.trackPurchase(
                productType = "beans",
                productName = selectedPackage.name,
                orderId = paymentResult.order.orderId,
                paymentChannel = provider,
                amount = paymentResult.order.amount,
            )
            AttributionReporter.trackCompleteOrder(
                contentType = "beans",
                contentName = selectedPackage.name,
                contentId = paymentResult.order.orderId,
                paymentChannel = provider,
                amount = paymentResult.order.amount,
            )
            // Both the view model and UserProfileState get the new balance.
            viewModel.beanBalance.longValue = latestWallet.balance
            UserProfileState.beanBalance.longValue = latestWallet.balance
            isProcessing.value = false
            // Returning here skips the fall-through reset after the loop, so the flag is cleared
            // once.
            return
        }
    }
    // This is reached only after ten checks without a rise, and the status message is left as it
    // was.
    isProcessing.value = false
}

/**
 * The wallet poll as a coroutine body, so the payment result handler (BeanRechargeLaunchAction)
 * can launch it.
 */
class BeanRechargePollCoroutine(
    private val statusMessage: MutableState<String?>,
    private val oldBalance: Long,
    private val selectedPackage: BeanPackageData,
    private val paymentResult: PaymentOrderCreateData,
    private val provider: String,
    private val viewModel: BeanRechargeUiViewModel,
    private val isProcessing: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope argument is not used. The poll runs in whichever coroutine invokes this.
        beanRechargePollCoroutine(statusMessage, oldBalance, selectedPackage, paymentResult, provider, viewModel, isProcessing)
    }
}
