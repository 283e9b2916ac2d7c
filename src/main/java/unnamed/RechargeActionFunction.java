/*
 * Runs one of three click actions when invoked, reading and writing Compose MutableState values
 * and, when its checks pass, starting a coroutine job in scope through CoroutineLauncher.launch.
 * The payment action checks the view model's code string and that the context is an Activity
 * before marking progress and launching; the two partner actions use a Boolean busy state so a job
 * starts only while it is false. Every branch returns the Unit from UnitValue.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import com.lanbevik.pindou.success.network.BeanPackageData;
import com.lanbevik.pindou.success.network.PartnerData;
import com.lanbevik.pindou.success.ui.BeanRechargeUiViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

// Click handlers for the recharge and partner screens, selected by lambdaId.
public final class RechargeActionFunction implements Function0 {
    /**
     * 0 means bean package payment, 1 means partner unlock, and any other value (2 here) means partner
     * action. Each constructor fixes this value and what target and extra hold.
     */
    public final int lambdaId;
    /**
     * Paying flag for the payment action, a flag cleared by the unlock action, and the busy flag
     * for the partner action.
     */
    public final MutableState firstState;
    public final CoroutineScope scope;
    /**
     * Status text for the payment action, the busy flag for the unlock action, and a state handed
     * to PartnerLoader for the partner action.
     */
    public final MutableState secondState;
    public final long id;
    public final Object target;
    public final Context context;
    public final Object extra;

    /**
     * Partner action: extra is the Boolean state set to true when the partner is neither free nor
     * unlocked.
     */
    public RechargeActionFunction(PartnerData target, CoroutineScope scope, MutableState firstState, Context context,
            long id, MutableState secondState, MutableState extra) {
        this.lambdaId = 2;
        this.target = target;
        this.scope = scope;
        this.firstState = firstState;
        this.context = context;
        this.id = id;
        this.secondState = secondState;
        this.extra = extra;
    }

    /**
     * Payment action: extra is the view model whose code string is checked before paying.
     */
    public RechargeActionFunction(BeanPackageData target, BeanRechargeUiViewModel extra, Context context,
            CoroutineScope scope, MutableState firstState, MutableState secondState, long id) {
        this.lambdaId = 0;
        this.target = target;
        this.extra = extra;
        this.context = context;
        this.scope = scope;
        this.firstState = firstState;
        this.secondState = secondState;
        this.id = id;
    }

    /**
     * Partner unlock: target (the detail) and extra (the insufficient-beans dialog) are passed to the unlock job as its states.
     */
    public RechargeActionFunction(MutableState firstState, CoroutineScope scope, MutableState secondState, long id,
            MutableState target, Context context, MutableState extra) {
        this.lambdaId = 1;
        this.firstState = firstState;
        this.scope = scope;
        this.secondState = secondState;
        this.id = id;
        this.target = target;
        this.context = context;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        int lambdaId = this.lambdaId;
        CoroutineScope scope = this.scope;
        Unit unit = UnitValue.INSTANCE;
        Object extra = this.extra;
        Object target = this.target;
        switch (lambdaId) {
            case 0: {
                BeanPackageData data = (BeanPackageData) target;
                BeanRechargeUiViewModel model = (BeanRechargeUiViewModel) extra;
                // A null package does nothing but return Unit.
                if (data != null) {
                    String it = (String) model.getCouponCode().getValue();
                    // A blank code shows a short toast saying no payment method is available, and
                    // nothing is launched.
                    boolean blank = StringUtils.isBlank(it);
                    Context context = this.context;
                    if (blank) {
                        Toast.makeText(context, "暂无可用支付方式", 0).show();
                    } else {
                        // Payment needs an Activity; any other Context shows a toast saying
                        // payment cannot be started in this environment.
                        Activity activity = context instanceof Activity ? (Activity) context : null;
                        if (activity == null) {
                            Toast.makeText(context, "当前环境无法拉起支付", 0).show();
                        } else {
                            MutableState paying = this.firstState;
                            // Both states are set before launching, so the paying flag and the
                            // creating-order status are in place before the job runs.
                            paying.setValue(Boolean.TRUE);
                            MutableState status = this.secondState;
                            status.setValue("正在创建支付订单...");
                            CoroutineLauncher.launch(scope, null, null, new BeanRechargePaymentLambda(data, it, context,
                                    activity, paying, status, scope, this.id, model), 3);
                        }
                    }
                }
                return unit;
            }
            case 1: {
                MutableState state = (MutableState) target;
                MutableState otherState = (MutableState) extra;
                // firstState is cleared even when an unlock is already running.
                this.firstState.setValue(Boolean.FALSE);
                // busy must hold a non-null Boolean, since its value is unboxed below.
                MutableState busy = this.secondState;
                // The busy flag is checked and set before launching, so repeated clicks start only
                // one unlock.
                if (!((Boolean) busy.getValue()).booleanValue()) {
                    busy.setValue(Boolean.TRUE);
                    CoroutineLauncher.launch(scope, null, null,
                            new PartnerUnlockJob(this.id, state, this.context, otherState, busy), 3);
                }
                return unit;
            }
            default: {
                PartnerData partner = (PartnerData) target;
                MutableState lockedState = (MutableState) extra;
                // For example a partner that is neither free nor unlocked only sets lockedState to
                // true; a free or unlocked one launches PartnerLoader unless firstState is already
                // true.
                if (!partner.isFree() && !partner.isUnlocked()) {
                    lockedState.setValue(Boolean.TRUE);
                } else {
                    MutableState busy = this.firstState;
                    // Same single-job guard as the unlock case.
                    if (!((Boolean) busy.getValue()).booleanValue()) {
                        busy.setValue(Boolean.TRUE);
                        CoroutineLauncher.launch(scope, null, null,
                                new PartnerLoader(this.id, this.context, this.secondState, busy), 3);
                    }
                }
                return unit;
            }
        }
    }
}
