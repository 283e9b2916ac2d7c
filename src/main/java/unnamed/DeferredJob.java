/*
 * Coroutine job type that also implements Deferred. Its constructor hands the context and active
 * flag unchanged to CoroutineBase.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Deferred;

public class DeferredJob extends CoroutineBase implements Deferred {
    public DeferredJob(CoroutineContext context, boolean active) {
        super(context, active);
    }

    @Override // kotlinx.coroutines.Deferred
    public final Object await(Continuation continuation) {
        throw null;
    }
}
