/*
 * A continuation handler that prefers the failure recorded for the awaited deferred when asked why
 * it was cancelled, and falls back to the given job's own cancellation exception.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class AwaitDeferredContinuation extends ItemHandler {
    public final ContextKeys deferred;

    public AwaitDeferredContinuation(ContextKeys contextKeys, Continuation continuation) {
        super(1, continuation);
        this.deferred = contextKeys;
    }

    @Override
    public final String getLabel() {
        return "AwaitContinuation";
    }

    @Override
    public final Throwable getCancellationCause(ContextKeys contextKeys) {
        // The deferred's state is looked up in the shared registry. A non-null root cause from an
        // inner completion state wins, then a completed cause.
        ContextKeys contextKeys2 = this.deferred;
        // A null deferred fails fast here with a NullPointerException.
        contextKeys2.getClass();
        Object obj = ContextKeys.registry.get(contextKeys2);
        if (obj instanceof InnerCompletionState) {
            Throwable th = ((InnerCompletionState) obj).getRootCause();
            if (th != null) {
                return th;
            }
        }
        if (obj instanceof CompletedCause) {
            return ((CompletedCause) obj).cause;
        }
        return contextKeys.getCancellationException();
    }
}
