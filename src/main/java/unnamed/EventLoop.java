/*
 * Abstract event-loop base that keeps a packed use count, a shutdown flag and a queue of tasks,
 * created on demand, that are run one at a time through runUnconfinedTask. Subclasses supply
 * processNextEvent and shutdown. decrementUseCount calls shutdown when the count reaches zero or
 * below while shutdownRequested is set, and incrementUseCount sets that flag for every
 * non-unconfined use.
 */
package unnamed;

public abstract class EventLoop extends wq {
    public static final int INITIAL_DEPTH = 0;
    public long useCount;
    public boolean shutdownRequested;
    public n5 unconfinedQueue;

    public abstract long processNextEvent();

    public abstract void shutdown();

    // Unconfined uses are counted in the upper 32 bits, other uses in the lower ones.
    public final void decrementUseCount(boolean unconfined) {
        // For example, one plain and one unconfined increment give 4294967297. Decrementing the
        // plain use leaves 4294967296, which is still above zero, so shutdown is not reached.
        long delta = unconfined ? 4294967296L : 1L;
        this.useCount -= delta;

        if (this.useCount <= 0) {
            if (!this.shutdownRequested) {
                return;
            }
            shutdown();
        }
    }

    public final void incrementUseCount(boolean unconfined) {
        this.useCount = (unconfined ? 4294967296L : 1L) + this.useCount;
        if (!unconfined) {
            this.shutdownRequested = true;
        }
    }

    public final boolean runUnconfinedTask() {
        n5 targetQueue = this.unconfinedQueue;
        if (targetQueue != null) {
            // Returns false both when no queue has been created and when the queue is empty, so a
            // caller can keep looping while it returns true.
            zw targetTask = (zw) (targetQueue.isEmpty() ? null : targetQueue.removeFirst());
            if (targetTask != null) {
                targetTask.run();
                return true;
            }
        }
        return false;
    }

    public final void enqueueUnconfinedTask(zw task) {
        n5 targetQueue = this.unconfinedQueue;
        n5 toUse = targetQueue;
        if (toUse == null) {
            // The queue is created only on the first enqueue.
            targetQueue = new n5();
            toUse = targetQueue;
            this.unconfinedQueue = toUse;
        }
        toUse.addLast(task);
    }

    @Override
    public final wq limitedParallelism(int parallelism, String name) {
        // qw.g receives the parallelism before any branch. A non-null name wraps this loop in qz0;
        // otherwise the loop itself is returned.
        qw.g(parallelism);
        if (name != null) {
            return new qz0(this, name);
        }
        return this;
    }
}
