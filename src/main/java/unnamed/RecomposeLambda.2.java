/*
 * Re-invokes beadCraftScreen with arguments captured at construction, as a two-argument function
 * taking a Composer and an Integer. The Integer is unboxed and discarded, so a null one throws.
 * changedFlags is OR'd with 1 and passed through updateChangedFlags, while extraFlags goes through
 * unchanged.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RecomposeLambda implements Function2 {
    public final long durationMillis;
    public final String title;
    public final String subtitle;
    public final String hint;
    public final Function0 onClick;
    public final Integer count;
    public final Modifier modifier;
    public final int changedFlags;
    public final int extraFlags;

    public RecomposeLambda(long durationMillis, String title, String subtitle, String hint, Function0 onClick, Integer count, Modifier modifier, int changedFlags, int extraFlags) {
        this.durationMillis = durationMillis;
        this.title = title;
        this.subtitle = subtitle;
        this.hint = hint;
        this.onClick = onClick;
        this.count = count;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        BeadCraftScreenKt.beadCraftScreen(this.durationMillis, this.title, this.subtitle, this.hint, this.onClick, this.count, this.modifier, composer, updateChangedFlags, this.extraFlags);
        return UnitValue.INSTANCE;
    }
}
