/*
 * A DelayedTask constructed with a delay that wraps a QueuedTask. run forwards to the wrapped
 * task, and toString appends that task to the base description.
 */
package unnamed;

public final class TimedRunnable2 extends DelayedTask {
   public final QueuedTask task;

   public TimedRunnable2(long delay, QueuedTask task) {
      super(delay);
      this.task = task;
   }

   public void run() {
      // Any exception from the wrapped task propagates out of run.
      this.task.run();
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(super.toString());
      builder.append(this.task);
      return builder.toString();
   }
}
