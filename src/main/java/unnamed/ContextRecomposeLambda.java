/*
 * Restartable composable body that reruns one of two FreeMembershipScreenKt composables for a
 * captured Context. Each rerun uses the stored changed mask with its lowest bit set to force
 * recomposition.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

public final class ContextRecomposeLambda implements Function2 {
    public final int variant;
    public final Context context;
    public final int changed;

    /**
     * The third argument, not the first, is the variant: 0 selects contentRequirementCard and any
     * other value selects attachedCopyText.
     */
    public ContextRecomposeLambda(Context cb, int v, int i) {
        this.variant = i;
        this.context = cb;
        this.changed = v;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int dummy = this.variant;
        kotlin.Unit p = UnitValue.INSTANCE;
        int j = this.changed;
        Context cb = this.context;
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        if (dummy == 0) {
            FreeMembershipScreenKt.contentRequirementCard(cb, composer, RecomposeScopeImplKt.updateChangedFlags(j | 1));
            return p;
        } else {
            FreeMembershipScreenKt.attachedCopyText(cb, composer, RecomposeScopeImplKt.updateChangedFlags(j | 1));
            return p;
        }
    }
}
