/*
 * Looks up Throwable.addSuppressed(Throwable) by reflection once, when the class loads, and keeps
 * it in a static field.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class SuppressedExceptions {

    /**
     * Null when no matching method exists, so every use must check for null before calling invoke.
     */
    public static final Method addSuppressedMethod;

    static {
        Method[] methods = Throwable.class.getMethods();
        Method method = null;
        // First public addSuppressed(Throwable), or null when the runtime has none.
        for (Method method2 : methods) {
            // getMethods lists public methods, including inherited ones. Both the name and a
            // single Throwable parameter must match, so any other overload is skipped.
            if (CommonUtils.safeEquals(method2.getName(), "addSuppressed")) {
                Class<?>[] parameterTypes = method2.getParameterTypes();
                if (parameterTypes.length == 1 && CommonUtils.safeEquals(parameterTypes[0], Throwable.class)) {
                    method = method2;
                    break;
                }
            }
        }
        addSuppressedMethod = method;
        for (Method method4 : methods) {
            if (CommonUtils.safeEquals(method4.getName(), "getSuppressed")) {
                break;
            }
        }
    }
}
