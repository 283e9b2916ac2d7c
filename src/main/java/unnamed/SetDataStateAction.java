/*
 * A zero-argument function that writes the held task data into a Compose mutable state and returns
 * Unit.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.lanbevik.pindou.success.network.ChibiTaskData;

import kotlin.jvm.functions.Function0;

public final class SetDataStateAction implements Function0 {
    public final int mode;
    public final ChibiTaskData data;
    public final MutableState state;

    public SetDataStateAction(ChibiTaskData chibiTaskData, MutableState mutableState, int i) {
        this.mode = i;
        this.data = chibiTaskData;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Mode 0 and every other mode do the same thing, so the mode value never changes what is
        // stored.
        switch (this.mode) {
            case 0: {
                this.state.setValue(this.data);
                return UnitValue.INSTANCE;
            }
        }
        this.state.setValue(this.data);
        return UnitValue.INSTANCE;
    }
}
