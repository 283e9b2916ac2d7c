package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * The name the decompiled suspend lambdas extend: kotlin's SuspendLambda, which the standard
 * library keeps internal, so Kotlin subclasses reach it through this class.
 */
public abstract class LoaderContinuation extends SuspendLambda {
    public LoaderContinuation(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }
}
