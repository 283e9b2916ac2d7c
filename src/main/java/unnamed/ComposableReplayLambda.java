/*
 * Replays one call of the composable EditorScreenKt.importSourceItem. The constructor captures the
 * label, default value, width, height, reset callback and change flags. invoke receives a Composer
 * and a boxed changed int and repeats the call with those captured values.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableReplayLambda implements Function2 {

    public final String label;
    public final int defaultValue;
    public final long width;
    public final long height;
    public final Function0 onReset;
    public final int $$changed;

    public ComposableReplayLambda(String label, int defaultValue, long width, long height,
                                  Function0 onReset, int changedFlags) {
        this.label = label;
        this.defaultValue = defaultValue;
        this.width = width;
        this.height = height;
        this.onReset = onReset;
        this.$$changed = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();

        // Sets the lowest bit of the captured flags and passes them through updateChangedFlags.
        // The changed int given to invoke is only null-checked and is not used.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
        EditorScreenKt.importSourceItem(label, defaultValue, width, height,
                onReset, composer, updatedChanged);

        return UnitValue.INSTANCE;
    }
}
