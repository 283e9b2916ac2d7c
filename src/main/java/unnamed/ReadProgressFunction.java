/*
 * Reads one of three values from a FrameState, picked by the variant fixed at construction: a 0f
 * or 1f value, the effective speed, or a flag for whether the end has been reached.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ReadProgressFunction extends LambdaBase implements Function0 {
    public final int variant;
    public final FrameState state;

    public ReadProgressFunction(FrameState state, int variant) {
        super(0);
        this.variant = variant;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                FontFamily2 fontFamily2 = this.state.getComposition();
                float f = 0.0f;
                if (fontFamily2 != null) {
                    // The result stays 0 when there is no composition or the speed is negative,
                    // and is 1 otherwise. Once a composition exists, checkNoError runs on both
                    // branches.
                    if (this.state.getSpeed() < 0.0f) {
                        this.state.checkNoError();
                    } else {
                        this.state.checkNoError();
                        f = 1.0f;
                    }
                }
                return Float.valueOf(f);
            case 1:
                // Speed is negated only on even iterations while isReversed is true. For example,
                // speed 1.5 gives -1.5 on iteration 2 and 1.5 on iteration 3.
                if (((Boolean) this.state.isReversed.getValue()).booleanValue()
                        && this.state.getIteration() % 2 == 0) {
                    return Float.valueOf(-this.state.getSpeed());
                }
                return Float.valueOf(this.state.getSpeed());
            default:
                // Any variant other than 0 or 1 lands here. It is true only when iteration equals
                // iterationCount and progress equals endProgress exactly as floats.
                return Boolean.valueOf(this.state.getIteration() == ((Number)
                        this.state.iterationCount.getValue()).intValue() && this.state.getProgress() == ((Number)
                        this.state.endProgress.getValue()).floatValue());
        }
    }
}
