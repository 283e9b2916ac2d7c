/*
 * A Runnable base carrying a mutable time in milliseconds and a repeating flag, both set at
 * construction, with run left to subclasses.
 */
package unnamed;

public abstract class TimedRunnable implements Runnable {
    public long timeMillis;
    public boolean repeating;

    public TimedRunnable(long timeMillis, boolean repeating) {
        this.timeMillis = timeMillis;
        this.repeating = repeating;
    }
}
