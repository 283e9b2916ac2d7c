/*
 * Method caller that treats the first element of args as the receiver and passes the rest to
 * callMethod as the call's arguments.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StaticMethodCaller extends MethodCaller2 {

    @Override
    @Nullable
    public Object call(@NotNull Object[] args) throws IllegalAccessException, InvocationTargetException {
        // The argument array is checked before args[0] is read.
        ListFactory.checkArguments(this, args);
        Object receiver = args[0];
        // Example: args [r, a, b] gives receiver r and arguments [a, b]; args [r] gives an empty
        // argument array.
        Object[] arguments = args.length <= 1 ? new Object[0] : ArrayUtils.copyOfRange(args, 1, args.length);
        return callMethod(receiver, arguments);
    }

    public StaticMethodCaller(Method member, boolean flag, int i) {
        super(member, flag, i);
    }
}
