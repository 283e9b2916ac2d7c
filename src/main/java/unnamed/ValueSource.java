package unnamed;

import kotlin.Lazy;

/**
 * A source of a computed value that also holds two lazily computed values, primary and secondary.
 */
public abstract class ValueSource {
    public Lazy primary;
    public Lazy secondary;

    public abstract Object computeValue();
}
