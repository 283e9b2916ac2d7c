/*
 * Coroutine lambda that reports whether an integer is positive. invoke builds a fresh instance
 * through create, which stores the int value as count, then runs invokeSuspend, which rethrows a
 * failed result and returns count > 0; for example, 3 gives true, while 0 or -1 gives false.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class PositiveCountLambda extends LoaderContinuation implements Function2<Object, Object, Object> {
    public int count;

    public PositiveCountLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PositiveCountLambda positiveCountLambda = new PositiveCountLambda(2, continuation);
        // intValue truncates fractions, so 0.9 becomes 0 and yields false.
        positiveCountLambda.count = ((Number) obj).intValue();
        return positiveCountLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PositiveCountLambda) create(Integer.valueOf(((Number) obj).intValue()), (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        return Boolean.valueOf(this.count > 0);
    }
}
