package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * The name the decompiled suspend-function state machines extend: kotlin's ContinuationImpl,
 * which the standard library keeps internal, so callers reach it through this class.
 */
public abstract class ContinuationImpl2 extends ContinuationImpl {
    public ContinuationImpl2(Continuation<Object> completion) {
        super(completion);
    }
}
