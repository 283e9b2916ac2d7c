/*
 * Captures everything a bean recharge poll needs: scope, loading and pending states, amount,
 * package, payment order, method and view model. When invoked, it starts a
 * BeanRechargePollCoroutine in the stored scope and returns UnitResult.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.lanbevik.pindou.success.network.BeanPackageData;
import com.lanbevik.pindou.success.network.PaymentOrderCreateData;
import com.lanbevik.pindou.success.ui.BeanRechargeUiViewModel;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class BeanRechargeLaunchAction implements Function0 {
    public final CoroutineScope scope;
    public final MutableState loadingState;
    /**
     * The amount is a long and is passed to the poll coroutine unchanged.
     */
    public final long amount;
    public final BeanPackageData packageData;
    public final PaymentOrderCreateData paymentOrder;
    public final String paymentMethod;
    public final BeanRechargeUiViewModel viewModel;
    public final MutableState pendingState;

    public BeanRechargeLaunchAction(CoroutineScope coroutineScope, MutableState loadingState, long amount, BeanPackageData packageData, PaymentOrderCreateData paymentOrder, String paymentMethod, BeanRechargeUiViewModel viewModel, MutableState pendingState) {
        this.scope = coroutineScope;
        this.loadingState = loadingState;
        this.amount = amount;
        this.packageData = packageData;
        this.paymentOrder = paymentOrder;
        this.paymentMethod = paymentMethod;
        this.viewModel = viewModel;
        this.pendingState = pendingState;
    }

    @Override
    public final Object invoke() {
        // A new coroutine object is built on each invoke, so calling this twice starts two
        // independent polls.
        BeanRechargePollCoroutine pollCoroutine = new BeanRechargePollCoroutine(loadingState, amount, packageData, paymentOrder, paymentMethod, viewModel, pendingState);
        CoroutineLauncher.launch(scope, null, null, pollCoroutine, 3);
        return UnitResult.INSTANCE;
    }
}
