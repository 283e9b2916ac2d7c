/*
 * Restartable composable body with two variants sharing one callback, one boolean and one changed
 * mask. Variant 0 reruns beadCraftLoadingShell and variant 1 reruns BeadInventoryEntryCard, each
 * with the mask's lowest bit set to force recomposition.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RecomposeLambda implements Function2 {
    public final int changed;
    public final int variant;
    public final Function0 onRetry;
    public final boolean isDragging;

    /**
     * The constructors differ only in parameter order, and that order picks the variant.
     */
    public RecomposeLambda(Function0 p, boolean p1, int p2) {
        this.variant = 0;
        this.onRetry = p;
        this.isDragging = p1;
        this.changed = p2;
    }

    public RecomposeLambda(boolean p, Function0 cb, int v) {
        this.variant = 1;
        this.isDragging = p;
        this.onRetry = cb;
        this.changed = v;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int id = this.variant;
        kotlin.Unit p = UnitValue.INSTANCE;
        int j = this.changed;
        Function0 i = this.onRetry;
        boolean dragging = this.isDragging;
        Composer composer = (Composer) p1;
        Integer cb = (Integer) p2;
        // Both targets take the flags first, then the composer, the callback and the boolean. p2
        // is unboxed only so that a null value throws.
        if (id == 0) {
            cb.getClass();
            BeadCraftScreenKt.beadCraftLoadingShell(RecomposeScopeImplKt.updateChangedFlags(j | 1), composer, i, dragging);
            return p;
        } else {
            cb.intValue();
            MainScreenKt.BeadInventoryEntryCard(RecomposeScopeImplKt.updateChangedFlags(j | 1), composer, i, dragging);
            return p;
        }
    }
}
