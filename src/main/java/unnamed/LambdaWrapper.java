/*
 * Restart callback for two composables that takes a Composer and an Int and calls one of them
 * again with the arguments captured when it was made. The String-based constructor sets mode 0 and
 * targets PhoneVerificationSheet; the Modifier-based one sets mode 1 and targets
 * pixelGridAlignScreen. Both branches drop the incoming integer, set bit 0 of the captured flags
 * and pass the result through updateChangedFlags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LambdaWrapper implements Function2 {

    public final int mode;
    public final String label;
    /**
     * A String in mode 0 and a Modifier in mode 1.
     */
    public final Object firstArg;
    /**
     * A String in mode 0 and a Function1 in mode 1.
     */
    public final Object secondArg;
    public final Function0 action;
    /**
     * A Function2 in mode 0 and a Function1 in mode 1; invoke casts it according to mode.
     */
    public final Function function;
    public final int flags;

    public LambdaWrapper(String label,
                         String firstArg,
                         String secondArg,
                         Function0 action,
                         Function2 function,
                         int flags) {
        // 第一个构造函数对应 mode = 0
        this.mode = 0;
        this.label = label;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.action = action;
        this.function = function;
        this.flags = flags;
    }

    public LambdaWrapper(Function0 action,
                         Modifier firstArg,
                         String label,
                         Function1 secondArg,
                         Function1 function,
                         int flags) {
        // 第二个构造函数对应 mode = 1
        this.mode = 1;
        this.action = action;
        this.firstArg = firstArg;
        this.label = label;
        this.secondArg = secondArg;
        this.function = function;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {

        // Only 0 and 1 are ever stored, so the else branch is always mode 1.
        if (mode == 0) {
            // ----------------------------------------
            // PhoneVerificationSheet(String, String, String, Function0, Function2, Composer, int)
            // ----------------------------------------
            String firstArg = (String) this.firstArg;
            String secondArg = (String) this.secondArg;
            Function2 function = (Function2) this.function;
            // A flags value of 0 reaches updateChangedFlags as 0 | 1 = 1.
            int changed = flags;

            // p2 must be a Number; its value is read and dropped in both branches.
            Composer composer = (Composer) p1;
            ((Number) p2).intValue();

            AccountSecurityScreenKt.PhoneVerificationSheet(
                    this.label,
                    firstArg,
                    secondArg,
                    action,
                    function,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(changed | 1)
            );

            return UnitValue.INSTANCE;

        } else {
            // ----------------------------------------
            // pixelGridAlignScreen(Function0, Modifier, String, Function1, Function1, Composer, int)
            // ----------------------------------------
            Modifier firstArg = (Modifier) this.firstArg;
            String label = this.label;
            Function1 function = (Function1) this.function;
            int changed = flags;

            Composer composer = (Composer) p1;
            ((Number) p2).intValue();

            PixelGridAlignComposables.pixelGridAlignScreen(
                    action,
                    firstArg,
                    label,
                    (Function1) secondArg,
                    function,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(changed | 1)
            );

            return UnitValue.INSTANCE;
        }
    }
}
