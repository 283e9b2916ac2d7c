/*
 * Defers one color write until the callback is invoked. The constructor used fixes mode: mode 0
 * boxes the long and stores it in a Compose state, and mode 1 hands the raw long to a one-argument
 * function.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.Color;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ColorSetter implements Function0 {
    public final int mode;
    public final long color;
    public final Object target;

    public ColorSetter(MutableState target, long color) {
        this.mode = 0;
        this.color = color;
        this.target = target;
    }

    public ColorSetter(Function1 target, long color) {
        this.mode = 1;
        this.target = target;
        this.color = color;
    }

    @Override
    public final Object invoke() {
        // Only the two constructors set mode, so it is always 0 or 1, and the default branch is
        // the Function1 case.
        switch (this.mode) {
            case 0: {
                MutableState state = (MutableState) target;
                state.setValue(ValueClassInterop.boxColor(color));
                return UnitValue.INSTANCE;
            }
            default: {
                Function1 theFunction = (Function1) target;
                theFunction.invoke(color);
                return UnitValue.INSTANCE;
            }
        }
    }
}
