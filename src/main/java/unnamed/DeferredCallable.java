/*
 * Callable whose call() returns whatever ResultProvider.obtain() produces, evaluated anew on each
 * invocation.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class DeferredCallable implements Callable {
    @Override
    public Object call() {
        return ResultProvider.obtain();
    }
}
