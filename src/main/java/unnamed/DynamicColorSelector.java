/*
 * Maps a DynamicScheme to one of thirty MaterialDynamicColors results, chosen by a variant fixed
 * at construction. One class can therefore back many separate Function instances, each tied to a
 * single accessor.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorSelector implements Function {
    /**
     * Set once in the constructor and never changed, so a given instance always calls the same
     * accessor on every apply.
     */
    public final int variant;

    /**
     * Any int is accepted without a range check; values outside the explicit cases are handled by
     * the default branch of apply.
     */
    public DynamicColorSelector(int i) {
        this.variant = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // The input is cast unchecked, so anything other than a DynamicScheme throws
        // ClassCastException before any branch runs.
        DynamicScheme dynamicScheme = (DynamicScheme) obj;
        // Values 0 through 28 each pick an explicit accessor. Every other value, negative or 29
        // and above, falls to the default, so variant 40 gives the same result as variant 29.
        switch (this.variant) {
            case 0:
                return MaterialDynamicColors.m1(dynamicScheme);
            case 1:
                return MaterialDynamicColors.b2(dynamicScheme);
            case 2:
                return MaterialDynamicColors.M(dynamicScheme);
            case 3:
                return MaterialDynamicColors.k(dynamicScheme);
            case 4:
                return MaterialDynamicColors.m(dynamicScheme);
            case 5:
                return MaterialDynamicColors.o0(dynamicScheme);
            case 6:
                return MaterialDynamicColors.r(dynamicScheme);
            case 7:
                return MaterialDynamicColors.e(dynamicScheme);
            case 8:
                return MaterialDynamicColors.F(dynamicScheme);
            case 9:
                return MaterialDynamicColors.c0(dynamicScheme);
            case 10:
                return MaterialDynamicColors.f0(dynamicScheme);
            case 11:
                return MaterialDynamicColors.G0(dynamicScheme);
            case 12:
                return MaterialDynamicColors.i(dynamicScheme);
            case 13:
                return MaterialDynamicColors.F0(dynamicScheme);
            case 14:
                return MaterialDynamicColors.e2(dynamicScheme);
            case 15:
                return MaterialDynamicColors.D0(dynamicScheme);
            case 16:
                return MaterialDynamicColors.V(dynamicScheme);
            case 17:
                return MaterialDynamicColors.a2(dynamicScheme);
            case 18:
                return MaterialDynamicColors.s0(dynamicScheme);
            case 19:
                return MaterialDynamicColors.o(dynamicScheme);
            case 20:
                return MaterialDynamicColors.s1(dynamicScheme);
            case 21:
                return MaterialDynamicColors.T1(dynamicScheme);
            case 22:
                return MaterialDynamicColors.h0(dynamicScheme);
            case 23:
                return MaterialDynamicColors.A0(dynamicScheme);
            case 24:
                return MaterialDynamicColors.Y(dynamicScheme);
            case 25:
                return MaterialDynamicColors.W0(dynamicScheme);
            case 26:
                return MaterialDynamicColors.H(dynamicScheme);
            case 27:
                return MaterialDynamicColors.G(dynamicScheme);
            case 28:
                return MaterialDynamicColors.v(dynamicScheme);
            // The default branch also absorbs out-of-range variants, so the switch itself never
            // throws for an unexpected variant value.
            default:
                return MaterialDynamicColors.I1(dynamicScheme);
        }
    }
}
