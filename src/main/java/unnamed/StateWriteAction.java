/*
 * Zero-argument callback that applies one fixed change, chosen by actionId, to a captured
 * MutableState. Ids 0, 1, 2, 5, 9, 10, 11, 13, 14, 15, 16, 21, 26 and any id below 0 or above 28
 * write null. Ids 3, 4, 6, 8, 12, 19, 20, 22, 23, 27 and 28 write false, and 24 and 25 write true.
 * Ids 17 and 18 increment the value, and 7 calls MainScreenKt.setStateValue with true.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateWriteAction implements Function0 {
    /**
     * Fixed at construction, so the same instance performs the same write each time it is invoked.
     */
    public final int actionId;
    public final MutableState state;

    public StateWriteAction(
            int actionId,
            MutableState state
    ) {
        this.actionId = actionId;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unitValue = UnitValue.INSTANCE;
        MutableState state = this.state;
        switch (this.actionId) {
            case 0:
                state.setValue(null);
                break;

            case 1:
                state.setValue(null);
                break;

            case 2:
                state.setValue(null);
                break;

            case 3:
                state.setValue(Boolean.FALSE);
                break;

            case 4:
                state.setValue(Boolean.FALSE);
                break;

            case 5:
                state.setValue(null);
                break;

            case 6:
                state.setValue(Boolean.FALSE);
                break;

            case 7:
                MainScreenKt.setStateValue(state, true);
                break;

            case 8:
                state.setValue(Boolean.FALSE);
                break;

            case 9:
                state.setValue(null);
                break;

            case 10:
                state.setValue(null);
                break;

            case 11:
                state.setValue(null);
                break;

            case 12:
                state.setValue(Boolean.FALSE);
                break;

            case 13:
                state.setValue(null);
                break;

            case 14:
                state.setValue(null);
                break;

            case 15:
                state.setValue(null);
                break;

            case 16:
                state.setValue(null);
                break;

            case 17:
                // Expects the state to hold a Number, which is read as an int and written back
                // boxed, so 3 becomes 4; a non-number or null value makes the cast or unboxing
                // fail.
                state.setValue(((Number) state.getValue()).intValue() + 1);
                break;

            case 18:
                state.setValue(((Number) state.getValue()).intValue() + 1);
                break;

            case 19:
                state.setValue(Boolean.FALSE);
                break;

            case 20:
                state.setValue(Boolean.FALSE);
                break;

            case 21:
                state.setValue(null);
                break;

            case 22:
                state.setValue(Boolean.FALSE);
                break;

            case 23:
                state.setValue(Boolean.FALSE);
                break;

            case 24:
                state.setValue(Boolean.TRUE);
                break;

            case 25:
                state.setValue(Boolean.TRUE);
                break;

            case 26:
                state.setValue(null);
                break;

            case 27:
                state.setValue(Boolean.FALSE);
                break;

            case 28:
                state.setValue(Boolean.FALSE);
                break;

            default:
                state.setValue(null);
                break;
        }
        // Every branch ends here and returns Unit, as Function0 callers expect.
        return unitValue;
    }
}
