/*
 * A one-argument coroutine lambda that, when invoked, launches a SuspendActionTask in the captured
 * scope and hands it the message state, the pending state and the context. create copies the
 * captured values into a fresh instance tied to the given continuation. invoke builds that
 * instance and runs its body once with the unit value. It returns unit straight away, without
 * waiting for the launched task to finish.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class StateLaunchLambda extends LoaderContinuation implements Function1<Object, Object> {
    public final CoroutineScope $scope;
    public final MutableState $messageState;
    public final MutableState $pendingState;
    public final Context $context;

    public StateLaunchLambda(CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, Context context, Continuation continuation) {
        super(1, continuation);
        this.$scope = coroutineScope;
        this.$messageState = mutableState;
        this.$pendingState = mutableState2;
        this.$context = context;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        Context context = this.$context;
        return new StateLaunchLambda(this.$scope, this.$messageState, this.$pendingState, context, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        // Each call gets its own new instance and continuation, so this object is never
        // re-entered.
        StateLaunchLambda lambda = (StateLaunchLambda) create((Continuation) continuation);
        Unit unit = UnitValue.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, before anything is launched.
        ResultUtils.throwOnFailure(result);
        int mode = LaunchConfig.mode;
        // The two null slots are the optional launch parameters, and mask 3 tells launch$default
        // to use its defaults for both.
        CoroutineLauncher.launch$default(this.$scope, null, null, new SuspendActionTask(this.$messageState, this.$pendingState, this.$context, null), 3);
        return UnitValue.INSTANCE;
    }
}
