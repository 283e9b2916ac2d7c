/*
 * Calls a reflected method after passing the arguments to ListFactory.validateArgs, handing the
 * first element to setReceiver and the rest to invokeMethod.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MethodCaller extends MethodCaller2 {
    public MethodCaller(Method method, boolean z, int i) {
        super(method, z, i);
    }

    @Override
    @Nullable
    public Object call(@NotNull Object[] objArr) throws IllegalAccessException, InvocationTargetException {
        ListFactory.validateArgs(this, objArr);
        setReceiver(ArrayUtils.getFirst(objArr));
        // Example: [recv, a, b] gives recv to setReceiver and invokes with [a, b]; an array of one
        // element or none passes an empty argument array.
        return invokeMethod(null, objArr.length <= 1 ? new Object[0] : ArrayUtils.copyOfRange(objArr, 1, objArr.length));
    }
}
