package unnamed;

import kotlin.Unit;

/**
 * The name the decompiled code uses for kotlin.Unit. INSTANCE is the library's own Unit value.
 */
public final class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitValue() {
    }
}
