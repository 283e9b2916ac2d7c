/*
 * Static holder of a Handler on the main Looper, used for posting work to the main thread, and a
 * shared HashMap; both are created once at class load.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

public abstract class MainThreadHolder {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final HashMap cache = new HashMap();

    static {
        new ConcurrentHashMap();
        Runtime.getRuntime().availableProcessors();
        new Timer();
    }
}
