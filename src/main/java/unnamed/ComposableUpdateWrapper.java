/*
 * Packages a composable call so it can be replayed as a two-argument function taking a Composer
 * and an Integer. The constructor captures a color, a content callback, a modifier, the caller's
 * change flags and a kind selector. invoke uses kind to pick one of two screen composables and
 * calls it with the captured values and the given Composer. Both branches return Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableUpdateWrapper implements Function2 {
    public final int kind;
    public final long color;
    public final Function0 content;
    public final Modifier modifier;
    public final int flags;

    public ComposableUpdateWrapper(long color, Function0 content, Modifier modifier, int flags, int kind) {
        this.kind = kind;
        this.color = color;
        this.content = content;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object integer) {
        int kind = this.kind;
        kotlin.Unit unitValue = UnitValue.INSTANCE;
        int i = 0;
        switch (kind) {
            case 0:
                {
                    Composer composer2 = (Composer) composer;
                    ((Integer) integer).getClass();
                    long j = this.color;
                    Function0 function0 = this.content;
                    Modifier modifier = this.modifier;
                    // Bit 0 is set before updateChangedFlags, so flags 6 becomes 7 and the screen
                    // always receives flags with that bit on.
                    i = this.flags | 1;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i);
                    FreeMembershipMaterialScreenKt.freeMembershipMaterialScreen(j, function0, modifier, composer2, updateChangedFlags);
                    return unitValue;
                }
            // Any kind other than 0 reaches this branch, so an out-of-range kind still renders the
            // report-work screen.
            default:
                {
                    Composer composer3 = (Composer) composer;
                    ((Integer) integer).getClass();
                    long j2 = this.color;
                    Function0 function02 = this.content;
                    Modifier modifier2 = this.modifier;
                    i = this.flags | 1;
                    ReportWorkScreenKt.reportWorkScreen(j2, function02, modifier2, composer3, RecomposeScopeImplKt.updateChangedFlags(i));
                    return unitValue;
                }
        }
    }
}
