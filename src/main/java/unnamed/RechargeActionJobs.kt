package unnamed

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import com.lanbevik.pindou.success.network.BeanPackageData
import com.lanbevik.pindou.success.network.PartnerDetailData
import com.lanbevik.pindou.success.ui.BeanRechargeUiViewModel
import kotlinx.coroutines.CoroutineScope

// The coroutines RechargeActionFunction launches, as blocks Java can hand to CoroutineLauncher.

/** Unlocks the partner with beans and switches to it (the 解锁伙伴 dialog's confirm). */
class PartnerUnlockJob(
    private val partnerId: Long,
    private val detail: MutableState<PartnerDetailData?>,
    private val context: Context,
    private val insufficientDialog: MutableState<Boolean>,
    private val unlocking: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PartnerActionCoroutine().unlock(partnerId, detail, context, insufficientDialog, unlocking)
    }
}

/** Pays for a bean package with the chosen payment method. */
class BeanRechargePaymentLambda(
    private val packageData: BeanPackageData,
    private val paymentMethod: String,
    private val context: Context,
    private val activity: Activity,
    private val isPaying: MutableState<Boolean>,
    private val statusMessage: MutableState<String?>,
    private val scope: CoroutineScope,
    private val totalAmountFen: Long,
    private val viewModel: BeanRechargeUiViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(receiver: CoroutineScope) {
        startBeanRechargePayment(packageData, paymentMethod, context, activity, isPaying, statusMessage, scope, totalAmountFen, viewModel)
    }
}
