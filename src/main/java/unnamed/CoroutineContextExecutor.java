/*
 * Adapts a coroutine dispatcher to java.util.concurrent.Executor. Each command goes through the
 * dispatcher with the empty coroutine context when the dispatcher reports that a dispatch is
 * needed. Otherwise the command runs at once on the calling thread.
 */
package unnamed;

import java.util.concurrent.Executor;

import kotlin.coroutines.EmptyCoroutineContext;

public final class CoroutineContextExecutor implements Executor {
    public final DispatcherBase context;

    public CoroutineContextExecutor(DispatcherBase context) {
        this.context = context;
    }

    @Override
    public final void execute(Runnable command) {
        DispatcherBase dispatcher = this.context;
        EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
        if (DispatchHelpers.isDispatchNeeded(dispatcher, emptyContext)) {
            DispatchHelpers.dispatch(this.context, emptyContext, command);
        } else {
            command.run();
        }
    }

    @Override
    public final String toString() {
        return this.context.toString();
    }
}
