/*
 * A no-argument callback whose work is fixed by the constructor that built it. Case 0 starts a
 * draft-action coroutine unless a Boolean busy flag is already set. Case 1 loads the page after
 * the current one. Case 2, the default branch, checks the pay method, plan id and Activity in
 * turn, then launches a payment-order coroutine. The four Object capture fields hold differently
 * typed values per case and are cast back inside invoke, so each instance works only with the
 * branch its constructor selects. Every branch returns Unit.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;

import com.lanbevik.pindou.success.data.AppDao;
import com.lanbevik.pindou.success.data.DraftEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class DraftPurchaseLambda implements Function0 {

    // 选择 invoke 中要执行的分支
    public final int caseIndex;
    public final Context context;
    public final CoroutineScope scope;
    public final MutableState primaryState;
    public final MutableState secondaryState;
    public final MutableState progressState;
    public final MutableState statusState;
    /**
     * Capture types per case. Case 0: DraftEntity, AppDao and two Function1. Case 1:
     * MutableIntState, two MutableState and MutableLongState. Case 2: String and three
     * MutableState.
     */
    public final Object firstCapture;
    public final Object secondCapture;
    public final Object thirdCapture;
    public final Object fourthCapture;

    /**
     * Builds case 2, the payment path. primaryState must hold the pay method String, and
     * secondaryState must hold a non-null PlanItem, because invoke casts both that way.
     */
    public DraftPurchaseLambda(Context context, CoroutineScope scope, MutableState primaryState,
            MutableState secondaryState, MutableState progressState, MutableState statusState, String firstCapture,
            MutableState secondCapture, MutableState thirdCapture, MutableState fourthCapture) {
        this.caseIndex = 2;
        this.context = context;
        this.scope = scope;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.progressState = progressState;
        this.statusState = statusState;
        this.firstCapture = firstCapture;
        this.secondCapture = secondCapture;
        this.thirdCapture = thirdCapture;
        this.fourthCapture = fourthCapture;
    }

    @Override
    public final Object invoke() {
        Unit unitValue = UnitValue.INSTANCE;
        switch (caseIndex) {
            case 0 : {
                DraftEntity draft = (DraftEntity) this.firstCapture;
                AppDao dao = (AppDao) this.secondCapture;
                Function1 firstCallback = (Function1) this.thirdCapture;
                Function1 secondCallback = (Function1) this.fourthCapture;
                MutableState busyState = this.primaryState;
                // While the busy flag is true, calls do nothing, which blocks repeated taps. The
                // flag is set and secondaryState cleared before the launch, and busyState is
                // handed to the coroutine.
                if (!(Boolean) busyState.getValue()) {
                    this.secondaryState.setValue(null);
                    busyState.setValue(Boolean.TRUE);
                    // The coroutine receives the draft, the DAO, both callbacks, the scope, the
                    // progress and status states, the context and the busy flag. The nulls and 3
                    // are passed to CoroutineLauncher.launch as they stand.
                    CoroutineLauncher.launch(this.scope, null, null,
                            new DraftActionCoroutine(draft, dao, firstCallback, this.scope, secondCallback,
                                    this.progressState, this.statusState, this.context, busyState, null),
                            3);
                }
                return unitValue;
            }

            case 1 : {
                MutableIntState pageState = (MutableIntState) this.firstCapture;
                MutableState secondState = (MutableState) this.secondCapture;
                MutableState thirdState = (MutableState) this.thirdCapture;
                MutableLongState fourthState = (MutableLongState) this.fourthCapture;
                // primaryState is set to false before the load starts. The page requested is one
                // past pageState, e.g. 3 when it holds 2; pageState itself is also passed to the
                // loader.
                this.primaryState.setValue(Boolean.FALSE);
                int nextPage = pageState.getIntValue() + 1;
                PageLoader.loadPage(this.scope, this.secondaryState, this.progressState, this.statusState,
                        this.primaryState, secondState, thirdState, pageState, fourthState, this.context, nextPage, true);
                return unitValue;
            }

            default : {
                String orderText = (String) this.firstCapture;
                MutableState secondState = (MutableState) this.secondCapture;
                MutableState thirdState = (MutableState) this.thirdCapture;
                MutableState fourthState = (MutableState) this.fourthCapture;
                // Reads the selected pay method. When StringChecks.isBlank reports it blank, only
                // a toast is shown and nothing is launched.
                String payMethod = (String) this.primaryState.getValue();
                boolean blank = StringChecks.isBlank(payMethod);
                Context context = this.context;
                if (blank) {
                    Toast.makeText(context, "\u6682\u65e0\u53ef\u7528\u652f\u4ed8\u65b9\u5f0f", Toast.LENGTH_SHORT).show();
                } else {
                    MutableState planState = this.secondaryState;
                    // An id that NumberParsing.toLongOrNull cannot turn into a Long gives null
                    // here, so a toast is shown instead of a payment.
                    Long planId = NumberParsing.toLongOrNull(((PlanItem) planState.getValue()).id);
                    Activity activity;
                    // A context that is not an Activity, such as an application context, leaves
                    // activity null and ends in a toast rather than a launch.
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                    } else {
                        activity = null;
                    }
                    // The checks run in a fixed order: plan id first, then Activity. Each failure
                    // shows one toast and launches no coroutine.
                    if (planId == null) {
                        Toast.makeText(context,
                                "\u5957\u9910\u6570\u636e\u8fd8\u5728\u52a0\u8f7d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5",
                                Toast.LENGTH_SHORT).show();
                    } else if (activity == null) {
                        Toast.makeText(context, "\u5f53\u524d\u73af\u5883\u65e0\u6cd5\u62c9\u8d77\u652f\u4ed8",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // The progress flag and status text are set before the launch, so the UI
                        // shows the pending state at once. The task receives these same state
                        // objects along with the plan id, pay method and order text.
                        ScreenStateAccess.setFlag(this.progressState, true);
                        this.statusState.setValue("\u6b63\u5728\u521b\u5efa\u652f\u4ed8\u8ba2\u5355...");
                        CoroutineLauncher.launch(this.scope, null, null,
                                new PaymentOrderTask(planId, payMethod, orderText, context, activity, this.progressState,
                                        this.statusState, this.scope, secondState, thirdState, planState, fourthState,
                                        null),
                                3);
                    }
                }
                return unitValue;
            }
        }
    }

    /**
     * Builds case 1, the next-page load. firstCapture is the page counter read by invoke.
     */
    public DraftPurchaseLambda(MutableState primaryState, MutableIntState firstCapture, CoroutineScope scope,
            MutableState secondaryState, MutableState progressState, MutableState statusState,
            MutableState secondCapture, MutableState thirdCapture, MutableLongState fourthCapture, Context context) {
        this.caseIndex = 1;
        this.primaryState = primaryState;
        this.firstCapture = firstCapture;
        this.scope = scope;
        this.secondaryState = secondaryState;
        this.progressState = progressState;
        this.statusState = statusState;
        this.secondCapture = secondCapture;
        this.thirdCapture = thirdCapture;
        this.fourthCapture = fourthCapture;
        this.context = context;
    }

    /**
     * Builds case 0, the draft action. primaryState is the busy flag and must hold a Boolean.
     */
    public DraftPurchaseLambda(CoroutineScope scope, MutableState primaryState, MutableState secondaryState,
            DraftEntity firstCapture, AppDao secondCapture, Function1 thirdCapture, Function1 fourthCapture,
            MutableState progressState, MutableState statusState, Context context) {
        this.caseIndex = 0;
        this.scope = scope;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.firstCapture = firstCapture;
        this.secondCapture = secondCapture;
        this.thirdCapture = thirdCapture;
        this.fourthCapture = fourthCapture;
        this.progressState = progressState;
        this.statusState = statusState;
        this.context = context;
    }
}
