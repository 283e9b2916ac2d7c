/*
 * Computes a particle's offset for a gesture at a given progress, in one of two styles picked by
 * variant. Both start from BeadCanvas.baseOffset, turn that vector a quarter turn to get its
 * normal, and move the point along and across it. The amounts come from pseudoRandom seeded with
 * the gesture's pointer id and are scaled by the canvas scale. Each call also writes a size factor
 * into gestureState.scale, so invoking it changes the gesture state.
 */
package unnamed;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.OffsetKt;

import kotlin.jvm.functions.Function2;

public final class ParticleOffsetFunction implements Function2 {
    public final int variant;
    public final BeadCanvas $config;
    public final long $startOffset;

    public ParticleOffsetFunction(BeadCanvas beadCanvas, long startOffset, int variant) {
        this.variant = variant;
        this.$config = beadCanvas;
        this.$startOffset = startOffset;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        long startOffset = this.$startOffset;
        BeadCanvas beadCanvas = this.$config;
        GestureState gestureState = (GestureState) obj;
        // The second argument is the progress value passed on to baseOffset.
        float floatValue = (Float) obj2;
        switch (i) {
            case 0: {
                gestureState.getClass();
                beadCanvas.getClass();
                long direction = BeadCanvas.baseOffset(gestureState, startOffset, floatValue);
                // (x, y) becomes (-y, x), the direction turned 90 degrees.
                long normal = OffsetKt.Offset(-Offset.getY_impl(direction), Offset.getX_impl(direction));
                float scale = beadCanvas.scale;
                int pointerId = gestureState.pointerId;
                // The seed offsets 701, 811 and 907 give each quantity its own draw per pointer; a
                // draw of 0.5 here gives (22.5 + 35) = 57.5 times the scale.
                float along = (BeanRelaxScreenKt.pseudoRandom(pointerId + 701) * 45.0f + 35.0f) * scale;
                float across = (BeanRelaxScreenKt.pseudoRandom(pointerId + 811) - 0.5f) * beadCanvas.scale * 18.0f;
                // Side effect: the size becomes 0.3 plus 0.3 times a draw, e.g. 0.45 for a draw of
                // 0.5.
                gestureState.scale = BeanRelaxScreenKt.pseudoRandom(pointerId + 907) * 0.3f + 0.3f;
                return Offset.box_impl(Offset.plus_MK_Hz9U(Offset.times_tuRUvjQ(direction, along),
                        Offset.times_tuRUvjQ(normal, across)));
            }
            default: {
                gestureState.getClass();
                beadCanvas.getClass();
                long direction = BeadCanvas.baseOffset(gestureState, startOffset, floatValue);
                long normal = OffsetKt.Offset(-Offset.getY_impl(direction), Offset.getX_impl(direction));
                int pointerId = gestureState.pointerId;
                float wobble = BeanRelaxScreenKt.pseudoRandom(pointerId + 37) - 0.5f;
                gestureState.scale = BeanRelaxScreenKt.pseudoRandom(pointerId + 91) * 0.1f + 0.12f;
                float scale = beadCanvas.scale;
                // Second style: a shorter push along the direction, a small sideways wobble and a
                // fixed shift of 4 scale units toward negative y.
                return Offset.box_impl(Offset.plus_MK_Hz9U(Offset.plus_MK_Hz9U(Offset.times_tuRUvjQ(direction,
                        (BeanRelaxScreenKt.pseudoRandom(pointerId + 17) * 15.0f + 14.0f) * scale), Offset.times_tuRUvjQ(normal, beadCanvas.scale * wobble * 7.0f)),
                        OffsetKt.Offset(0.0f, -beadCanvas.scale * 4.0f)));
            }
        }
    }
}
