package unnamed;

import android.os.HandlerThread;

/**
 * Holder of the shared background HandlerThread (a helper under its lost name, as LooperMessageHook
 * calls it): V() starts it on first use.
 */
public final class g02 {
    private static HandlerThread thread;

    public static synchronized HandlerThread V() {
        if (thread == null) {
            thread = new HandlerThread("LooperMessageHook");
            thread.start();
        }
        return thread;
    }
}
