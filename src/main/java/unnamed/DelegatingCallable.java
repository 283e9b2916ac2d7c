/*
 * Adapts a DeferredSource to Callable; each call() runs delegate.compute() again and returns its
 * result unchanged.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class DelegatingCallable implements Callable {
    public final DeferredSource delegate;
    public DelegatingCallable(final DeferredSource delegate) {
        this.delegate = delegate;
    }
    @Override
    public Object call() {
        return this.delegate.compute();
    }
}
