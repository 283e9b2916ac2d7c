/*
 * Handles a horizontal drag on a slider. Each pointer event is consumed, its x position is turned
 * into a fraction of the track width, and the mapped value is reported through onValueChange.
 */
package unnamed;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SliderDragHandler2 implements Function2 {
   public final float width;
   public final SliderRange state;
   public final float range;
   public final Function1 onValueChange;

   public SliderDragHandler2(float width, float range, SliderRange state, Function1 onValueChange) {
      this.width = width;
      this.state = state;
      this.range = range;
      this.onValueChange = onValueChange;
   }

   @Override
   public final Object invoke(Object change, Object dragAmount) {
      PointerInputChange pointerChange = (PointerInputChange) change;
      pointerChange.consume();
      // The x position is divided by the width and clamped to 0..1, so a pointer beyond either end
      // pins the value at that end.
      float fraction = RangeUtils.coerceIn(Offset.getX_impl(pointerChange.getPosition_F1C5BW0()) / width, 0.0F, 1.0F);
      float start = Float.valueOf(state.start).floatValue();
      // Maps the fraction onto start..start+range; for example, width 200, x 50, start 10 and
      // range 40 give 0.25 * 40 + 10 = 20.
      Float value = fraction * range + start;
      onValueChange.invoke(value);
      return UnitValue.INSTANCE;
   }
}
