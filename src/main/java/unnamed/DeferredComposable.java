/*
 * Redraws one of two composables with arguments captured at construction, as a two-argument
 * function taking a Composer and an Integer. The mode field picks the target: 0 calls the bean
 * recharge bottom bar and any other value calls the immersion sound card. Both branches pass the
 * same enabled, showBorder and onAction values and adjust the stored flags the same way.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanbevik.pindou.success.network.BeanPackageData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DeferredComposable implements Function2 {
    public final int mode;
    public final boolean enabled;
    public final int changedFlags;
    public final boolean showBorder;
    public final Function0 onAction;
    /**
     * Cast in invoke to BeanPackageData when mode is 0 and to SoundItem otherwise, so a target of
     * the wrong type throws ClassCastException only when invoke runs.
     */
    public final Object target;

    public DeferredComposable(Object target, boolean enabled, boolean showBorder, Function0 onAction, int changedFlags, int mode) {
        this.mode = mode;
        this.target = target;
        this.enabled = enabled;
        this.showBorder = showBorder;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        int mode = this.mode;
        kotlin.Unit unitValue = UnitValue.INSTANCE;
        int flags = this.changedFlags;
        Object target = this.target;
        switch (mode) {
            case 0:
                BeanPackageData beanPackageData = (BeanPackageData) target;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                // The Integer argument is unboxed but its value is not used, so a null one throws;
                // the stored flags are OR'd with 1 before updateChangedFlags in both branches.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                BeanRechargeScreenKt.BeanRechargeBottomBar(beanPackageData, this.enabled, this.showBorder, this.onAction, composer, updateChangedFlags);
                return unitValue;
            default:
                SoundItem soundItem = (SoundItem) target;
                Composer composer2 = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ImmersionSettingsComposables.ImmersionSoundCard(soundItem, this.enabled, this.showBorder, this.onAction, composer2, updateChangedFlags2);
                return unitValue;
        }
    }
}
