/*
 * Holds an index, a boolean and a one-argument callback. On invoke it passes the negated boolean
 * to the callback and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Invokes the callback with the negated value.
 */
public final class ToggleInvoker implements Function0 {
    public final int index;
    public final Function1 callback;
    public final boolean value;

    public ToggleInvoker(int index, boolean value, Function1 callback) {
        this.index = index;
        this.callback = callback;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int index = this.index;
        boolean value = this.value;
        Function1 callback = this.callback;
        // All four branches do the same thing, so index never changes the outcome. A value of true
        // always sends false, and because value is final, repeated calls send the same argument.
        switch (index) {
            case 0:
                callback.invoke(!value);
                return unit;
            case 1:
                callback.invoke(!value);
                return unit;
            case 2:
                callback.invoke(!value);
                return unit;
            default:
                callback.invoke(!value);
                return unit;
        }
    }
}
