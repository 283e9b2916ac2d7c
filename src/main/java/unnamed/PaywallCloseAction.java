/*
 * Function reference bound to a scope, a paywall flag and a close callback. Invoking it sets the
 * flag to false at once and then launches a coroutine in the scope to carry out the close. Hiding
 * therefore happens synchronously, while the callback runs later, whenever the scope schedules it.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class PaywallCloseAction extends FunctionReferenceBase implements Function0 {
    public final CoroutineScope $scope;
    public final MutableState<Boolean> $showPaywall$delegate;
    public final Function0 $onClose;

    public PaywallCloseAction(CoroutineScope coroutineScope, MutableState<Boolean> mutableState, Function0 function0) {
        // The arguments to super only describe the referenced function; the behaviour comes from
        // invoke.
        super(0, MathUtils.class, "closePaywallAndExitEditor", "EditorEntryUsageGate$closePaywallAndExitEditor(Lkotlinx/coroutines/CoroutineScope;Landroidx/compose/runtime/MutableState;Lkotlin/jvm/functions/Function0;)V", 0);
        this.$scope = coroutineScope;
        this.$showPaywall$delegate = mutableState;
        this.$onClose = function0;
    }

    @Override
    public final Object invoke() {
        Boolean bool = Boolean.FALSE;
        // The flag is cleared before the launch, so the paywall hides even if the scope never runs
        // the callback.
        this.$showPaywall$delegate.setValue(bool);
        // hides the paywall, then runs the close callback in the given scope
        CallbackInvoker invoker = new CallbackInvoker(this.$onClose, null, 1);
        CoroutineHelpers.launch(this.$scope, null, null, invoker, 3);
        return UnitValue.INSTANCE;
    }
}
