/*
 * Adapts a no-argument callback into a one-argument function; mode 0 drops the callback's result
 * and returns Unit, while any other mode returns that result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackWrapper implements Function1 {
    public final int mode;
    public final Function0 callback;

    public CallbackWrapper(Function0 function0, int i) {
        this.mode = i;
        this.callback = function0;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            // A null or non-Boolean argument throws here, before the callback runs.
            case 0:
                ((Boolean) obj).booleanValue();
                this.callback.invoke();
                return UnitValue.INSTANCE;
            default:
                obj.getClass();
                return this.callback.invoke();
        }
    }
}
