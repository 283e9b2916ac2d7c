/*
 * Re-runs one of three composables with arguments captured at construction, as a Function2 taking
 * a Composer and an Integer. Each constructor fixes variant: 0 for BeadCellLabel, 1 for
 * CanvasResizeBottomSheet and 2 for DraftThumbnail, and invoke switches on it. The two Object
 * fields change type with the variant, so each case casts them back before the call. A constructor
 * and its case must agree on which slot holds what.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class DraftThumbnailUpdate implements Function2 {
    /**
     * Chooses the case in invoke; any value other than 0 or 1 falls to the DraftThumbnail branch.
     */
    public final int variant;
    public final int firstNumber;
    public final int secondNumber;
    public final Object firstValue;
    public final Object secondValue;
    public final int changed;

    /**
     * The string goes into secondValue and the Modifier into firstValue, the reverse of the
     * parameter order; the default case reads them back in that layout.
     */
    public DraftThumbnailUpdate(String text, int firstNumber, int secondNumber, Modifier modifier, int changed) {
        this.variant = 2;
        this.secondValue = text;
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
        this.firstValue = modifier;
        this.changed = changed;
    }

    /**
     * Sets variant 0; the BeadCell sits in firstValue and the text in secondValue, matching the
     * casts in case 0.
     */
    public DraftThumbnailUpdate(BeadCell beadCell, String text, int firstNumber, int secondNumber, int changed) {
        this.variant = 0;
        this.firstValue = beadCell;
        this.secondValue = text;
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
        this.changed = changed;
    }

    public DraftThumbnailUpdate(int firstNumber, int secondNumber, Function0 function0, Function4 function4, int changed) {
        this.variant = 1;
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
        this.firstValue = function0;
        this.secondValue = function4;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Intrinsics2 unit = Intrinsics2.INSTANCE;
        int changedFlags = this.changed;
        Object second = this.secondValue;
        Object first = this.firstValue;

        switch (variant) {
            case 0:
                BeadCell beadCell = (BeadCell) first;
                String str = (String) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The call's Integer argument is only dereferenced and its value is not used. The
                // flags come from the stored field with its lowest bit set before passing through
                // updateChangedFlags, which in Compose marks the restarted call as forced rather
                // than skippable.
                int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                BeadCraftScreenKt.BeadCellLabel(beadCell, str, this.firstNumber, this.secondNumber, composer, flags);
                return unit;
            case 1:
                Function0 function0 = (Function0) first;
                Function4 function4 = (Function4) second;
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ButtonKt2.CanvasResizeBottomSheet(this.firstNumber, this.secondNumber, function0, function4, composer2, flags2);
                return unit;
            default:
                String str2 = (String) second;
                Modifier modifier = (Modifier) first;
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags3 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                MainScreenKt.DraftThumbnail(str2, this.firstNumber, this.secondNumber, modifier, composer3, flags3);
                return unit;
        }
    }
}
