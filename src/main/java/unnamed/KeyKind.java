package unnamed;

/** Which of the two cache keys (CacheKeys) a key is. */
public enum KeyKind {
    PRIMARY,
    SECONDARY
}
