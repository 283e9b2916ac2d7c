/*
 * Deferred lookup that passes one field of a captured ValueSource to the shared ValueResolver and
 * returns the result: secondary for variant 0, primary for any other variant.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class DualFieldLambda extends SerializableLambda implements Function0 {
    public final int variant;
    public final ValueSource zalozenie;

    public DualFieldLambda(ValueSource p, int index) {
        super(0);
        variant = index;
        zalozenie = p;
    }

    @Override
    public final Object invoke() {
        int dummy = this.variant;
        ValueSource p = this.zalozenie;
        Object value;
        if (dummy == 0) {
            value = ValueResolver.shared.resolve(p.secondary);
        } else {
            value = ValueResolver.shared.resolve(p.primary);
        }
        return value;
    }
}
