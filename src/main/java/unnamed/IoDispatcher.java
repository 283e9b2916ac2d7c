/*
 * Coroutine dispatcher, printed as Dispatchers.IO, that hands every task to the shared
 * DefaultWorkScheduler instance. Normal dispatch and yield dispatch differ only in the last flag
 * passed to the scheduler.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class IoDispatcher extends CoroutineDispatcherBase {
    public static final IoDispatcher INSTANCE = new IoDispatcher();

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        DefaultWorkScheduler.INSTANCE.scheduler.dispatch(runnable, true, false);
    }

    @Override
    public final void dispatchYield(CoroutineContext coroutineContext, Runnable runnable) {
        DefaultWorkScheduler.INSTANCE.scheduler.dispatch(runnable, true, true);
    }

    @Override
    public final CoroutineDispatcherBase limitedParallelism(int parallelism, String name) {
        ParallelismChecker.checkParallelism(parallelism);
        // Counts below the scheduler's maximum pool size get the base class's limited view. At or
        // above it no limit applies, so this dispatcher is returned, wrapped with the name when
        // one is given. For example, if maxPoolSize were 64, a request for 64 returns this
        // instance itself.
        if (parallelism < SchedulerConfig.maxPoolSize) {
            return super.limitedParallelism(parallelism, name);
        }
        if (name != null) {
            return new LabeledDispatcher(this, name);
        }
        return this;
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
