/*
 * Tests a pair made of a GestureState and a number against an edge that varies with the gesture's
 * direction from center. invoke takes the angle of the gesture's start offset around center and
 * builds a threshold from it, a per-pointer pseudoRandom term and scale. It returns true when the
 * number is at or below that threshold. Mode 0 sums fixed sine terms itself; any other mode hands
 * sin(3·angle) to LerpKt.waveThreshold.
 */
package unnamed;

import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

public final class WaveAlphaCurve implements Function1 {
    public final int mode;
    public final long center;
    public final float scale;

    public WaveAlphaCurve(long center, int mode, float scale) {
        this.mode = mode;
        this.center = center;
        this.scale = scale;
    }

    @Override
    public final Object invoke(Object input) {
        int mode = this.mode;
        boolean z = false;
        float scale = this.scale;
        long center = this.center;
        ObjectPair objectPair = (ObjectPair) input;
        switch (mode) {
            case 0: {
                objectPair.getClass();
                GestureState gestureState = (GestureState) objectPair.first;
                float floatValue = ((Number) objectPair.second).floatValue();
                // atan2 of the y and x differences gives the direction in radians, from -π to π.
                float angle = (float) Math.atan2(Offset.getY_impl(gestureState.startOffset) - Offset.getY_impl(center), Offset.getX_impl(gestureState.startOffset) - Offset.getX_impl(center));
                // Example: an angle of 0 and a pseudoRandom of 0 give 0.72 + 0.12·sin(0.8) ≈
                // 0.806, multiplied by scale.
                if (floatValue <= ((BeadRelaxScreenKt.pseudoRandom(gestureState.pointerId + 503) * 0.38f) + (((float) Math.sin(angle * 9.0f)) * 0.07f + ((float) Math.sin(5.0f * angle + 0.8f)) * 0.12f + 0.72f)) * scale) {
                    z = true;
                }
                return Boolean.valueOf(z);
            }
            default: {
                objectPair.getClass();
                GestureState gestureState = (GestureState) objectPair.first;
                float floatValue = ((Number) objectPair.second).floatValue();
                float angle = (float) Math.atan2(Offset.getY_impl(gestureState.startOffset) - Offset.getY_impl(center), Offset.getX_impl(gestureState.startOffset) - Offset.getX_impl(center));
                // The pseudoRandom term is seeded with pointerId plus 211 here and 503 in mode 0,
                // so the two modes vary differently per pointer.
                if (floatValue <= LerpKt.waveThreshold((float) Math.sin(3.0f * angle), 0.06f, 0.78f + (BeadRelaxScreenKt.pseudoRandom(gestureState.pointerId + 211) * 0.24f), scale)) {
                    z = true;
                }
                return Boolean.valueOf(z);
            }
        }
    }
}
