/*
 * Handles an (int, Throwable, Continuation) callback by ignoring the number and the throwable,
 * running a fresh handler's body with Unit and answering Boolean.FALSE.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

public final class ErrorSuspendHandler extends LoaderContinuation implements Function3<Object, Object, Object, Object> {
    public ErrorSuspendHandler(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ((Number) obj).intValue();
        Throwable th = (Throwable) obj2;
        Continuation continuation = (Continuation) obj3;
        ErrorSuspendHandler errorSuspendHandler = new ErrorSuspendHandler(3, continuation);
        Unit unitValue = UnitValue.INSTANCE;
        errorSuspendHandler.invokeSuspend(unitValue);
        return Boolean.FALSE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value is a failure result; otherwise the body yields false.
        ResultUtils.throwOnFailure(obj);
        return Boolean.FALSE;
    }
}
