/*
 * Concrete AbstractCoroutineContextKey that hands its base key and element-cast function unchanged
 * to the library superclass.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextKey;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public final class CoroutineElementWrapper extends AbstractCoroutineContextKey {
    public CoroutineElementWrapper(CoroutineContext.Key key, Function1 function1) {
        super(key, function1);
    }
}
