/*
 * Runs a coroutine whose body is created once, at construction. runCoroutine passes the stored
 * continuation through CoroutineStarts.intercepted and resumes it with the unit value through
 * CoroutineLauncher.resumeCancellable. Any throwable raised while starting is first unwrapped from
 * a dispatcher exception. It is then reported to this coroutine as a failure result and rethrown.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class BlockingCoroutine extends LaunchedCoroutine {
    public final Continuation continuation;

    public BlockingCoroutine(CoroutineContext ctx, Function2 block) {
        super(ctx, false);
        this.continuation = CoroutineStarts.createCoroutine(this, this, block);
    }

    @Override
    public final void runCoroutine() {
        Continuation continuation = this.continuation;
        try {
            Continuation intercepted = CoroutineStarts.intercepted(continuation);
            CoroutineLauncher.resumeCancellable(UnitValue.INSTANCE, intercepted);
        } catch (Throwable e) {
            Throwable error = e;
            // A dispatcher exception only wraps the real cause, so unwrapping makes both the
            // failure result and the rethrown error carry the original throwable.
            if (error instanceof CoroutineDispatcherException) {
                error = ((CoroutineDispatcherException) error).cause;
            }
            resumeWith(ResultFactory.createFailure(error));
            // sneakyThrow never returns; the outer throw only satisfies the compiler, which would
            // otherwise want the method to complete normally.
            throw sneakyThrow(error);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
