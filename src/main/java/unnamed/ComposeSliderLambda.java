/*
 * Captures every argument of PixelGridAlignComposables.circularTailProgressSlider so that the
 * composable can be called again later with the same inputs. invoke receives the Composer and an
 * Integer change mask, checks the mask only for null, makes the call and returns iu1.a.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeSliderLambda implements Function2 {
    public final float width;
    public final Function1 onValueChange;
    public final FloatRange state;
    public final long minValue;
    public final long maxValue;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changedFlags;
    public final int defaultFlags;

    public ComposeSliderLambda(float width, Function1 onValueChange, FloatRange state, long minValue, long maxValue, Modifier modifier, boolean enabled, Function0 onClick, int changedFlags, int defaultFlags) {
        this.width = width;
        this.onValueChange = onValueChange;
        this.state = state;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Sets bit 0 of the captured flags (for example, 6 becomes 7) and lets updateChangedFlags
        // adjust the result before it is passed on. defaultFlags is forwarded unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        PixelGridAlignComposables.circularTailProgressSlider(this.width, this.onValueChange, this.state, this.minValue, this.maxValue, this.modifier, this.enabled, this.onClick, composer, updateChangedFlags, this.defaultFlags);
        return iu1.a;
    }
}
