/*
 * Zero-argument callback that writes a text value into pickerState and then sets textState to
 * true. The captured isInput flag and color decide the text.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class StateUpdateLambda implements Function0 {

    public final boolean isInput;
    public final int selectedColor;
    public final MutableState pickerState;
    public final MutableState textState;

    public StateUpdateLambda(boolean isInput, int selectedColor,
                             MutableState pickerState, MutableState textState) {
        this.isInput = isInput;
        this.selectedColor = selectedColor;
        this.pickerState = pickerState;
        this.textState = textState;
    }

    @Override
    public final Object invoke() {
        // With isInput true and selectedColor 255, the text is "255". Otherwise the fixed "128" is
        // used.
        String newText = isInput ? String.valueOf(selectedColor) : "128";
        pickerState.setValue(newText);

        textState.setValue(true);

        return UnitValue.INSTANCE;
    }
}
