/*
 * Routes payment outcomes to the screen: success runs the recharge launch action, error shows a
 * toast with the result's message, and cancel shows a toast with a fixed cancellation text. Both
 * toasts go through the shared message state.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.lanbevik.base.payment.PayCallback;
import com.lanbevik.base.payment.PayResult;

public final class PayCallbackImpl implements PayCallback {
    public final BeanRechargeLaunchAction action;
    public final Context context;
    public final MutableState message;

    public PayCallbackImpl(BeanRechargeLaunchAction beanRechargeLaunchAction, Context context, MutableState mutableState) {
        this.action = beanRechargeLaunchAction;
        this.context = context;
        this.message = mutableState;
    }

    @Override
    public final void onSuccess(PayResult result) {
        // Forces a NullPointerException on a null result before any action runs.
        result.getClass();
        this.action.invoke();
    }

    @Override
    public final void onError(PayResult result) {
        result.getClass();
        BeanRechargeScreenKt.showPaymentToast(this.context, this.message, result.getMessage());
    }

    @Override
    public final void onCancel(PayResult result) {
        result.getClass();
        BeanRechargeScreenKt.showPaymentToast(this.context, this.message, "已取消支付");
    }
}
