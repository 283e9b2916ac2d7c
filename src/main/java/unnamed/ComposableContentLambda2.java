/*
 * Supplies top-bar, button and scaffold content for many screens through one Function2 that
 * Compose calls with a Composer and an int of change bits. The variant fixed at construction picks
 * one switch branch, and each branch draws one widget wired to the same onBack callback. Most
 * branches call HomeStyleTopBar with a fixed title; the others draw an IconButton, an
 * OutlinedButton, a Material top app bar or a Scaffold. Several branches build a nested
 * ComposableContentLambda2 with another variant and the same callback, remembered through
 * rememberComposableLambda, so one instance drives both an outer bar and its inner back button.
 * Each branch may skip drawing when Compose reports its inputs unchanged, and invoke returns Unit
 * in every case.
 */
package unnamed;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Composable slot content shared by several screens; {@code variant} selects which one is drawn. */
public final class ComposableContentLambda2 implements Function2 {
    /**
     * Picks the switch branch in invoke. Values 0 to 28 have their own cases, and any other value,
     * negative ones included, falls to the default branch.
     */
    public final int variant;
    /**
     * Back or dismiss action passed unchanged to every widget drawn here and to every nested
     * lambda that invoke builds, so all of them share one callback.
     */
    public final Function0 onBack;

    /**
     * Arguments come callback first and variant second, the reverse of the field order. The nested
     * constructions in invoke, such as new ComposableContentLambda2(function0, 5), follow this
     * order.
     */
    public ComposableContentLambda2(Function0 function0, int i) {
        this.variant = i;
        this.onBack = function0;
    }

