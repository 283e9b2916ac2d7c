/*
 * Composable function object that stores its arguments and, when invoked with a Composer and an
 * int, forwards them to one of three targets chosen by switchIndex. The first constructor takes a
 * LifecycleOwner and an explicit index: 0 calls LifecycleEffectKt.o and 1 calls
 * LifecycleEffectKt.n. The Modifier constructor fixes index 2, which renders
 * WishRecordScreens.RealizedWishesTab.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EffectComposableLambda implements Function2 {
    public final Function1 callback;

    public final int changedBits;
    public final int extraBits;
    /**
     * Either a LifecycleOwner or a Modifier; invoke casts it according to switchIndex, so the two
     * must match.
     */
    public final Object target;
    /**
     * Any value other than 0 or 1 takes the RealizedWishesTab branch and expects target to be a
     * Modifier.
     */
    public final int switchIndex;

    public EffectComposableLambda(LifecycleOwner lifecycleOwner, Function1 function1, int i, int i2, int i3) {
        this.switchIndex = i3;
        this.target = lifecycleOwner;
        this.callback = function1;
        this.changedBits = i;
        this.extraBits = i2;
    }

    public EffectComposableLambda(Modifier modifier, int i, Function1 function1, int i2) {
        this.switchIndex = 2;
        this.callback = function1;
        this.target = modifier;
        this.changedBits = i;
        this.extraBits = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.switchIndex;
        Object obj3 = this.target;
        switch (i) {
            case 0:
                LifecycleOwner lifecycleOwner = (LifecycleOwner) obj3;
                Composer composer = (Composer) obj;
                // In cases 0 and 1, the int from the caller is forwarded unchanged as the last
                // argument.
                int intValue = ((Integer) obj2).intValue();
                Function1 function1 = this.callback;
                int i2 = this.changedBits;
                return LifecycleEffectKt.o(
                        lifecycleOwner,
                        function1,
                        i2,
                        this.extraBits,
                        composer,
                        intValue
                );
            case 1:
                LifecycleOwner lifecycleOwner2 = (LifecycleOwner) obj3;
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                Function1 function12 = this.callback;
                int i3 = this.changedBits;
                return LifecycleEffectKt.n(
                        lifecycleOwner2,
                        function12,
                        i3,
                        this.extraBits,
                        composer2,
                        intValue2
                );
            default:
                Modifier modifier = (Modifier) obj3;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Here the incoming int is ignored. The stored changedBits, with the lowest bit
                // set, pass through updateChangedFlags, and extraBits goes last.
                WishRecordScreens.RealizedWishesTab(
                        modifier,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1),
                        this.callback,
                        composer3,
                        this.extraBits
                );
                return UnitValue.INSTANCE;
        }
    }
}
