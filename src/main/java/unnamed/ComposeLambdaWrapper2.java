/*
 * Packs fifteen two-argument composable calls into one Function2: the constructor stores a
 * selector, two captured arguments and change flags, and invoke picks the call by selector. Invoke
 * receives the Composer and an Integer; thirteen branches pass the captured arguments and the
 * Composer to a screen function and return Unit, while cases 3 and 7 pass the raw flags, Composer
 * and Integer to another helper and return its result. Arguments are cast to each target's
 * parameter types, so a selector paired with the wrong argument types fails with
 * ClassCastException inside invoke.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import com.lanbevik.pindou.success.data.BeadColor;
import com.lanbevik.pindou.success.network.PartnerActionSummaryData;
import com.lanbevik.pindou.success.network.PartnerDetailData;
import com.lanbevik.pindou.success.network.RealizedWishData;
import com.lanbevik.pindou.success.network.WishData;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaWrapper2 implements Function2 {
    /**
     * Selects the target call: 0 to 13 map to their own cases, and any other value, negatives
     * included, falls through to the DetailColorCard branch.
     */
    public final int classId;
    /**
     * Its expected type depends on classId, for example a String for 1 or PartnerDetailData for 9
     * and 10.
     */
    public final Object arg0;
    public final Object arg1;
    /**
     * Passed through to the target; the Unit branches set bit 0 before handing the flags to
     * RecomposeScopeImplKt.updateChangedFlags.
     */
    public final int changed;

    /**
     * Takes the flags first and the selector second, the reverse of the field order, so new
     * ComposeLambdaWrapper2(0, 5, a, b) calls LoginScreenKt.showSlideVerifyDialog(a, b, ...) with
     * flags 0 | 1 = 1.
     */
    public ComposeLambdaWrapper2(int i, int i2, Object obj, Object obj2) {
        this.classId = i2;
        this.arg0 = obj;
        this.arg1 = obj2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlin.Unit unitValue = UnitValue.INSTANCE;
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // OR-ing 1 sets the lowest bit whatever was stored, so a stored 6 reaches
                // updateChangedFlags as 7; the Integer above is only cast and unboxed, never used.
                BeanRelaxScreenKt.freeDestroyDock((ItemEvent) this.arg0, (Function1) this.arg1, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unitValue;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ChibiRecordScreenKt.ZoomableNetworkImage((String) this.arg0, (Modifier) this.arg1, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unitValue;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                ColorIdentifierComposables.CurrentSamplePanel((HighlightPoint) this.arg0, (BeadColor) this.arg1, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unitValue;
            case 3:
                // Unlike the Unit branches, the flags go to this helper unchanged, together with
                // the uncast Composer and Integer, and its result is returned as is.
                return DialogHostKt.e((List) this.arg0, (Collection) this.arg1, this.changed, (Composer) obj, (Integer) obj2);
            case 4:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                FreeMembershipScreenKt.platformSheet((Function0) this.arg0, (Function1) this.arg1, composer4, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unitValue;
            case 5:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                LoginScreenKt.showSlideVerifyDialog((Function0) this.arg0, (Function0) this.arg1, composer5, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unitValue;
            case 6:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                MainScreenKt.toolsFeatureHeroCard((ImageVector) this.arg0, (Function0) this.arg1, composer6, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unitValue;
            case 7:
                // Same pattern as case 3: raw flags plus both invoke arguments go to the helper,
                // and its result is returned.
                return NavBackStackEntryProviderKt.b((SaveableStateHolder) this.arg0, (Function2) this.arg1, this.changed, (Composer) obj, (Integer) obj2);
            case 8:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                NavigationTransitionKt.NavigationReadyEffect((Object[]) this.arg0, (Function1) this.arg1, composer7, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unitValue;
            case 9:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                PartnerDetailScreenKt.PartnerDetailContent((PartnerDetailData) this.arg0, (Modifier) this.arg1, composer8, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unitValue;
            case 10:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                PartnerDetailScreenKt.PartnerActionCard((PartnerDetailData) this.arg0, (PartnerActionSummaryData) this.arg1, composer9, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unitValue;
            case 11:
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).intValue();
                ProfileScreensKt.profileUserItemCard((ProfileUserItem) this.arg0, (Function0) this.arg1, composer10, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unitValue;
            case 12:
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).intValue();
                WishRecordScreens.RealizedWishRow((RealizedWishData) this.arg0, (Function1) this.arg1, composer11, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unitValue;
            case 13:
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).intValue();
                WishRecordScreens.MyWishRow((WishData) this.arg0, (Function0) this.arg1, composer12, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unitValue;
            default:
                Composer composer13 = (Composer) obj;
                ((Integer) obj2).intValue();
                WorkDetailScreenKt.DetailColorCard((DetailBeadColor) this.arg0, (Modifier) this.arg1, composer13, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unitValue;
        }
    }
}
