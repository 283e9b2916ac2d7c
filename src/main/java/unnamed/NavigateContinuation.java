/*
 * Continuation object for MainRoutes.awaitCurrentEntryResumed. It keeps the resume value, the
 * label and two navigation fields between suspension and resumption.
 */
package unnamed;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import kotlin.coroutines.Continuation;

public final class NavigateContinuation extends ContinuationImpl2 {
    public NavHostController navController;
    public NavBackStackEntry backStackEntry;
    public Object result;
    public int label;

    public NavigateContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its other bits (for example, 1 becomes 0x80000001).
        // It then re-enters the method with this continuation and a null first argument.
        this.label |= Integer.MIN_VALUE;
        return MainRoutes.awaitCurrentEntryResumed(null, this);
    }
}
