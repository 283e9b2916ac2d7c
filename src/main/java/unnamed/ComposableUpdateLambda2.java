/*
 * A Function2 that replays one ConfirmDialog.Content call with the arguments captured at
 * construction. The Compose runtime can rerun that call by supplying only a Composer; the second
 * argument is ignored. It always returns the UnitValue singleton.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Color;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableUpdateLambda2 implements Function2 {
    public final int variant;
    public final boolean enabled;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final String fourthText;
    public final Color color;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onDismiss;
    public final boolean selected;
    public final int changed;
    public final int defaultFlags;

    /**
     * Parameter order differs from field order: i3 becomes variant, i is the changed bitmask and
     * i2 the default-parameter flags, so callers must pass them in this order.
     */
    public ComposableUpdateLambda2(boolean z, String str, String str2, String str3, String str4, Color color, Function0 function0, Function0 function02, Function0 function03, boolean z2, int i, int i2, int i3) {
        this.variant = i3;
        this.enabled = z;
        this.firstText = str;
        this.secondText = str2;
        this.thirdText = str3;
        this.fourthText = str4;
        this.color = color;
        this.onClick = function0;
        this.onLongClick = function02;
        this.onDismiss = function03;
        this.selected = z2;
        this.changed = i;
        this.defaultFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 0 is ORed into the captured changed mask and the result is passed through
        // updateChangedFlags before the call is replayed. The variant field is not read here.
        ConfirmDialog.Content(this.enabled, this.firstText, this.secondText, this.thirdText, this.fourthText, this.color, this.onClick, this.onLongClick, this.onDismiss, this.selected, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
        return UnitValue.INSTANCE;
    }
}
