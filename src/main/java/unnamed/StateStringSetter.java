/*
 * Writes a fixed string into a Compose MutableState. All three branches end in the same setValue,
 * so every variant stores the text and returns Unit.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateStringSetter implements Function0 {
    public final int variant;
    public final String text;
    public final MutableState state;

    public StateStringSetter(String str, MutableState mutableState, int i) {
        this.variant = i;
        this.text = str;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = UnitValue.INSTANCE;
        String str = this.text;
        MutableState mutableState = this.state;
        switch (this.variant) {
            case 0:
                TextStyle textStyle = BeadInventoryComposables.defaultTextStyle;
                // setValue notifies snapshot readers, so anything reading this state recomposes
                // with the new text.
                mutableState.setValue(str);
                break;
            case 1:
                mutableState.setValue(str);
                break;
            default:
                mutableState.setValue(str);
                break;
        }
        return unit;
    }
}
