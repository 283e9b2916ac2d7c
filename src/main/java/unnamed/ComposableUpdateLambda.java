/*
 * Restarts one of several screen composables with the same dismiss callback, confirm callback and
 * modifier, picked by callbackSelector. It matches Compose's restart-lambda shape, taking a
 * Composer and a changed argument and returning UnitResult.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableUpdateLambda implements Function2 {
    /**
     * Values 0 to 5 pick a specific screen, and any other value picks the wish-records screen.
     */
    public final int callbackSelector;
    public final Function0 onDismissCallback;
    public final Function0 onConfirmCallback;
    public final Modifier modifier;
    /**
     * The changed mask captured at the first call. It is reused on every restart, and changedArg
     * is ignored.
     */
    public final int changedFlags;

    public ComposableUpdateLambda(Function0 onDismissCallback, Function0 onConfirmCallback, Modifier modifier, int changedFlags, int callbackSelector) {
        this.callbackSelector = callbackSelector;
        this.onDismissCallback = onDismissCallback;
        this.onConfirmCallback = onConfirmCallback;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int selector = this.callbackSelector;
        int flags = this.changedFlags;
        Modifier modifier = this.modifier;
        Function0 onConfirm = this.onConfirmCallback;
        Function0 onDismiss = this.onDismissCallback;
        Composer composer = (Composer) composerArg;
        // Re-invokes the matching composable on recomposition.
        switch (selector) {
            case 0:
                BeanLedgerComposables.BeanLedgerScreen(onDismiss, onConfirm, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return UnitResult.INSTANCE;
            case 1:
                BeanRechargeScreenKt.BeanRechargeScreen(onDismiss, onConfirm, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return UnitResult.INSTANCE;
            // Selectors 1 and 2 both restart BeanRechargeScreen with identical arguments.
            case 2:
                BeanRechargeScreenKt.BeanRechargeScreen(onDismiss, onConfirm, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return UnitResult.INSTANCE;
            case 3:
                FreeMembershipScreenKt.memberApplicationForm(onDismiss, onConfirm, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return UnitResult.INSTANCE;
            case 4:
                FreeMembershipScreenKt.freeMembershipApplicationScreen(onDismiss, onConfirm, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return UnitResult.INSTANCE;
            case 5:
                ImmersionSettingsComposables.ImmersionSettingsScreen(onDismiss, onConfirm, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return UnitResult.INSTANCE;
            // Covers selector 6 and any out-of-range value.
            default:
                WishRecordScreens.MyWishRecordsScreen(onDismiss, onConfirm, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return UnitResult.INSTANCE;
        }
    }
}
