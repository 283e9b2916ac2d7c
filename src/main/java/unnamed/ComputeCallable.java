/*
 * Adapts a DataLoader to Callable so an executor can run it. call() returns whatever load()
 * returns.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ComputeCallable implements Callable {
    public final DataLoader task;

    public ComputeCallable(DataLoader dataLoader) {
        this.task = dataLoader;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        return this.task.load();
    }
}
