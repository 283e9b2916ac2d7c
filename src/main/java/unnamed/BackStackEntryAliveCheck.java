/*
 * Coroutine body that takes one navigation back-stack entry and yields true unless that entry's
 * lifecycle has reached DESTROYED. invoke builds a fresh instance holding the entry through
 * create, then runs invokeSuspend on it straight away with the unit value. The entry field is the
 * only state carried between those two calls.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavBackStackEntry;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class BackStackEntryAliveCheck extends ContinuationImpl implements Function2 {
    public Object entry;

    public BackStackEntryAliveCheck(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        BackStackEntryAliveCheck backStackEntryAliveCheck = new BackStackEntryAliveCheck(2, continuation);
        backStackEntryAliveCheck.entry = value;
        return backStackEntryAliveCheck;
    }

    @Override
    public final Object invoke(Object entryValue, Object continuation) {
        // Each call builds a new instance, so one entry stored in the field is never shared with
        // another call.
        return ((BackStackEntryAliveCheck) create((NavBackStackEntry) entryValue, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        NavBackStackEntry backStackEntry = (NavBackStackEntry) this.entry;
        // Checked before the entry is read, so a failed resume result is raised instead of
        // producing a boolean.
        ResultUtils.throwOnFailure(result);
        // INITIALIZED, CREATED, STARTED and RESUMED all give true; only DESTROYED gives false.
        return Boolean.valueOf(backStackEntry.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED);
    }
}
