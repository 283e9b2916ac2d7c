/*
 * Pointer drag callback that consumes each change and moves a stored float offset by the drag
 * delta. It keeps the offset between zero and the value read from sizeState minus itemWidth.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.jvm.functions.Function2;

public final class DragOffsetHandler implements Function2 {
    public final float itemWidth;
    public final MutableState sizeState;
    public final MutableState offsetState;

    public DragOffsetHandler(
            float itemWidth,
            MutableState sizeState,
            MutableState offsetState
    ) {
        this.itemWidth = itemWidth;
        this.sizeState = sizeState;
        this.offsetState = offsetState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PointerInputChange change = (PointerInputChange) obj;
        float deltaX = ((Float) obj2).floatValue();
        change.consume();
        // Example: size 300, itemWidth 100, offset 180 and delta 50 give 230, which is clamped to
        // 200. An item wider than the container pins the range to zero.
        float maxX = LoginScreenKtKt.toInt(sizeState) - itemWidth;
        if (maxX < 0.0f) maxX = 0.0f;

        MutableState offsetState = this.offsetState;
        offsetState.setValue(MathUtils.clampFloat(
                ((Number) offsetState.getValue()).floatValue() + deltaX,
                0.0f,
                maxX
        ));
        return UnitValue.INSTANCE;
    }
}
