/*
 * Restart lambda that runs the empty-state view again when its scope must recompose. It reuses the
 * title, subtitle, modifier, size and flag words captured from the earlier call.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ComposableRestartLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final Modifier modifier;
    public final float size;
    public final int changedFlags;
    public final int defaultFlags;

    public ComposableRestartLambda(String str, String str2, Modifier modifier, float f, int i, int i2) {
        this.title = str;
        this.subtitle = str2;
        this.modifier = modifier;
        this.size = f;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Setting bit 0 forces the restarted call to recompose rather than skip.
        // updateChangedFlags converts the stored flags for use in a new composition.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        MainScreenKt.EmptyStateView(this.title, this.subtitle, this.modifier, this.size, (Composer) obj, changed, this.defaultFlags);
        return iu1.a;
    }
}
