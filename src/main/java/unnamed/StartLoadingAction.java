/*
 * No-argument callback that starts at most one loading coroutine at a time in the given scope. It
 * runs only when shouldStart is true and loadingState is false. It sets loadingState to true
 * before launching, so a repeat call during the load does nothing.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class StartLoadingAction implements Function0 {
    public final Context context;
    public final CoroutineScope scope;
    public final MutableState<Boolean> loadingState;
    public final MutableState resultState;
    public final MutableIntState retryCounter;
    /**
     * Fixed at construction. When it is false, invoke only returns Unit and touches no state.
     */
    public final boolean shouldStart;

    public StartLoadingAction(Context context, MutableIntState mutableIntState, MutableState<Boolean> mutableState, MutableState mutableState2, CoroutineScope coroutineScope, boolean z) {
        this.shouldStart = z;
        this.scope = coroutineScope;
        this.loadingState = mutableState;
        this.context = context;
        this.resultState = mutableState2;
        this.retryCounter = mutableIntState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both conditions must hold: a true shouldStart with a load already in progress also skips
        // the launch.
        if (this.shouldStart && !((Boolean) this.loadingState.getValue()).booleanValue()) {
            // Set on the calling thread before launch, so the guard above rejects a second call
            // even before the coroutine has started.
            this.loadingState.setValue(Boolean.TRUE);
            // The launched body is SuspendActionTask.sendCode: it sends the code to the number in
            // resultState, starts retryCounter's countdown and clears loadingState at the end.
            CoroutineLauncher.launch(this.scope, null, null, (Function2<Object, Continuation, Object>) (s, c) -> new SuspendActionTask().sendCode(this.context, this.resultState, this.retryCounter, this.loadingState, c), 3);
        }
        return UnitResult.INSTANCE;
    }
}
