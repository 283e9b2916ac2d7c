/*
 * Slider callback that keeps a pixel sample size and a display scale in step, with the direction
 * chosen by variant. Variant 0 treats the slider value as the sample size and derives the scale
 * from the bitmap width; variant 1 treats it as the scale and derives the sample size. Both use
 * 280 as the width while no bitmap is loaded.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class ImageScaleHandler implements Function1 {
    /**
     * 0 when built by the first constructor and 1 by the second; the two constructors take the
     * same states and differ only in parameter order.
     */
    public final int variant;
    public final MutableFloatState $scale;
    public final MutableState $bitmap;
    public final MutableState $isGenerating;
    public final MutableIntState $sampleSize;

    public ImageScaleHandler(MutableState mutableState, MutableIntState mutableIntState, MutableState mutableState2, MutableFloatState mutableFloatState) {
        this.variant = 0;
        this.$isGenerating = mutableState;
        this.$sampleSize = mutableIntState;
        this.$bitmap = mutableState2;
        this.$scale = mutableFloatState;
    }

    public ImageScaleHandler(MutableState mutableState, MutableFloatState mutableFloatState, MutableState mutableState2, MutableIntState mutableIntState) {
        this.variant = 1;
        this.$isGenerating = mutableState;
        this.$scale = mutableFloatState;
        this.$bitmap = mutableState2;
        this.$sampleSize = mutableIntState;
    }

    @Override
    public final Object invoke(Object obj) {
        float floatValue = ((Float) obj).floatValue();
        switch (this.variant) {
            case 0:
                // isGenerating stays true across the updates below, so a variant-1 call in that
                // window changes nothing. Example: no bitmap and value 40.0 give sample size 40
                // and scale 280 / 40 = 7.0.
                this.$isGenerating.setValue(true);
                this.$sampleSize.setIntValue(MathUtils.clamp(ListFactory.toInt(floatValue), 8, 256));
                Bitmap bitmap = (Bitmap) this.$bitmap.getValue();
                float width = bitmap != null ? bitmap.getWidth() : 280.0f;
                float roundToTwoDecimals = PixelGridAlignComposablesKt.roundToTwoDecimals(width / ((float) this.$sampleSize.getIntValue()));
                // The floor keeps the scale at 0.01 or above when the width is small compared with
                // the sample size.
                if (roundToTwoDecimals < 0.01f) {
                    roundToTwoDecimals = 0.01f;
                }
                this.$scale.setFloatValue(roundToTwoDecimals);
                this.$isGenerating.setValue(false);
                return UnitValue.INSTANCE;
            default:
                // Skipped entirely while variant 0 is generating; the sample size is then
                // recomputed from the stored, rounded scale rather than from the raw value.
                if (!((Boolean) this.$isGenerating.getValue()).booleanValue()) {
                    this.$scale.setFloatValue(PixelGridAlignComposablesKt.roundToTwoDecimals(floatValue));
                    Bitmap bitmap2 = (Bitmap) this.$bitmap.getValue();
                    MutableIntState mutableIntState = this.$sampleSize;
                    float width2 = bitmap2 != null ? (float) bitmap2.getWidth() : 280.0f;
                    mutableIntState.setIntValue(MathUtils.clamp(ListFactory.toInt(width2 / this.$scale.getFloatValue()), 8, 256));
                }
                return UnitValue.INSTANCE;
        }
    }
}
