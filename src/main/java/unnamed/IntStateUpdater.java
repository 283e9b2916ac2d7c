/*
 * Adjusts a Compose MutableIntState in a way chosen by variant. Variants 0 and 5 decrement it,
 * variants 1, 4 and 6 increment it, variant 3 sets it to 1, and variant 2 or any other value
 * resets it to 0. Each write notifies readers of the state, and invoke always returns Unit.
 */
package unnamed;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IntStateUpdater implements Function0 {
    public final int variant;
    public final MutableIntState state;

    public IntStateUpdater(MutableIntState mutableIntState, int i) {
        this.variant = i;
        this.state = mutableIntState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = UnitValue.INSTANCE;
        MutableIntState mutableIntState = this.state;
        switch (this.variant) {
            case 0:
                // Read then write, with no lower bound, so repeated calls can take the value below
                // zero. At Integer.MIN_VALUE it wraps to MAX_VALUE.
                mutableIntState.setIntValue(mutableIntState.getIntValue() - 1);
                break;
            case 1:
                mutableIntState.setIntValue(mutableIntState.getIntValue() + 1);
                break;
            case 2:
                mutableIntState.setIntValue(0);
                break;
            case 3:
                mutableIntState.setIntValue(1);
                break;
            case 4:
                mutableIntState.setIntValue(mutableIntState.getIntValue() + 1);
                break;
            case 5:
                mutableIntState.setIntValue(mutableIntState.getIntValue() - 1);
                break;
            case 6:
                mutableIntState.setIntValue(mutableIntState.getIntValue() + 1);
                break;
            // Any variant above 6, or a negative one, resets the value like variant 2.
            default:
                mutableIntState.setIntValue(0);
                break;
        }
        return unit;
    }
}
