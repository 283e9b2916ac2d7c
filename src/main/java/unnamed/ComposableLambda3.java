/*
 * Restart callback that takes a Composer and an Int and calls one of five composables again with
 * the arguments captured when it was built. The mode field picks the target: 0 AdvancedToolChoice,
 * 1 ImmersionStatusCard, 2 PartnerCard, 3 ProfileImportVipDialog, and any other value
 * interactionItemCard. Each branch casts payload and function back to that composable's types and
 * forwards flag and the Composer. It derives the last argument from the captured changed mask, and
 * every branch returns the shared unit value.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanbevik.pindou.success.network.PartnerData;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableLambda3 implements Function2 {

    /**
     * Set once: the SoundItem constructor fixes it at 1, the two-Function0 constructor fixes it at
     * 3, and the general constructor takes the caller's value.
     */
    public final int mode;
    /**
     * Holds a String, SoundItem, PartnerData or ValueHolder3 as the composable's first argument,
     * or in mode 3 the Function0 passed third. Its runtime type must match mode or invoke throws
     * ClassCastException.
     */
    public final Object payload;
    /**
     * Passed as the first composable argument in modes 1 and 3 and as the second in the others.
     */
    public final boolean flag;
    public final Function function;
    /**
     * The caller's changed bit mask; invoke never forwards it as it is but always ORs in bit 0
     * first.
     */
    public final int changed;

    public ComposableLambda3(boolean flag,
                             SoundItem payload,
                             Function1 function,
                             int changed) {
        // 此构造函数对应 mode = 1
        this.mode = 1;
        this.flag = flag;
        this.payload = payload;
        this.function = function;
        this.changed = changed;
    }

    /**
     * General constructor for mode 0, mode 2 and the default branch, whose payloads it accepts as
     * Object; the mode argument must agree with the payload's type.
     */
    public ComposableLambda3(Object payload,
                             boolean flag,
                             Function0 function,
                             int changed,
                             int mode) {
        // mode 由调用方传入
        this.mode = mode;
        this.payload = payload;
        this.flag = flag;
        this.function = function;
        this.changed = changed;
    }

    /**
     * Stores the Function0 named payload in the Object field, so the mode 3 branch has to cast it
     * back to Function0.
     */
    public ComposableLambda3(boolean flag,
                             Function0 function,
                             Function0 payload,
                             int changed) {
        // 此构造函数对应 mode = 3
        this.mode = 3;
        this.flag = flag;
        this.function = function;
        this.payload = payload;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (mode) {
            case 0: {
                // ----------------------------------------
                // AdvancedToolChoice(String, boolean, Function0, Composer, int)
                // ----------------------------------------
                String firstParam = (String) payload;
                Function0 secondParam = (Function0) function;
                // p2 must be a Number or the cast below throws; its integer is read and dropped,
                // because every branch builds the composable's flags from the captured changed
                // instead.
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();

                // changed | 1 sets bit 0 before updateChangedFlags runs, so a captured 6 goes in
                // as 7 and a captured 7 stays 7.
                EditorScreenKt.AdvancedToolChoice(
                        firstParam,
                        flag,
                        secondParam,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1)
                );

                return UnitValue.INSTANCE;
            }

            case 1: {
                // ----------------------------------------
                // ImmersionStatusCard(boolean, SoundItem, Function1, Composer, int)
                // ----------------------------------------
                SoundItem soundItem = (SoundItem) payload;
                Function1 onItemClick = (Function1) function;
                Composer composer = (Composer) p1;
                int layoutFlags = changed;

                ((Number) p2).intValue();

                ImmersionSettingsComposables.ImmersionStatusCard(
                        flag,
                        soundItem,
                        onItemClick,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(layoutFlags | 1)
                );

                return UnitValue.INSTANCE;
            }

            case 2: {
                // ----------------------------------------
                // PartnerCard(PartnerData, boolean, Function0, Composer, int)
                // ----------------------------------------
                PartnerData partnerData = (PartnerData) payload;
                Function0 innerBlock = (Function0) function;
                Composer composer = (Composer) p1;
                int layoutFlags = changed;

                ((Number) p2).intValue();

                PartnerCardScreen.PartnerCard(
                        partnerData,
                        flag,
                        innerBlock,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(layoutFlags | 1)
                );

                return UnitValue.INSTANCE;
            }

            case 3: {
                // ----------------------------------------
                // ProfileImportVipDialog(boolean, Function0, Function0, Composer, int)
                // 注意顺序：function 对应第二个参数，payload 对应第三个参数
                // ----------------------------------------
                Function0 onSuccess = (Function0) function;
                Function0 onCancel = (Function0) payload;
                Composer composer = (Composer) p1;
                int layoutFlags = changed;

                ((Number) p2).intValue();

                ProfileRecordScreens.ProfileImportVipDialog(
                        flag,
                        onSuccess,
                        onCancel,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(layoutFlags | 1)
                );

                return UnitValue.INSTANCE;
            }

            // Every mode outside 0 to 3 ends here, so payload must then be a ValueHolder3.
            default: {
                // ----------------------------------------
                // interactionItemCard(ValueHolder3, boolean, Function0, Composer, int)
                // ----------------------------------------
                ValueHolder3 cardData = (ValueHolder3) payload;
                Function0 onClick = (Function0) function;
                Composer composer = (Composer) p1;
                int layoutFlags = changed;

                ((Number) p2).intValue();

                ProfileScreensKt.interactionItemCard(
                        cardData,
                        flag,
                        onClick,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(layoutFlags | 1)
                );

                return UnitValue.INSTANCE;
            }
        }
    }
}
