/*
 * Implements one two-argument function whose integer selector, fixed at construction, picks one of
 * thirty bodies inside invoke. Selector 0 is a string fold step that appends a coroutine context
 * element to a comma-separated accumulator. Every other selector treats its arguments as a Compose
 * Composer plus an Integer of changed flags and emits one fixed text label or icon for the
 * account-security, bead-craft, bead-inventory, ledger or recharge screens. Each Compose body runs
 * the same steps in order: a possible early skip, an optional trace start, a single emit call,
 * then the matching trace end. The only state is the final selector, so an instance behaves the
 * same on every call.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material.icons.filled.AddCircleKt;
import androidx.compose.material.icons.filled.HistoryKt;
import androidx.compose.material.icons.filled.RemoveCircleKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/** Shared two-argument lambda; the selector picks which body runs. */
public final class ComposableLambdaDispatcher implements Function2 {
    /**
     * Set once in the constructor and never reassigned. 0 selects the context-element fold, 1
     * through 28 select specific labels or icons, and any other value, including negatives and 29
     * upward, falls through to the default body.
     */
    public final int selector;

    /**
     * Accepts any int without a range check, so an out-of-range selector is not rejected; it
     * renders the default recharge title instead.
     */
    public ComposableLambdaDispatcher(int selector) {
        this.selector = selector;
    }

