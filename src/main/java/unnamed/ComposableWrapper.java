/*
 * Captures every argument of one CropOptionBox call so the call can be replayed later as a
 * two-argument function, taking a Composer and an Integer. invoke rebuilds the changed flags from
 * the stored ones and forwards each captured field unchanged. The Integer argument is checked for
 * type but its value is never used.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper implements Function2 {
    /**
     * The changed flags of the original call, kept as the base for the flags passed on each
     * replay.
     */
    public final int changedFlags;

    public final Modifier modifier;

    public final String text;

    public final boolean selected;

    public final boolean checked;

    public final boolean enabled;

    public final long tint;

    public final ImageVector icon;

    public final Function0 onClick;

    public final Function1 onChange;

    public ComposableWrapper(Modifier modifier, String text, boolean selected, boolean checked, boolean enabled, long tint, ImageVector icon, Function0 onClick, Function1 onChange, int changedFlags) {
        this.modifier = modifier;
        this.text = text;
        this.selected = selected;
        this.checked = checked;
        this.enabled = enabled;
        this.tint = tint;
        this.icon = icon;
        this.onClick = onClick;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // OR-ing in 1 sets the lowest bit before updateChangedFlags normalizes the flags; for
        // example, stored flags 0b0110 enter that call as 0b0111.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ImageVector imageVector = this.icon;
        ((Integer) obj2).getClass();
        CropImageScreenKt.CropOptionBox(this.modifier, this.text, this.selected, this.checked, this.enabled, this.tint, imageVector, this.onClick, this.onChange, (Composer) obj, updatedFlags);
        return UnitValue.INSTANCE;
    }
}
