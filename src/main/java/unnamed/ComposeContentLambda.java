/*
 * Restartable composable body that stores the arguments of one of two composable calls and replays
 * that call when Compose invokes it with a Composer and an Integer. Variant 0 calls
 * LabeledContent, with field1 as a String and field2 as the Function2 content. Variant 1 calls
 * ToolButton, with field1 as a Modifier and field2 as a Function0. Both branches return Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
    /**
     * Set to 0 by the LabeledContent constructor and to 1 by the ToolButton one; the casts of
     * field1 and field2 in invoke depend on it, so a mismatched value throws ClassCastException.
     */
    public final int variant;
    public final Object field1;
    public final Function field2;
    public final String field3;
    public final int field4;
    public final int field5;
    public final boolean field6;

    public ComposeContentLambda(String field3, boolean field6, String field1, Function2 field2, int field4, int field5) {
        this.variant = 0;
        this.field3 = field3;
        this.field6 = field6;
        this.field1 = field1;
        this.field2 = field2;
        this.field4 = field4;
        this.field5 = field5;
    }

    public ComposeContentLambda(int field4, int field5, Modifier field1, String field3, Function0 field2, boolean field6) {
        this.variant = 1;
        this.field3 = field3;
        this.field4 = field4;
        this.field6 = field6;
        this.field1 = field1;
        this.field2 = field2;
        this.field5 = field5;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int dummy = this.variant;
        kotlin.Unit p = UnitValue.INSTANCE;
        int field4a = this.field4;
        int field5a = this.field5;
        Object field1a = this.field1;
        Function fpp = this.field2;
        if (dummy == 0) {
            String p3 = (String) field1a;
            Function2 content = (Function2) fpp;
            Composer composer = (Composer) p1;
            ((Integer) p2).getClass();
            // In this branch field4 is the caller's changed mask. ORing in 1 sets its lowest bit,
            // which Compose reads as a forced recomposition, so the replayed call does not skip;
            // field5 is passed through unchanged.
            int p4 = RecomposeScopeImplKt.updateChangedFlags(field4a | 1);
            LabeledContentKt.LabeledContent(this.field3, this.field6, p3, content, composer, p4, field5a);
            return p;
        } else {
            Modifier modifier = (Modifier) field1a;
            Function0 p3 = (Function0) fpp;
            Composer composer = (Composer) p1;
            ((Integer) p2).getClass();
            // The roles swap here: field5 is the mask that gets the forced bit, while field4 goes
            // to ToolButton as a plain int argument.
            int p4 = RecomposeScopeImplKt.updateChangedFlags(field5a | 1);
            CropImageScreenKt.ToolButton(this.field3, field4a, this.field6, modifier, p3, composer, p4);
            return p;
        }
    }
}
