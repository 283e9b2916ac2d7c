/*
 * Bundles six click handlers for Compose screens into one Function0: saving a draft under a
 * trimmed name (two variants), starting QQ login, submitting feedback, finishing a VIP payment and
 * creating a wish. Each constructor stores its arguments in the same shared fields and fixes kind.
 * invoke() switches on kind and casts those fields back to the types that constructor accepted.
 * Most branches check input first and show a short Toast and return early when a check fails;
 * otherwise they hand the slow work to a coroutine launched in scope. The payment branch resets
 * its dialog flags and reports the order before launching.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.lanbevik.pindou.success.data.AppDao;
import com.lanbevik.pindou.success.data.DraftEntity;
import com.lanbevik.pindou.success.network.PaymentOrderCreateData;
import com.lanbevik.pindou.success.network.WishConfigData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class ClickAction implements Function0 {
    /**
     * Selects the branch in invoke() and is set only by the constructors: 0 and 2 save a draft, 1
     * starts QQ login, 3 submits feedback, 4 finishes a payment, and 5 (the default branch)
     * creates a wish.
     */
    public final int kind;
    /**
     * Holds a Context in every variant except kind 4, where it carries the PaymentOrderCreateData
     * instead.
     */
    public final Object context;
    public final CoroutineScope scope;
    public final MutableState nameState;
    public final MutableState agreedEulaState;
    public final MutableState userProfileState;
    public final MutableState editInteractionState;
    /**
     * In kind 2 this must be a MutableIntState, since invoke() casts it back to that type.
     */
    public final MutableState beadCountState;
    /**
     * Untyped slot whose content depends on kind: DraftEntity (0, 2), ComponentActivity (1),
     * SnapshotStateList (3), item id String (4) or a pending-unlock MutableState (5).
     */
    public final Object payload;
    /**
     * Also depends on kind: AppDao (0, 2), success Function0 (1), result or confirmation
     * MutableState (3, 4) or completion Function1 (5).
     */
    public final Object callback;

    /**
     * Each constructor orders its parameters differently, which keeps the overloads' signatures
     * distinct, so callers must pass arguments in exactly the order of the variant they want.
     */
    public ClickAction(Context context, CoroutineScope scope, MutableState nameState, MutableState agreedEulaState, MutableState userProfileState, MutableState editInteractionState, MutableState beadCountState, MutableState payload, Function1 callback) {
        this.kind = 5;
        this.context = context;
        this.scope = scope;
        this.nameState = nameState;
        this.agreedEulaState = agreedEulaState;
        this.userProfileState = userProfileState;
        this.editInteractionState = editInteractionState;
        this.beadCountState = beadCountState;
        this.payload = payload;
        this.callback = callback;
    }

    public ClickAction(ComponentActivity payload, Context context, MutableState nameState, CoroutineScope scope, MutableState agreedEulaState, MutableState userProfileState, MutableState editInteractionState, Function0 callback, MutableState beadCountState) {
        this.kind = 1;
        this.payload = payload;
        this.context = context;
        this.nameState = nameState;
        this.scope = scope;
        this.agreedEulaState = agreedEulaState;
        this.userProfileState = userProfileState;
        this.editInteractionState = editInteractionState;
        this.callback = callback;
        this.beadCountState = beadCountState;
    }

    public ClickAction(MutableState nameState, Context context, CoroutineScope scope, DraftEntity payload, AppDao callback, MutableState agreedEulaState, MutableIntState beadCountState, MutableState userProfileState, MutableState editInteractionState) {
        this.kind = 2;
        this.nameState = nameState;
        this.context = context;
        this.scope = scope;
        this.payload = payload;
        this.callback = callback;
        this.agreedEulaState = agreedEulaState;
        this.beadCountState = beadCountState;
        this.userProfileState = userProfileState;
        this.editInteractionState = editInteractionState;
    }

    public ClickAction(CoroutineScope scope, Context context, MutableState nameState, DraftEntity payload, AppDao callback, MutableState agreedEulaState, MutableState userProfileState, MutableState editInteractionState, MutableState beadCountState) {
        this.kind = 0;
        this.scope = scope;
        this.context = context;
        this.nameState = nameState;
        this.payload = payload;
        this.callback = callback;
        this.agreedEulaState = agreedEulaState;
        this.userProfileState = userProfileState;
        this.editInteractionState = editInteractionState;
        this.beadCountState = beadCountState;
    }

    public ClickAction(Context context, CoroutineScope scope, MutableState nameState, MutableState agreedEulaState, SnapshotStateList payload, MutableState userProfileState, MutableState editInteractionState, MutableState beadCountState, MutableState callback) {
        this.kind = 3;
        this.context = context;
        this.scope = scope;
        this.nameState = nameState;
        this.agreedEulaState = agreedEulaState;
        this.payload = payload;
        this.userProfileState = userProfileState;
        this.editInteractionState = editInteractionState;
        this.beadCountState = beadCountState;
        this.callback = callback;
    }

    public ClickAction(PaymentOrderCreateData order, String payload, CoroutineScope scope, MutableState nameState, MutableState agreedEulaState, MutableState userProfileState, MutableState editInteractionState, MutableState beadCountState, MutableState callback) {
        this.kind = 4;
        this.context = order;
        this.payload = payload;
        this.scope = scope;
        this.nameState = nameState;
        this.agreedEulaState = agreedEulaState;
        this.userProfileState = userProfileState;
        this.editInteractionState = editInteractionState;
        this.beadCountState = beadCountState;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0 -> {
                DraftEntity entity = (DraftEntity) this.payload;
                // The name is trimmed before the emptiness check, so input of only spaces counts
                // as empty, and the trimmed string, not the raw one, is what gets saved.
                String name = StringUtils.trim((String) this.nameState.getValue()).toString();
                if (name.length() <= 0) {
                    Toast.makeText((Context) this.context, "名称不能为空", 0).show();
                    return UnitValue.INSTANCE;
                }

                // The save runs as a DraftSaveRoutine coroutine in scope; invoke() returns at once
                // without waiting for it to finish.
                CoroutineLauncher.launch(this.scope, null, null, new DraftSaveRoutine(entity, name, (AppDao) this.callback, (Context) this.context, this.agreedEulaState, this.userProfileState, this.editInteractionState, this.beadCountState, null), 3);
                return UnitValue.INSTANCE;
            }

            case 1 -> {
                ComponentActivity activity = (ComponentActivity) this.payload;
                Context context2 = (Context) this.context;
                Function0 success = (Function0) this.callback;
                // Login can only be started from an activity, so a null activity ends the click
                // with a toast instead of a login attempt.
                if (activity == null) {
                    Toast.makeText(context2, "当前页面无法唤起 QQ 登录", 0).show();
                    return UnitValue.INSTANCE;
                }

                // startLogin receives the wrapped activity together with "QQ" as the provider
                // name, all login-screen states and the success callback.
                TaggedInvoker helper = new TaggedInvoker(activity, 12);
                LoginScreenKt.startLogin(context2, this.nameState, this.scope, this.agreedEulaState, this.userProfileState, this.editInteractionState, success, this.beadCountState, "QQ", helper);
                return UnitValue.INSTANCE;
            }

            case 2 -> {
                DraftEntity draftEntity = (DraftEntity) this.payload;
                String name = StringUtils.trim((String) this.nameState.getValue()).toString();
                if (name.length() == 0) {
                    Toast.makeText((Context) this.context, "名称不能为空", 0).show();
                    return UnitValue.INSTANCE;
                }

                // Same flow as kind 0, but the bead count goes in as a MutableIntState and in a
                // different argument position.
                CoroutineLauncher.launch(this.scope, null, null, new DraftSaveRoutine(draftEntity, name, (AppDao) this.callback, (Context) this.context, this.agreedEulaState, (MutableIntState) this.beadCountState, this.userProfileState, this.editInteractionState, null), 3);
                return UnitValue.INSTANCE;
            }

            case 3 -> {
                Context context2 = (Context) this.context;
                SnapshotStateList snapshotList = (SnapshotStateList) this.payload;
                MutableState resultState = (MutableState) this.callback;
                MutableState wishText = this.nameState;
                // Whitespace-only feedback stops here with a toast because the text is trimmed
                // before the length check.
                String trimmed = StringUtils.trim((String) wishText.getValue()).toString();
                if (trimmed.length() == 0) {
                    Toast.makeText(context2, "请输入反馈内容后再提交！", 0).show();
                    return UnitValue.INSTANCE;
                }

                Boolean trueValue = true;
                MutableState agreed = this.agreedEulaState;
                // The flag in agreedEulaState is set to true synchronously, before the coroutine
                // is launched, so the change is already visible when SubmitFeedbackAction starts.
                agreed.setValue(trueValue);
                CoroutineLauncher.launch(this.scope, null, null, new SubmitFeedbackAction(snapshotList, context2, this.userProfileState, wishText, this.editInteractionState, agreed, this.beadCountState, resultState, null), 3);
                return UnitValue.INSTANCE;
            }

            case 4 -> {
                PaymentOrderCreateData data = (PaymentOrderCreateData) this.context;
                String itemId = (String) this.payload;
                MutableState confirmed = (MutableState) this.callback;
                // Loading is cleared and the dialog hidden before the reports, so both are reset
                // even if a report call below throws.
                PaymentStates.setLoading(this.nameState, false);
                PaymentStates.setDialogShown(this.agreedEulaState, false);
                AttributionReporter reporter = AttributionReporter.INSTANCE;
                MutableState selectedItem = this.userProfileState;
                // Both report calls read `selectedItem` again; it must hold a non-null
                // VipPackageOption, or the cast or field access throws. Each order is reported twice,
                // once as a purchase and once as a completed order, with identical arguments.
                reporter.trackPurchase("vip", ((VipPackageOption) selectedItem.getValue()).name, data.getOrder().getOrderId(), itemId, data.getOrder().getAmount());
                reporter.trackCompleteOrder("vip", ((VipPackageOption) selectedItem.getValue()).name, data.getOrder().getOrderId(), itemId, data.getOrder().getAmount());
                // Follow-up loading runs in a PageLoader coroutine that receives the selected item
                // and the confirmation state.
                CoroutineLauncher.launch(this.scope, null, null, new PageLoader(this.editInteractionState, selectedItem, this.beadCountState, confirmed, null, 1), 3);
                return UnitValue.INSTANCE;
            }

            default -> {
                Context context2 = (Context) this.context;
                MutableState pendingUnlock = (MutableState) this.payload;
                Function1 onComplete = (Function1) this.callback;
                // Checks run in order and stop at the first failure, so one click shows only one
                // toast: with a blank wish and an unticked rule box, only the blank-wish message
                // appears.
                if (StringUtils.isBlank((String) this.nameState.getValue())) {
                    Toast.makeText(context2, "请先写下你的愿望", 0).show();
                } else if (!(Boolean) this.agreedEulaState.getValue()) {
                    Toast.makeText(context2, "请先阅读并同意许愿池规则", 0).show();
                } else {
                    MutableState configState = this.userProfileState;
                    // A rule version of zero or less is treated as config not ready yet; the state
                    // must hold a non-null WishConfigData or the call throws.
                    if (((WishConfigData) configState.getValue()).getRuleVersion() <= 0) {
                        Toast.makeText(context2, "规则加载中，请稍后再试", 0).show();
                    } else {
                        // CreateWishLambda runs only after all three checks pass, and it receives
                        // the pending-unlock state and the onComplete callback.
                        CoroutineLauncher.launch(this.scope, null, null, new CreateWishLambda(this.editInteractionState, this.beadCountState, this.nameState, pendingUnlock, configState, context2, onComplete, null), 3);
                    }
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
