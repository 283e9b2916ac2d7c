/*
 * Turns each drag delta into a new pan position for a zoomable grid. The delta's x and y are added
 * to the current offsets held in the x and y float states. The sums go to
 * PixelGridRenderer.clampOffset together with the pointer area's size and the grid's spans at the
 * current scale. The clamped pair is then written back to both states. The scale state is only
 * read here, so the bounds follow whatever scale is current when each drag event arrives.
 */
package unnamed;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function1;

public final class DragOffsetUpdater implements Function1 {
    public final PointerInputScope $this_pointerInput;
    public final MutableFloatState $scale$delegate;
    public final MutableFloatState $x$delegate;
    public final MutableFloatState $y$delegate;
    public final int $gridWidth;
    public final int $gridHeight;

    public DragOffsetUpdater(PointerInputScope pointerInputScope, MutableFloatState mutableFloatState, MutableFloatState mutableFloatState2, MutableFloatState mutableFloatState3, int i, int i2) {
        this.$this_pointerInput = pointerInputScope;
        this.$scale$delegate = mutableFloatState;
        this.$x$delegate = mutableFloatState2;
        this.$y$delegate = mutableFloatState3;
        this.$gridWidth = i;
        this.$gridHeight = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        Offset offset = (Offset) obj;
        float floatValue = this.$scale$delegate.getFloatValue();
        float xValue = this.$x$delegate.getFloatValue();
        // Unclamped new x: for example, an offset of 10 plus a drag of 5 gives 15; y is computed
        // the same way below.
        float floatValue2 = Offset.getX_impl(offset.unbox_impl()) + xValue;
        float yValue = this.$y$delegate.getFloatValue();
        float floatValue3 = Offset.getY_impl(offset.unbox_impl()) + yValue;
        PointerInputScope pointerInputScope = this.$this_pointerInput;
        // keep the dragged grid inside the pointer area
        ObjectPair clampOffset = PixelGridRenderer.clampOffset(floatValue2, floatValue3, IntSize.getWidth_impl(pointerInputScope.getSize_YbymL2g()), IntSize.getHeight_impl(pointerInputScope.getSize_YbymL2g()), PixelGridRenderer.totalSpan(this.$gridWidth, 32.0f, floatValue, true), PixelGridRenderer.cellSpan(this.$gridHeight, 32.0f, floatValue, true));
        float floatValue4 = ((Number) clampOffset.first).floatValue();
        float floatValue5 = ((Number) clampOffset.second).floatValue();
        // Both states are written on every event, even when clamping returns the same values.
        this.$x$delegate.setFloatValue(floatValue4);
        this.$y$delegate.setFloatValue(floatValue5);
        return UnitValue.INSTANCE;
    }
}
