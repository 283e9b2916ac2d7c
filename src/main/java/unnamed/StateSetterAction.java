/*
 * Zero-argument action that writes a fixed pair of values into a boolean state and an int state.
 * Mode 0 sets false and -1. Modes 1 and 2 set true and the mode number. Every other mode sets true
 * and 3. It always returns Unit.
 */
package unnamed;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateSetterAction implements Function0 {
    public final int mode;
    public final MutableIntState counter;
    public final MutableState flag;

    public StateSetterAction(MutableState mutableState, MutableIntState mutableIntState, int i) {
        this.mode = i;
        this.flag = mutableState;
        this.counter = mutableIntState;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        Unit unitValue = UnitValue.INSTANCE;
        MutableIntState mutableIntState = this.counter;
        MutableState mutableState = this.flag;
        switch (i) {
            case 0:
                // Mode 0 is the only case that clears the flag, and its counter value of -1
                // differs from the positive values set by every other mode.
                mutableState.setValue(Boolean.FALSE);
                mutableIntState.setIntValue(-1);
                return unitValue;
            case 1:
                mutableState.setValue(Boolean.TRUE);
                mutableIntState.setIntValue(1);
                return unitValue;
            case 2:
                mutableState.setValue(Boolean.TRUE);
                mutableIntState.setIntValue(2);
                return unitValue;
            // Mode 3, and any unlisted value including negatives, lands here and sets the counter
            // to 3.
            default:
                mutableState.setValue(Boolean.TRUE);
                mutableIntState.setIntValue(3);
                return unitValue;
        }
    }
}
