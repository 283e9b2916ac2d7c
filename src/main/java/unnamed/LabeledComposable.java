/*
 * Restarts one of two composables with a captured label, int value, onClick callback and changed
 * flags. The constructor taking the String first sets caseIndex 1, and invoke then calls
 * WishSubmitScreenKt.showWishRulesDialog. The constructor taking the int first sets caseIndex 0,
 * and invoke then calls ProfileScreensKt.quickActionItem. Both branches pass the stored flags,
 * with the lowest bit set, through updateChangedFlags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabeledComposable implements Function2 {
    /**
     * Fixed by which constructor ran; only the argument order tells the two constructors apart.
     */
    public final int caseIndex;
    public final int value;
    public final String label;
    public final Function0 onClick;
    public final int flags;

    public LabeledComposable(String label, int value, Function0 onClick, int flags) {
        this.caseIndex = 1;
        this.label = label;
        this.value = value;
        this.onClick = onClick;
        this.flags = flags;
    }

    public LabeledComposable(int value, String label, Function0 onClick, int flags) {
        this.caseIndex = 0;
        this.value = value;
        this.label = label;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int caseIndex = this.caseIndex;
        kotlin.Unit unitValue = UnitValue.INSTANCE;
        int flags = this.flags;
        Function0 onClick = this.onClick;
        int value = this.value;
        String label = this.label;
        switch (caseIndex) {
            case 0:
                Composer composer = (Composer) composerArg;
                Integer changed = (Integer) changedArg;
                // Only checked for null; the default branch unboxes it with the same effect, and
                // neither branch uses its value.
                changed.getClass();
                ProfileScreensKt.quickActionItem(value, RecomposeScopeImplKt.updateChangedFlags(flags | 1), composer, label, onClick);
                return unitValue;
            default:
                ((Integer) changedArg).intValue();
                WishSubmitScreenKt.showWishRulesDialog(value, RecomposeScopeImplKt.updateChangedFlags(flags | 1), (Composer) composerArg, label, onClick);
                return unitValue;
        }
    }
}
