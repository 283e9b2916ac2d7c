/*
 * Restarts one of two composable screens with arguments captured at construction. The constructor
 * taking a BeadPattern sets caseIndex 0, and invoke then calls BeadCraftScreenKt.beadCraftContent.
 * The constructor taking callbacks and a ViewModelStoreOwner sets caseIndex 1, and invoke then
 * calls WorkDetailScreenKt.WorkDetailScreen. The Object fields bead, title, subtitle, note,
 * snapshot and entity are shared slots whose real type depends on caseIndex, and invoke casts them
 * back to match. In both cases the Composer comes from invoke's first argument and the changed
 * flags are rebuilt from the stored flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.ViewModelStoreOwner;

import com.lanbevik.pindou.success.beadplan.BeadPlanEntity;
import com.lanbevik.pindou.success.beadplan.BeadPlanSnapshot;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BeadPlanContent implements Function2 {
    /**
     * 0 for the pattern constructor and 1 for the callback constructor; invoke treats any value
     * other than 0 like 1.
     */
    public final int caseIndex;
    public final long planId;
    public final Function0 onClick;
    public final Object bead;
    public final Object title;
    public final Object subtitle;
    public final Object note;
    public final Object snapshot;
    public final Object entity;
    public final Modifier modifier;
    /**
     * Changed flags recorded at construction; invoke derives the restarted call's flags from this
     * value, not from the Integer it receives.
     */
    public final int flags;

    public BeadPlanContent(long planId, BeadPattern bead, String title, String subtitle, String note, BeadPlanSnapshot snapshot, BeadPlanEntity entity, Function0 onClick, Modifier modifier, int flags) {
        this.caseIndex = 0;
        this.planId = planId;
        this.bead = bead;
        this.title = title;
        this.subtitle = subtitle;
        this.note = note;
        this.snapshot = snapshot;
        this.entity = entity;
        this.onClick = onClick;
        this.modifier = modifier;
        this.flags = flags;
    }

    public BeadPlanContent(long planId, Function0 onClick, Function1 onFirstChange, Function1 onSecondChange, Function1 onThirdChange, Function1 onFourthChange, Function0 onDismiss, ViewModelStoreOwner viewModelStoreOwner, Modifier modifier, int flags) {
        this.caseIndex = 1;
        this.planId = planId;
        this.onClick = onClick;
        // In this case the four Function1 change callbacks fill bead, title, subtitle and note in
        // order, onDismiss goes into snapshot and the ViewModelStoreOwner into entity.
        this.bead = onFirstChange;
        this.title = onSecondChange;
        this.subtitle = onThirdChange;
        this.note = onFourthChange;
        this.snapshot = onDismiss;
        this.entity = viewModelStoreOwner;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int caseIndex = this.caseIndex;
        kotlin.Unit unitValue = UnitValue.INSTANCE;
        int flags = this.flags;
        Object entity = this.entity;
        Object snapshot = this.snapshot;
        Object note = this.note;
        Object subtitle = this.subtitle;
        Object title = this.title;
        Object bead = this.bead;
        switch (caseIndex) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Sets the lowest bit of the stored flags before passing them to
                // RecomposeScopeImplKt.updateChangedFlags; for example, stored flags 6 become 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                BeadCraftScreenKt.beadCraftContent(this.planId, (BeadPattern) bead, (String) title, (String) subtitle, (String) note, (BeadPlanSnapshot) snapshot, (BeadPlanEntity) entity, this.onClick, this.modifier, composer, updateChangedFlags);
                return unitValue;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Same flag handling as the first case, so both screens restart with identical
                // changed-flag treatment.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                WorkDetailScreenKt.WorkDetailScreen(this.planId, this.onClick, (Function1) bead, (Function1) title, (Function1) subtitle, (Function1) note, (Function0) snapshot, (ViewModelStoreOwner) entity, this.modifier, composer, updateChangedFlags);
                return unitValue;
            }
        }
    }
}