    /**
     * The argument types depend on the selector. Selector 0 needs a String and a
     * CoroutineContext.Element and returns a String. All other selectors need a Composer and a
     * non-null Integer and return the unit value. Passing the wrong types throws
     * ClassCastException at the casts, and a null Integer throws NullPointerException on unboxing.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The switch runs on this local copy of the final field; its value is the same as the
        // field for the whole call.
        int selector = this.selector;
        // Every Compose branch returns this one unit value, on the skip path as well, so callers
        // get nothing back except the effects on the composer.
        kotlin.Unit unit = UnitValue.INSTANCE;
        // Each case owns its local variables. No case shares state with another and none falls
        // through, because every path ends in a return.
        switch (selector) {
            case 0:
                // acc is the text built so far. An empty string marks the first step, and a null
                // acc would throw at length().
                String acc = (String) obj;
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;

                // Adds a separator only when something is already there. A fold that starts from
                // "" over elements A and B goes "" to "A", then "A" to "A, B", with no leading
                // comma. The element is turned into text through its toString, once directly and
                // once by string concatenation.
                return acc.length() == 0 ? element.toString() : acc + ", " + element;
            case 1:
                Composer composer = (Composer) obj;
                // The Integer carries the changed flags that the caller passes down, and only its
                // low two bits are read below.
                int intValue = ((Integer) obj2).intValue();
                // Low bits equal to 2 mean the caller reports that nothing relevant changed. Only
                // then is skipping even considered, so any other flag value always re-emits the
                // text.
                if ((intValue & 3) == 2) {
                    // The composer also has to agree it is skipping. If flags alone could trigger
                    // a skip, content would be missing on the first composition.
                    if (composer.getSkipping()) {
                        // Jumping to the group end keeps the previously emitted content in place
                        // and returns before any trace event starts. That keeps the start and end
                        // calls balanced.
                        composer.skipToGroupEnd();
                        return unit;
                    }
                }
                // The trace start only fires while a trace is being recorded. The first number is
                // the key of this group and the string is the label shown in the trace. Both are
                // unique per case, which keeps the cases apart in trace output.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-526730485, intValue, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons$AccountSecurityScreenKt.lambda$-526730485.<anonymous> (AccountSecurityScreen.kt:311)");
                }
                // Emits the label for the phone-number field. Only the string and the composer
                // carry meaning here. The nulls and zeros fill positional slots, and the trailing
                // integer masks govern how those slots are used.
                TextKt.Text__4IGK_g("手机号", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                // Pairs with the start above under the same condition, so a trace that starts
                // during the body is closed before returning. Both returns give back the same
                // unit, so the inner return only ends the branch early.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return unit;
                }
                return unit;
            // Companion to case 1: the same label, passed here as the content description of a
            // project icon.
            case 2:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if ((intValue2 & 3) == 2) {
                    if (composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                        return unit;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(929588749, intValue2, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons$AccountSecurityScreenKt.lambda$929588749.<anonymous> (AccountSecurityScreen.kt:315)");
                }
                // The integer is a resource id handed to ProjectResourceIcon unchanged. The label
                // string is reused so that the text and the icon for this field describe the same
                // thing.
                CommonIcons.ProjectResourceIcon(2131165397, "手机号", null, 0.0f, composer2, 48, 12);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return unit;
                }
                return unit;
            // Label for the verification-code field, laid out like case 1 but with its own trace
            // key.
            case 3:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if ((intValue3 & 3) == 2) {
                    if (composer3.getSkipping()) {
                        composer3.skipToGroupEnd();
                        return unit;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-178481804, intValue3, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons$AccountSecurityScreenKt.lambda$-178481804.<anonymous> (AccountSecurityScreen.kt:331)");
                }
                // Verification-code label with no styling, so the masks match the ones in case 1.
                TextKt.Text__4IGK_g("验证码", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 6, 0, 131070);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return unit;
                }
                return unit;
            // Icon partner of case 3, following the same pattern as case 2 with a different
            // resource id.
            case 4:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                if ((intValue4 & 3) == 2) {
                    if (composer4.getSkipping()) {
                        composer4.skipToGroupEnd();
                        return unit;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-815036426, intValue4, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons$AccountSecurityScreenKt.lambda$-815036426.<anonymous> (AccountSecurityScreen.kt:335)");
                }
                CommonIcons.ProjectResourceIcon(2131165456, "验证码", null, 0.0f, composer4, 48, 12);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return unit;
                }
                return unit;
            // Cases 5 through 8 each emit one small arrow. They differ only in the Direction
            // value, the label that says which way the crosshair moves, and the trace key.
            case 5:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                if ((intValue5 & 3) == 2) {
                    if (composer5.getSkipping()) {
                        composer5.skipToGroupEnd();
                        return unit;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1278066462, intValue5, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons$BeadCraftScreenKt.lambda$-1278066462.<anonymous> (BeadCraftScreen.kt:597)");
                }
                // The up arrow. The label is passed as text for the icon, and the integer
                // arguments after the composer differ from the ProjectResourceIcon calls because
                // SmallArrowIcon is called with its own set of arguments.
                CommonIcons.SmallArrowIcon(Direction.UP, "上移准星", null, composer5, 54, 4);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return unit;
                }
                return unit;
            // The left-move arrow, in the same form as case 5.
            case 6:
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                if ((intValue6 & 3) == 2) {
                    if (composer6.getSkipping()) {
                        composer6.skipToGroupEnd();
                        return unit;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-438423418, intValue6, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons$BeadCraftScreenKt.lambda$-438423418.<anonymous> (BeadCraftScreen.kt:601)");
                }
                CommonIcons.SmallArrowIcon(Direction.LEFT, "左移准星", null, composer6, 54, 4);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return unit;
                }
                return unit;
            // The right-move arrow, in the same form as case 5.
            case 7:
                Composer composer7 = (Composer) obj;
                int intValue7 = ((Integer) obj2).intValue();
                if ((intValue7 & 3) == 2) {
                    if (composer7.getSkipping()) {
                        composer7.skipToGroupEnd();
                        return unit;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1294878013, intValue7, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons$BeadCraftScreenKt.lambda$1294878013.<anonymous> (BeadCraftScreen.kt:605)");
                }
                CommonIcons.SmallArrowIcon(Direction.RIGHT, "右移准星", null, composer7, 54, 4);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return unit;
                }
                return unit;
            // The down-move arrow, which completes the set of four directions.
            case 8:
                Composer composer8 = (Composer) obj;
                int intValue8 = ((Integer) obj2).intValue();
                if ((intValue8 & 3) == 2) {
                    if (composer8.getSkipping()) {
                        composer8.skipToGroupEnd();
                        return unit;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1597271513, intValue8, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons$BeadCraftScreenKt.lambda$1597271513.<anonymous> (BeadCraftScreen.kt:609)");
                }
                CommonIcons.SmallArrowIcon(Direction.DOWN, "下移准星", null, composer8, 54, 4);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return unit;
                }
                return unit;
            // Title of the bead-inventory management screen.
            case 9:
                Composer composer9 = (Composer) obj;
                int intValue9 = ((Integer) obj2).intValue();
                if ((intValue9 & 3) == 2) {
                    if (composer9.getSkipping()) {
                        composer9.skipToGroupEnd();
                        return unit;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(2040873733, intValue9, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons$BeadInventoryScreenKt.lambda$2040873733.<anonymous> (BeadInventoryScreen.kt:157)");
                }
                // Unlike the plain labels, this call passes a color literal, an 18 sp size and
                // bold weight. Its trailing masks therefore differ from the 6 and 131070 pair used
                // by unstyled labels. If you change which style arguments are supplied, the masks
                // must change to match.
                TextKt.Text__4IGK_g("豆仓管理中心", null, ColorKt.Color(4280166715L), TextUnitKt.getSp(18), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer9, 200070, 0, 131026);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return unit;
                }
                return unit;
            // The back button glyph for the inventory screen. It uses the auto-mirrored arrow,
            // which flips with layout direction, and is tinted with the same color literal as the
            // title in case 9.
            case 10:
                Composer composer10 = (Composer) obj;
                int intValue10 = ((Integer) obj2).intValue();
                if ((intValue10 & 3) == 2) {
                    if (composer10.getSkipping()) {
                        composer10.skipToGroupEnd();
                        return unit;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1348741596, intValue10, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons$BeadInventoryScreenKt.lambda$-1348741596.<anonymous> (BeadInventoryScreen.kt:169)");
                }
                // The tint is passed explicitly, and the flag arguments (3120, 4) differ from case
                // 26, which leaves the tint at 0L and passes 48, 12.
                IconKt.Icon_ww6aTOc_3(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "返回", null, ColorKt.Color(4280166715L), composer10, 3120, 4);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return unit;
                }
                return unit;
            // Field label for a quantity counted in beads, without styling.
            case 11:
                Composer composer11 = (Composer) obj;
                int intValue11 = ((Integer) obj2).intValue();
                if ((intValue11 & 3) == 2) {
                    if (composer11.getSkipping()) {
                        composer11.skipToGroupEnd();
                        return unit;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(892187396, intValue11, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons$BeadInventoryScreenKt.lambda$892187396.<anonymous> (BeadInventoryScreen.kt:1126)");
                }
                TextKt.Text__4IGK_g("数量 (粒)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer11, 6, 0, 131070);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return unit;
                }
                return unit;
            // Field label for an optional note attached to a batch change.
            case 12:
                Composer composer12 = (Composer) obj;
                int intValue12 = ((Integer) obj2).intValue();
                if ((intValue12 & 3) == 2) {
                    if (composer12.getSkipping()) {
                        composer12.skipToGroupEnd();
                        return unit;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1402158765, intValue12, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons$BeadInventoryScreenKt.lambda$1402158765.<anonymous> (BeadInventoryScreen.kt:1135)");
                }
                TextKt.Text__4IGK_g("批量变动备注 (可选)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer12, 6, 0, 131070);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return unit;
                }
                return unit;
            // History icon that opens the change log. It uses the default filled icon set rather
            // than the auto-mirrored one.
            case 13:
                Composer composer13 = (Composer) obj;
                int intValue13 = ((Integer) obj2).intValue();
                if ((intValue13 & 3) == 2) {
                    if (composer13.getSkipping()) {
                        composer13.skipToGroupEnd();
                        return unit;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(265232173, intValue13, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons$BeadInventoryScreenKt.lambda$265232173.<anonymous> (BeadInventoryScreen.kt:201)");
                }
                // This call passes its own color literal, which is different from the back-arrow
                // tint in case 10.
                IconKt.Icon_ww6aTOc_3(HistoryKt.getHistory(Icons.INSTANCE.getDefault()), "变动履历", null, ColorKt.Color(4282865001L), composer13, 3120, 4);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return unit;
                }
                return unit;
            // Cases 14 through 17 are the stock-status filter labels, all at 11.5 sp. The ranges
            // written in them are display text only, and nothing in this class compares stock
            // counts. The thresholds in these strings therefore do not follow any logic that uses
            // different numbers.
            case 14:
                Composer composer14 = (Composer) obj;
                int intValue14 = ((Integer) obj2).intValue();
                if ((intValue14 & 3) == 2) {
                    if (composer14.getSkipping()) {
                        composer14.skipToGroupEnd();
                        return unit;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1784305905, intValue14, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons$BeadInventoryScreenKt.lambda$-1784305905.<anonymous> (BeadInventoryScreen.kt:508)");
                }
                // The out-of-stock or critical label for counts under 100. Supplying a size alone
                // gives the 3078 and 131062 masks that cases 15 to 17 share.
                TextKt.Text__4IGK_g("🚨 缺货/告急 (<100)", null, 0L, TextUnitKt.getSp(11.5), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer14, 3078, 0, 131062);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return unit;
                }
                return unit;
            // The unfiltered, all-statuses option, with the same size and masks as case 14.
            case 15:
                Composer composer15 = (Composer) obj;
                int intValue15 = ((Integer) obj2).intValue();
                if ((intValue15 & 3) == 2) {
                    if (composer15.getSkipping()) {
                        composer15.skipToGroupEnd();
                        return unit;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(297750504, intValue15, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons$BeadInventoryScreenKt.lambda$297750504.<anonymous> (BeadInventoryScreen.kt:475)");
                }
                TextKt.Text__4IGK_g("全部状态", null, 0L, TextUnitKt.getSp(11.5), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer15, 3078, 0, 131062);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return unit;
                }
                return unit;
            // The sufficient-stock label, which states its bound as 200 or more.
            case 16:
                Composer composer16 = (Composer) obj;
                int intValue16 = ((Integer) obj2).intValue();
                if ((intValue16 & 3) == 2) {
                    if (composer16.getSkipping()) {
                        composer16.skipToGroupEnd();
                        return unit;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(278616529, intValue16, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons$BeadInventoryScreenKt.lambda$278616529.<anonymous> (BeadInventoryScreen.kt:486)");
                }
                TextKt.Text__4IGK_g("✅ 充足 (≥200)", null, 0L, TextUnitKt.getSp(11.5), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer16, 3078, 0, 131062);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return unit;
                }
                return unit;
            // The low-stock label, which states the 100 to 199 range. Together with cases 14 and
            // 16 it covers every count from zero upward.
            case 17:
                Composer composer17 = (Composer) obj;
                int intValue17 = ((Integer) obj2).intValue();
                if ((intValue17 & 3) == 2) {
                    if (composer17.getSkipping()) {
                        composer17.skipToGroupEnd();
                        return unit;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-752844688, intValue17, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons$BeadInventoryScreenKt.lambda$-752844688.<anonymous> (BeadInventoryScreen.kt:497)");
                }
                TextKt.Text__4IGK_g("⚠️ 偏低 (100~199)", null, 0L, TextUnitKt.getSp(11.5), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer17, 3078, 0, 131062);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return unit;
                }
                return unit;
            // Quick stock-out icon, a filled remove-circle glyph with its own tint.
            case 18:
                Composer composer18 = (Composer) obj;
                int intValue18 = ((Integer) obj2).intValue();
                if ((intValue18 & 3) == 2) {
                    if (composer18.getSkipping()) {
                        composer18.skipToGroupEnd();
                        return unit;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1306938261, intValue18, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons$BeadInventoryScreenKt.lambda$-1306938261.<anonymous> (BeadInventoryScreen.kt:829)");
                }
                IconKt.Icon_ww6aTOc_3(RemoveCircleKt.getRemoveCircle(Icons.INSTANCE.getDefault()), "快速出库", null, ColorKt.Color(4284773515L), composer18, 3120, 4);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return unit;
                }
                return unit;
            // Quick stock-in icon, which mirrors case 18 with an add-circle glyph and a different
            // tint. Swapping these two cases would swap the visible meaning of the two buttons.
            case 19:
                Composer composer19 = (Composer) obj;
                int intValue19 = ((Integer) obj2).intValue();
                if ((intValue19 & 3) == 2) {
                    if (composer19.getSkipping()) {
                        composer19.skipToGroupEnd();
                        return unit;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-38766124, intValue19, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons$BeadInventoryScreenKt.lambda$-38766124.<anonymous> (BeadInventoryScreen.kt:836)");
                }
                IconKt.Icon_ww6aTOc_3(AddCircleKt.getAddCircle(Icons.INSTANCE.getDefault()), "快速入库", null, ColorKt.Color(4278556265L), composer19, 3120, 4);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return unit;
                }
                return unit;
            // Mode label for adjusting stock by a difference, in 12 sp bold. Its masks (199686,
            // 131030) differ from case 9 because no color is supplied.
            case 20:
                Composer composer20 = (Composer) obj;
                int intValue20 = ((Integer) obj2).intValue();
                if ((intValue20 & 3) == 2) {
                    if (composer20.getSkipping()) {
                        composer20.skipToGroupEnd();
                        return unit;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(874269507, intValue20, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons$BeadInventoryScreenKt.lambda$874269507.<anonymous> (BeadInventoryScreen.kt:934)");
                }
                TextKt.Text__4IGK_g("增减变动", null, 0L, TextUnitKt.getSp(12), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer20, 199686, 0, 131030);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return unit;
                }
                return unit;
            // Mode label for setting an exact counted stock, styled like case 20 so that the two
            // options read as a pair.
            case 21:
                Composer composer21 = (Composer) obj;
                int intValue21 = ((Integer) obj2).intValue();
                if ((intValue21 & 3) == 2) {
                    if (composer21.getSkipping()) {
                        composer21.skipToGroupEnd();
                        return unit;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1579614790, intValue21, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons$BeadInventoryScreenKt.lambda$-1579614790.<anonymous> (BeadInventoryScreen.kt:939)");
                }
                TextKt.Text__4IGK_g("精确盘点", null, 0L, TextUnitKt.getSp(12), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer21, 199686, 0, 131030);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return unit;
                }
                return unit;
            // Field label for the amount of a change, shown in difference mode.
            case 22:
                Composer composer22 = (Composer) obj;
                int intValue22 = ((Integer) obj2).intValue();
                if ((intValue22 & 3) == 2) {
                    if (composer22.getSkipping()) {
                        composer22.skipToGroupEnd();
                        return unit;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(233770608, intValue22, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons$BeadInventoryScreenKt.lambda$233770608.<anonymous> (BeadInventoryScreen.kt:956)");
                }
                TextKt.Text__4IGK_g("变动数量", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer22, 6, 0, 131070);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return unit;
                }
                return unit;
            // Field label for the new absolute stock count.
            case 23:
                Composer composer23 = (Composer) obj;
                int intValue23 = ((Integer) obj2).intValue();
                if ((intValue23 & 3) == 2) {
                    if (composer23.getSkipping()) {
                        composer23.skipToGroupEnd();
                        return unit;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1901049849, intValue23, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons$BeadInventoryScreenKt.lambda$1901049849.<anonymous> (BeadInventoryScreen.kt:973)");
                }
                TextKt.Text__4IGK_g("最新库存数量", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer23, 6, 0, 131070);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return unit;
                }
                return unit;
            // Field label for an optional note on a single change. It is a separate string from
            // case 12, so editing one label leaves the other as it is.
            case 24:
                Composer composer24 = (Composer) obj;
                int intValue24 = ((Integer) obj2).intValue();
                if ((intValue24 & 3) == 2) {
                    if (composer24.getSkipping()) {
                        composer24.skipToGroupEnd();
                        return unit;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-323882145, intValue24, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons$BeadInventoryScreenKt.lambda$-323882145.<anonymous> (BeadInventoryScreen.kt:986)");
                }
                TextKt.Text__4IGK_g("变动备注 (可选)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer24, 6, 0, 131070);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return unit;
                }
                return unit;
            // Title of the bead ledger screen: 18 sp bold, with no color passed, so the text keeps
            // the color it would otherwise get.
            case 25:
                Composer composer25 = (Composer) obj;
                int intValue25 = ((Integer) obj2).intValue();
                if ((intValue25 & 3) == 2) {
                    if (composer25.getSkipping()) {
                        composer25.skipToGroupEnd();
                        return unit;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(652535268, intValue25, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons$BeanLedgerScreenKt.lambda$652535268.<anonymous> (BeanLedgerScreen.kt:81)");
                }
                TextKt.Text__4IGK_g("拼豆明细", null, 0L, TextUnitKt.getSp(18), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer25, 199686, 0, 131030);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return unit;
                }
                return unit;
            // Back icon for the ledger screen. Tint is left as 0L and the masks are 48, 12, so
            // unlike case 10 no explicit color is applied.
            case 26:
                Composer composer26 = (Composer) obj;
                int intValue26 = ((Integer) obj2).intValue();
                if ((intValue26 & 3) == 2) {
                    if (composer26.getSkipping()) {
                        composer26.skipToGroupEnd();
                        return unit;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1848710309, intValue26, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons$BeanLedgerScreenKt.lambda$1848710309.<anonymous> (BeanLedgerScreen.kt:84)");
                }
                IconKt.Icon_ww6aTOc_3(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "返回", null, 0L, composer26, 48, 12);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return unit;
                }
                return unit;
            // Title of the bean recharge screen. Its color comes from
            // BeanRechargeScreenKt.darkTextColor rather than a literal, so this title follows
            // changes to that field.
            case 27:
                Composer composer27 = (Composer) obj;
                int intValue27 = ((Integer) obj2).intValue();
                if ((intValue27 & 3) == 2) {
                    if (composer27.getSkipping()) {
                        composer27.skipToGroupEnd();
                        return unit;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-26802775, intValue27, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons$BeanRechargeScreenKt.lambda$-26802775.<anonymous> (BeanRechargeScreen.kt:277)");
                }
                // Same size and weight as case 9. The masks are identical because a color argument
                // is supplied here too.
                TextKt.Text__4IGK_g("拼豆充值中心", null, BeanRechargeScreenKt.darkTextColor, TextUnitKt.getSp(18), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer27, 200070, 0, 131026);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return unit;
                }
                return unit;
            // Back icon for the recharge screen. It uses the non-mirrored filled arrow from the
            // default set and is tinted with the shared dark text color.
            case 28:
                Composer composer28 = (Composer) obj;
                int intValue28 = ((Integer) obj2).intValue();
                if ((intValue28 & 3) == 2) {
                    if (composer28.getSkipping()) {
                        composer28.skipToGroupEnd();
                        return unit;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1137324374, intValue28, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons$BeanRechargeScreenKt.lambda$-1137324374.<anonymous> (BeanRechargeScreen.kt:286)");
                }
                IconKt.Icon_ww6aTOc_3(androidx.compose.material.icons.filled.ArrowBackKt.getArrowBack(Icons.INSTANCE.getDefault()), "返回", null, BeanRechargeScreenKt.darkTextColor, composer28, 3120, 4);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return unit;
                }
                return unit;
            // Renders the same recharge title as case 27 under a different trace key. It also
            // catches every selector outside 0 to 28, so a mistyped selector shows this title
            // instead of failing.
            default:
                Composer composer29 = (Composer) obj;
                int intValue29 = ((Integer) obj2).intValue();
                if ((intValue29 & 3) == 2) {
                    if (composer29.getSkipping()) {
                        composer29.skipToGroupEnd();
                        return unit;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    // The distinct key and label are the only way to tell this emission apart from
                    // case 27 in a trace.
                    ComposerKt.traceEventStart(1533231972, intValue29, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons$BeanRechargeScreenKt.lambda$1533231972.<anonymous> (BeanRechargeScreen.kt:309)");
                }
                // The text, color, size, weight and masks match case 27, so a style change to one
                // title has to be repeated here to keep them the same.
                TextKt.Text__4IGK_g("拼豆充值中心", null, BeanRechargeScreenKt.darkTextColor, TextUnitKt.getSp(18), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer29, 200070, 0, 131026);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return unit;
                }
                return unit;
        }
    }
}
