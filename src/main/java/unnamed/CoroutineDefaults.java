/*
 * Reads kotlinx.coroutines.flow.defaultConcurrency once at class load, defaulting to 16 and
 * bounded to 1 through 2147483647.
 */
package unnamed;

public abstract class CoroutineDefaults {
    public static final int DEFAULT_CONCURRENCY;

    static {
        DEFAULT_CONCURRENCY = (int) ResultUtils.systemProp("kotlinx.coroutines.flow.defaultConcurrency", 16L, 1L, 2147483647L);
    }
}
