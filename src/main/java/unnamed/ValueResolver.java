package unnamed;

import kotlin.Lazy;

/** Resolves a lazily computed value to the value itself. */
public final class ValueResolver {
    public static final ValueResolver shared = new ValueResolver();

    public final Object resolve(Lazy value) {
        return value.getValue();
    }
}
