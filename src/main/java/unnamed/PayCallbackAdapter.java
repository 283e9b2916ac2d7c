/*
 * Routes payment outcomes to two Kotlin functions. Success runs the no-argument callback. Cancel,
 * error and processing each pass a message to the one-argument callback. Error uses the result's
 * own message, while cancel and processing send fixed Chinese texts.
 */
package unnamed;

import com.lanbevik.base.payment.PayCallback;
import com.lanbevik.base.payment.PayResult;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PayCallbackAdapter implements PayCallback {

    public final Function1 messageCallback;

    public final Function0 successCallback;

    public PayCallbackAdapter(Function0 callbacks, Function1 lambda0) {
        this.successCallback = callbacks;
        this.messageCallback = lambda0;
    }

    @Override
    public void onCancel(PayResult result) {
        // Each handler dereferences result first, so a null result throws before any callback
        // runs.
        result.getClass();
        this.messageCallback.invoke("已取消支付");
    }

    @Override
    public void onError(PayResult result) {
        result.getClass();
        // The result's message is passed on unchanged.
        this.messageCallback.invoke(result.getMessage());
    }

    @Override
    public void onProcessing(PayResult result) {
        result.getClass();
        this.messageCallback.invoke("支付处理中，请稍后查看会员状态");
    }

    @Override
    public void onSuccess(PayResult result) {
        result.getClass();
        this.successCallback.invoke();
    }
}
