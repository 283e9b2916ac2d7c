package unnamed;

/** A cache key: its kind and its version. */
public final class CacheKey {
    public final KeyKind kind;
    public final int version;

    public CacheKey(KeyKind kind, int version) {
        this.kind = kind;
        this.version = version;
    }
}
