package unnamed;

import android.os.HandlerThread;

/**
 * Holder of the shared background HandlerThread that LooperMessageHook runs its task groups on:
 * get() starts it on first use.
 */
public final class SharedHandlerThread {
    private static HandlerThread thread;

    public static synchronized HandlerThread get() {
        if (thread == null) {
            thread = new HandlerThread("LooperMessageHook");
            thread.start();
        }
        return thread;
    }
}
