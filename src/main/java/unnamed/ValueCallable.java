/*
 * Adapts a ValueSource to Callable: each call returns computeValue's result unchanged, and any
 * unchecked exception reaches the caller.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ValueCallable implements Callable {
    public final ValueSource source;

    public ValueCallable(ValueSource source) {
        this.source = source;
    }

    @Override
    public java.lang.Object call() {
        return source.computeValue();
    }
}
