/*
 * Routes each payment outcome. Cancel, error and processing each show a message through
 * showPaymentToast, using the captured context and message state. Success runs the captured
 * success action instead and shows no message here.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.lanbevik.base.payment.PayCallback;
import com.lanbevik.base.payment.PayResult;

public final class AlipayPayCallback implements PayCallback {
    public final BeanRechargeLaunchAction $successAction;
    public final Context $context;
    public final MutableState $messageState;

    public AlipayPayCallback(BeanRechargeLaunchAction beanRechargeLaunchAction, Context context, MutableState mutableState) {
        this.$successAction = beanRechargeLaunchAction;
        this.$context = context;
        this.$messageState = mutableState;
    }

    @Override
    public final void onCancel(PayResult result) {
        // The getClass calls in these handlers only enforce a non-null result and throw
        // NullPointerException otherwise.
        result.getClass();
        BeanRechargeScreenKt.showPaymentToast(this.$context, this.$messageState, "已取消支付");
    }

    @Override
    public final void onError(PayResult result) {
        result.getClass();
        // Unlike the other outcomes, the error text comes from the result itself rather than a
        // fixed string.
        BeanRechargeScreenKt.showPaymentToast(this.$context, this.$messageState, result.getMessage());
    }

    @Override
    public final void onProcessing(PayResult result) {
        result.getClass();
        BeanRechargeScreenKt.showPaymentToast(this.$context, this.$messageState, "支付处理中，请稍后查看拼豆");
    }

    @Override
    public final void onSuccess(PayResult platformTransactionId) {
        platformTransactionId.getClass();
        // The transaction details in the result are not passed on; the success action takes no
        // arguments.
        this.$successAction.invoke();
    }
}