    /**
     * Compose passes the Composer as obj and the change bits as an Integer in obj2. Each branch
     * casts both values, so arguments of any other type throw ClassCastException. Each branch
     * checks whether it may skip, opens a trace section only while tracing runs, draws its widget,
     * then closes the section under the same check.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both fields are read into locals once, and every branch then uses these locals.
        int i = this.variant;
        Function0 function0 = this.onBack;
        // Shared return value: no branch returns early, so every path leaves the switch through
        // the single return at the end.
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                // Low two bits equal to 2 mean the caller reports nothing changed. If the composer
                // is also skipping, skipToGroupEnd reuses the previous output. For example,
                // changed 6 gives 6 & 3 = 2 and may skip, while changed 1 gives 1 and always
                // draws.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        // The start event is recorded only while a trace runs. The end event below
                        // is guarded the same way, so each start has a matching end.
                        ComposerKt.traceEventStart(2018338899, ((Number) obj2).intValue(), -1, "com.lanbevik.pindou.success.ui.AccountSecurityScreen.<anonymous> (AccountSecurityScreen.kt:84)");
                    }
                    // The last two ints follow the Compose pattern of change bits, then default
                    // mask. 6 is 3 shifted left by 1 and flags the literal title as static. 12
                    // (binary 1100) marks the third and fourth arguments, both passed as null, as
                    // defaulted.
                    HomeStyleTopBarKt.HomeStyleTopBar("账号安全", function0, null, null, composer, 6, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1802166386, ((Number) obj2).intValue(), -1, "com.lanbevik.pindou.success.ui.BeadCraftLoadingShell.<anonymous> (BeadCraftScreen.kt:156)");
                    }
                    // Same top bar call as case 0; only the fixed title and the trace key differ.
                    HomeStyleTopBarKt.HomeStyleTopBar("拼豆实操", function0, null, null, composer2, 6, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2130934023, ((Number) obj2).intValue(), -1, "com.lanbevik.pindou.success.ui.BeadInventoryScreen.<anonymous>.<anonymous> (BeadInventoryScreen.kt:165)");
                    }
                    // Mask 28 (binary 11100) defaults the third to fifth arguments, while the
                    // modifier and the icon are supplied. Change bits 196656 are 196608 (3 shifted
                    // by 16) for the icon slot plus 48 (3 shifted by 4) for the modifier, flagging
                    // both as static. The test tag lets UI tests locate this button.
                    IconButtonKt.IconButton(function0, TestTagKt.testTag(Modifier.Companion, "bead_inventory_back_btn"), false, null, null, (Function2) IconLambdas.backIcon, composer3, 196656, 28);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-696905609, ((Number) obj2).intValue(), -1, "com.lanbevik.pindou.success.ui.BatchActionModal.<anonymous> (BeadInventoryScreen.kt:1093)");
                    }
                    // The shape is a 12 dp rounded corner. Mask 502 (binary 111110110) defaults
                    // every argument except the callback, the shape and the content. 805306368 is
                    // 3 shifted by 28 and flags the tenth argument, the shared button content, as
                    // static.
                    ButtonKt.OutlinedButton(function0, null, false, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(12.0f)), null, null, null, null, null, (Function3) IconLambdas.buttonContent, composer4, 805306368, 502);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 4:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(404567074, ((Number) obj2).intValue(), -1, "com.lanbevik.pindou.success.ui.BeanLedgerScreen.<anonymous>.<anonymous> (BeanLedgerScreen.kt:83)");
                    }
                    // Unlike case 2, this button has no test tag, so the modifier is null. Mask 30
                    // therefore defaults the modifier as well, and change bits 196608 flag only
                    // the icon.
                    IconButtonKt.IconButton(function0, null, false, null, null, (Function2) BeanLedgerBackContent.icon, composer5, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 5:
                Composer composer6 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        // Key 186814311 matches the key that case 6 passes to
                        // rememberComposableLambda, so this branch draws the navigation icon of
                        // that bar.
                        ComposerKt.traceEventStart(186814311, ((Number) obj2).intValue(), -1, "com.lanbevik.pindou.success.ui.BeanRechargeScreen.<anonymous>.<anonymous> (BeanRechargeScreen.kt:285)");
                    }
                    // Same button shape as case 4, with a different icon lambda.
                    IconButtonKt.IconButton(function0, null, false, null, null, (Function2) RechargeNoticeLambdas.icon, composer6, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 6:
                Composer composer7 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1247874642, ((Number) obj2).intValue(), -1, "com.lanbevik.pindou.success.ui.BeanRechargeScreen.<anonymous> (BeanRechargeScreen.kt:275)");
                    }
                    // Builds a centered bar whose navigation slot is a remembered variant-5
                    // instance that shares this callback. Mask 186 (binary 10111010) leaves the
                    // title, the navigation icon and the colors supplied. Change bits 390 are 6
                    // for the title plus 384 for the navigation slot. The container color is a
                    // fixed field, so the colors call adds 6 to flag it static, and mask 30
                    // defaults the other four colors.
                    AppBarKt.CenterAlignedTopAppBar_GHTll3U((Function2) RechargeNoticeLambdas.title, null, (Function2) ComposableLambdaKt.rememberComposableLambda(186814311, true, new ComposableContentLambda2(function0, 5), composer7, 54), null, 0.0f, null, TopAppBarDefaults.INSTANCE.centerAlignedTopAppBarColors_zjMxDiM(BeanRechargeScreenKt.pageBackgroundColor, 0L, 0L, 0L, 0L, composer7, (TopAppBarDefaults.$stable << 15) | 6, 30), null, composer7, 390, 186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 7:
                Composer composer8 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1059996322, ((Number) obj2).intValue(), -1, "com.lanbevik.pindou.success.ui.BeanRechargeScreen.<anonymous>.<anonymous> (BeanRechargeScreen.kt:317)");
                    }
                    // Tagged back button like case 2, but with the recharge back icon. The mask
                    // and change bits match case 2.
                    IconButtonKt.IconButton(function0, TestTagKt.testTag(Modifier.Companion, "bean_recharge_back_btn"), false, null, null, (Function2) RechargeNoticeLambdas.backIcon, composer8, 196656, 28);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 8:
                Composer composer9 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer9.getSkipping()) {
                    composer9.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-240445058, ((Number) obj2).intValue(), -1, "com.lanbevik.pindou.success.ui.ChibiRecordScreen.<anonymous> (ChibiRecordScreen.kt:152)");
                    }
                    // Same layout as case 6, but the navigation slot is variant 9 under key
                    // 2085040823. The background is read from the theme through the composer, so
                    // the colors call sets no static flag for it.
                    AppBarKt.CenterAlignedTopAppBar_GHTll3U((Function2) CommonLambdas.title, null, (Function2) ComposableLambdaKt.rememberComposableLambda(2085040823, true, new ComposableContentLambda2(function0, 9), composer9, 54), null, 0.0f, null, TopAppBarDefaults.INSTANCE.centerAlignedTopAppBarColors_zjMxDiM(MaterialTheme.INSTANCE.getColorScheme(composer9, MaterialTheme.$stable).getBackground_0d7_KjU(), 0L, 0L, 0L, 0L, composer9, TopAppBarDefaults.$stable << 15, 30), null, composer9, 390, 186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 9:
                Composer composer10 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer10.getSkipping()) {
                    composer10.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2085040823, ((Number) obj2).intValue(), -1, "com.lanbevik.pindou.success.ui.ChibiRecordScreen.<anonymous>.<anonymous> (ChibiRecordScreen.kt:155)");
                    }
                    // Draws the navigation icon of the case 8 bar; its trace key equals the key
                    // case 8 remembers.
                    IconButtonKt.IconButton(function0, null, false, null, null, (Function2) CommonLambdas.backIcon, composer10, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 10:
                Composer composer11 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer11.getSkipping()) {
                    composer11.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-641288447, ((Number) obj2).intValue(), -1, "com.lanbevik.pindou.success.ui.FreeMembershipMaterialScreen.<anonymous> (FreeMembershipScreen.kt:192)");
                    }
                    // Case 12 draws this same title under a different trace key.
                    HomeStyleTopBarKt.HomeStyleTopBar("优秀案例素材", function0, null, null, composer11, 6, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 11:
                Composer composer12 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer12.getSkipping()) {
                    composer12.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-773263487, ((Number) obj2).intValue(), -1, "com.lanbevik.pindou.success.ui.MemberApplicationForm.<anonymous> (FreeMembershipScreen.kt:432)");
                    }
                    // Plain titled bar; the two trailing ints mean the same as in case 0.
                    HomeStyleTopBarKt.HomeStyleTopBar("参与免费领会员", function0, null, null, composer12, 6, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 12:
                Composer composer13 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer13.getSkipping()) {
                    composer13.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(390248762, ((Number) obj2).intValue(), -1, "com.lanbevik.pindou.success.ui.MaterialDetail.<anonymous> (FreeMembershipScreen.kt:580)");
                    }
                    HomeStyleTopBarKt.HomeStyleTopBar("优秀案例素材", function0, null, null, composer13, 6, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 13:
                Composer composer14 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer14.getSkipping()) {
                    composer14.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1545239387, ((Number) obj2).intValue(), -1, "com.lanbevik.pindou.success.ui.MemberApplicationRecords.<anonymous> (FreeMembershipScreen.kt:533)");
                    }
                    HomeStyleTopBarKt.HomeStyleTopBar("参与记录", function0, null, null, composer14, 6, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 14:
                Composer composer15 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer15.getSkipping()) {
                    composer15.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(557403327, ((Number) obj2).intValue(), -1, "com.lanbevik.pindou.success.ui.ImmersionSettingsScreen.<anonymous>.<anonymous> (ImmersionSettingsScreen.kt:115)");
                    }
                    // Plain titled bar with default arguments, the same pattern as case 0.
                    HomeStyleTopBarKt.HomeStyleTopBar("画布落点音效", function0, null, null, composer15, 6, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 15:
                Composer composer16 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer16.getSkipping()) {
                    composer16.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1485752566, ((Number) obj2).intValue(), -1, "com.lanbevik.pindou.success.ui.MyPublishedWorksScreen.<anonymous> (MyPublishedWorksScreen.kt:154)");
                    }
                    HomeStyleTopBarKt.HomeStyleTopBar("我的发布", function0, null, null, composer16, 6, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 16:
                Composer composer17 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer17.getSkipping()) {
                    composer17.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-200155817, ((Number) obj2).intValue(), -1, "com.lanbevik.pindou.success.ui.PartnerSettingsScreen.<anonymous> (PartnerSettingsScreen.kt:43)");
                    }
                    // Plain titled bar; only the title and the trace key set it apart.
                    HomeStyleTopBarKt.HomeStyleTopBar("伙伴设置", function0, null, null, composer17, 6, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 17:
                Composer composer18 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer18.getSkipping()) {
                    composer18.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-297849838, ((Number) obj2).intValue(), -1, "com.lanbevik.pindou.success.ui.WorkListScreenFrame.<anonymous>.<anonymous> (ProfileRecordScreens.kt:362)");
                    }
                    // Icon-only back button with a null modifier, so the mask and change bits
                    // match case 4.
                    IconButtonKt.IconButton(function0, null, false, null, null, (Function2) WorkListIconContent.icon, composer18, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 18:
                Composer composer19 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer19.getSkipping()) {
                    composer19.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(766863739, ((Number) obj2).intValue(), -1, "com.lanbevik.pindou.success.ui.ProfileScreen.<anonymous>.<anonymous> (ProfileScreens.kt:1345)");
                    }
                    // Unlike the other bars, the callback goes into the fourth slot, a Function3
                    // actions row, through a remembered ComposeSlotLambda2 of variant 6. Mask 182
                    // (binary 10110110) leaves the title, the actions and the colors supplied.
                    // Change bits 3078 are 6 for the title plus 3072 for the actions. The
                    // container and scrolled colors are both transparent, so the colors call
                    // supplies two arguments under mask 28 and flags both as static with 54.
                    AppBarKt.TopAppBar_GHTll3U((Function2) ComposableSingletons3.lambda4, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-946264660, true, new ComposeSlotLambda2(function0, 6), composer19, 54), 0.0f, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(Color.Companion.getTransparent_0d7_KjU(), Color.Companion.getTransparent_0d7_KjU(), 0L, 0L, 0L, composer19, (TopAppBarDefaults.$stable << 15) | 54, 28), null, composer19, 3078, 182);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 19:
                Composer composer20 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer20.getSkipping()) {
                    composer20.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-786569285, ((Number) obj2).intValue(), -1, "com.lanbevik.pindou.success.ui.BrandColorsScreen.<anonymous> (ProfileScreens.kt:4568)");
                    }
                    // Plain titled bar; the change bits and mask match case 0.
                    HomeStyleTopBarKt.HomeStyleTopBar("色卡库", function0, null, null, composer20, 6, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 20:
                Composer composer21 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer21.getSkipping()) {
                    composer21.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2056450448, ((Number) obj2).intValue(), -1, "com.lanbevik.pindou.success.ui.ReportRecordsScreen.<anonymous> (ProfileScreens.kt:5462)");
                    }
                    // Left-aligned bar whose navigation slot is variant 24 under key -1262522358.
                    // As in case 8, the background comes from the theme, so no static flag is
                    // added.
                    AppBarKt.TopAppBar_GHTll3U((Function2) ComposableSingletons3.lambda54, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1262522358, true, new ComposableContentLambda2(function0, 24), composer21, 54), null, 0.0f, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(MaterialTheme.INSTANCE.getColorScheme(composer21, MaterialTheme.$stable).getBackground_0d7_KjU(), 0L, 0L, 0L, 0L, composer21, TopAppBarDefaults.$stable << 15, 30), null, composer21, 390, 186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 21:
                Composer composer22 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer22.getSkipping()) {
                    composer22.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1137888954, ((Number) obj2).intValue(), -1, "com.lanbevik.pindou.success.ui.ContactSupportScreen.<anonymous> (ProfileScreens.kt:2841)");
                    }
                    // The fourth argument is a lambda rather than null. Mask 4 therefore defaults
                    // only the third argument, and change bits 3078 add 3072 to flag that lambda
                    // as static.
                    HomeStyleTopBarKt.HomeStyleTopBar("联系客服", function0, null, ComposableSingletons3.lambda23, composer22, 3078, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 22:
                Composer composer23 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer23.getSkipping()) {
                    composer23.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2110017488, ((Number) obj2).intValue(), -1, "com.lanbevik.pindou.success.ui.FeedbackScreen.<anonymous> (ProfileScreens.kt:3492)");
                    }
                    // Plain titled bar; the change bits and mask match case 0.
                    HomeStyleTopBarKt.HomeStyleTopBar("意见反馈", function0, null, null, composer23, 6, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 23:
                Composer composer24 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer24.getSkipping()) {
                    composer24.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-4528734, ((Number) obj2).intValue(), -1, "com.lanbevik.pindou.success.ui.AboutUsScreen.<anonymous> (ProfileScreens.kt:2642)");
                    }
                    HomeStyleTopBarKt.HomeStyleTopBar("关于我们", function0, null, null, composer24, 6, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 24:
                Composer composer25 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer25.getSkipping()) {
                    composer25.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1262522358, ((Number) obj2).intValue(), -1, "com.lanbevik.pindou.success.ui.ReportRecordsScreen.<anonymous>.<anonymous> (ProfileScreens.kt:5465)");
                    }
                    // Draws the navigation icon inside the case 20 bar; the trace key equals the
                    // key case 20 remembers.
                    IconButtonKt.IconButton(function0, null, false, null, null, (Function2) ComposableSingletons3.lambda55, composer25, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 25:
                Composer composer26 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer26.getSkipping()) {
                    composer26.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2147367751, ((Number) obj2).intValue(), -1, "com.lanbevik.pindou.success.ui.ReportWorkScreen.<anonymous> (ReportWorkScreen.kt:99)");
                    }
                    // Plain titled bar; only the title and the trace key differ from case 0.
                    HomeStyleTopBarKt.HomeStyleTopBar("投诉举报作品", function0, null, null, composer26, 6, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 26:
                Composer composer27 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer27.getSkipping()) {
                    composer27.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1810732145, ((Number) obj2).intValue(), -1, "com.lanbevik.pindou.success.ui.SlicePatternScreen.<anonymous> (SlicePatternScreen.kt:74)");
                    }
                    // Wraps a full Scaffold. The top bar slot is a remembered variant-27 instance,
                    // and the body comes from a shared Function3. Mask 445 (binary 110111101)
                    // leaves the top bar, the container color and the content supplied. Change
                    // bits 805306416 are 48 for the top bar plus 805306368 for the content. The
                    // container color is the theme background.
                    ScaffoldKt.Scaffold_TvnljyQ(null, (Function2) ComposableLambdaKt.rememberComposableLambda(-674975955, true, new ComposableContentLambda2(function0, 27), composer27, 54), null, null, null, 0, MaterialTheme.INSTANCE.getColorScheme(composer27, MaterialTheme.$stable).getBackground_0d7_KjU(), 0L, null, (Function3) ScaffoldBottomBarContent.content, composer27, 805306416, 445);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 27:
                Composer composer28 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer28.getSkipping()) {
                    composer28.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        // Key -674975955 matches the key case 26 remembers, so this branch draws
                        // that scaffold's top bar.
                        ComposerKt.traceEventStart(-674975955, ((Number) obj2).intValue(), -1, "com.lanbevik.pindou.success.ui.SlicePatternScreen.<anonymous>.<anonymous> (SlicePatternScreen.kt:75)");
                    }
                    HomeStyleTopBarKt.HomeStyleTopBar("自由切片", function0, null, null, composer28, 6, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 28:
                Composer composer29 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer29.getSkipping()) {
                    composer29.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-752196447, ((Number) obj2).intValue(), -1, "com.lanbevik.pindou.success.ui.SlicePatternScreen.<anonymous>.<anonymous> (SlicePatternScreen.kt:245)");
                    }
                    // Draws the same title as case 27 under another trace key, so the two call
                    // sites stay apart in traces.
                    HomeStyleTopBarKt.HomeStyleTopBar("自由切片", function0, null, null, composer29, 6, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            // Handles every variant outside 0 to 28 and builds a centered bar. Its navigation slot
            // is a remembered ScreenContentLambda13 of variant 0 that shares this callback. The
            // fixed TaskCenterUi container color is flagged static with 6, and mask 30 defaults
            // the other colors.
            default:
                Composer composer30 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer30.getSkipping()) {
                    composer30.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2052658698, ((Number) obj2).intValue(), -1, "com.lanbevik.pindou.success.ui.TaskCenterScreen.<anonymous> (TaskCenterScreen.kt:156)");
                    }
                    AppBarKt.CenterAlignedTopAppBar_GHTll3U((Function2) EmptyStateItems.title, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1777583229, true, new ScreenContentLambda13(function0, 0), composer30, 54), null, 0.0f, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(TaskCenterUi.CREAM_WHITE, 0L, 0L, 0L, 0L, composer30, (TopAppBarDefaults.$stable << 15) | 6, 30), null, composer30, 390, 186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
        }
        // Unit is returned whether the branch drew its widget or skipped.
        return unit;
    }
}
