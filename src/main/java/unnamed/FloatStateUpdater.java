/*
 * Writes into one float state from a single argument. Mode 0 passes an incoming Float through
 * MathUtils.clamp with bounds 0.25 and 1.0. Any other mode stores the width of a layout's measured
 * size.
 */
package unnamed;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.unit.IntSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FloatStateUpdater implements Function1 {
    public final int mode;
    public final MutableFloatState state;

    public FloatStateUpdater(MutableFloatState mutableFloatState, int i) {
        this.mode = i;
        this.state = mutableFloatState;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        Unit unitValue = UnitValue.INSTANCE;
        MutableFloatState mutableFloatState = this.state;
        switch (i) {
            case 0:
                mutableFloatState.setFloatValue(MathUtils.clamp((Float) obj, 0.25f, 1.0f));
                return unitValue;
            default:
                LayoutCoordinates layoutCoordinates = (LayoutCoordinates) obj;
                // A null layout throws here before the state is touched.
                layoutCoordinates.getClass();
                // The packed size is unpacked to its integer width, which is widened to float when
                // stored.
                mutableFloatState.setFloatValue(IntSize.getWidth_impl(layoutCoordinates.getSize_YbymL2g()));
                return unitValue;
        }
    }
}
