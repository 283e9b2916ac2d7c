/*
 * Calls a reflected method with a fixed receiver supplied as its first argument. The constructor
 * hides that first parameter from the reported generic parameter types, and call puts the stored
 * receiver in front of the caller's arguments before invoking the method.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

import kotlin.reflect.jvm.internal.calls.BoundCaller;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BoundReflectCaller extends MethodCaller2 implements BoundCaller
{
    public final Object receiver;
    
    public BoundReflectCaller(final Object receiver, final Method method) {
        // Drops the first generic parameter, which the bound receiver fills, so a method taking
        // (Foo, int) reports only [int]; with zero or one parameter the list is empty.
        super(method, false, (Type[])((method.getGenericParameterTypes().length > 1) ? ArrayUtils.copyOfRange(method.getGenericParameterTypes(), 1, method.getGenericParameterTypes().length) : new Type[0]));
        this.receiver = receiver;
    }
    
    @Nullable
    @Override
    public Object call(@NotNull final Object[] array) throws IllegalAccessException, InvocationTargetException {
        ListFactory.checkArguments(this, array);
        final ArgumentCollector argumentCollector = new ArgumentCollector(2);
        argumentCollector.add(this.receiver);
        argumentCollector.addSpread(array);
        // No instance is passed, so the receiver reaches the method only as the first element of
        // the argument array built from receiver plus the caller's values.
        return this.callMethod(null, argumentCollector.list.toArray(new Object[argumentCollector.list.size()]));
    }
}
