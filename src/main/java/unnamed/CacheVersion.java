package unnamed;

/** The version of the cache layout that CacheKeys is built for. */
public final class CacheVersion {
    public static final int value = 1;
}
