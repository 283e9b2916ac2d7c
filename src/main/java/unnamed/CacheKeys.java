/*
 * Creates one PRIMARY and one SECONDARY CacheKey, both with the number 1, once during class
 * initialization, and exposes them as shared constants.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class CacheKeys {
    public static final CacheKey primaryKey;
    public static final CacheKey secondaryKey;

    static {
        int i = CacheVersion.value;
        primaryKey = new CacheKey(KeyKind.PRIMARY, 1);
        secondaryKey = new CacheKey(KeyKind.SECONDARY, 1);
        new ConcurrentHashMap();
        new ConcurrentHashMap();
        new ConcurrentHashMap();
    }
}
