/*
 * Singleton Job that stays active and ignores cancellation. start reports false, cancel does
 * nothing, and calls that register handlers or children return a shared no-op handle. The members
 * C and d throw. toString gives NonCancellable.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

public final class NonCancellableJob extends kotlin.coroutines.a_2 implements Job {
    /**
     * The single shared instance, built with JobKey.INSTANCE as its context key.
     */
    public static final NonCancellableJob INSTANCE = new NonCancellableJob(JobKey.INSTANCE);

    public NonCancellableJob(CoroutineContext.Key key) {
        super(key);
    }

    @Override // kotlinx.coroutines.Job
    public final boolean start() {
        // Returns false because the job is active from creation, so there is nothing to start.
        return false;
    }

    @Override // kotlinx.coroutines.Job
    public final Object C(ContinuationImpl2 continuationImpl2) {
        throw new UnsupportedOperationException("This job is always active");
    }

    @Override // kotlinx.coroutines.Job
    public final CancellationException d() {
        throw new IllegalStateException("This job is always active");
    }

    @Override // kotlinx.coroutines.Job
    public final ChildHandle F(ContextKeys contextKeys) {
        // Children are not recorded: the shared no-op handle is returned and this job's state
        // stays the same.
        return NoOpHandle.INSTANCE;
    }

    @Override // kotlinx.coroutines.Job
    public final DisposableHandle c(boolean z, boolean z2, ErrorReporter3 errorReporter3) {
        // Completion handlers are neither stored nor run; every registration gets the same shared
        // no-op handle.
        return NoOpHandle.INSTANCE;
    }

    /**
     * Cancellation requests are dropped, so isActive still returns true after any cancel call.
     */
    @Override // kotlinx.coroutines.Job
    public final void cancel(CancellationException cancellationException) {
    }

    @Override // kotlinx.coroutines.Job
    public final boolean isActive() {
        return true;
    }

    @Override // kotlinx.coroutines.Job
    public final DisposableHandle s(Function1 function1) {
        // The function is not kept, so it is never invoked by this job.
        return NoOpHandle.INSTANCE;
    }

    public final String toString() {
        return "NonCancellable";
    }
}
