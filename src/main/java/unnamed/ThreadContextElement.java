/*
 * Carries one Thread given at construction and reports it from ScheduledItem's getThread.
 */
package unnamed;

public final class ThreadContextElement extends ScheduledItem {
    public final Thread thread;

    public ThreadContextElement(Thread thread) {
        this.thread = thread;
    }

    @Override
    public final Thread getThread() {
        return this.thread;
    }
}
