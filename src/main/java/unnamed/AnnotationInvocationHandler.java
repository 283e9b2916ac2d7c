/*
 * Answers each method call on a dynamic proxy that stands in for an annotation instance, using
 * only stored state. annotationType returns the stored class, and hashCode and toString unwrap
 * stored lazy values. A one-argument equals compares every member against another annotation. Any
 * other method name is looked up in the values map, which is keyed by member name. A name that is
 * missing from the map raises ReflectionInternalError.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class AnnotationInvocationHandler implements InvocationHandler {
    public final Class annotationClass;
    /**
     * Member values keyed by method name; a member call succeeds only when its name is a key here.
     */
    public final Map values;
    public final LazyValue toStringValue;
    public final LazyValue hashCodeValue;
    /**
     * Annotation member methods that equals walks; each one is invoked on the other instance to
     * read that instance's value.
     */
    public final List methods;

    public AnnotationInvocationHandler(Class annotationClass, Map values, LazyValue toString, LazyValue hashCode, List methods) {
        this.annotationClass = annotationClass;
        this.values = values;
        this.toStringValue = toString;
        this.hashCodeValue = hashCode;
        this.methods = methods;
    }

    @Override // java.lang.reflect.InvocationHandler
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Class annotationClass = this.annotationClass;
        // Calling getClass on a null class or a null methods list throws NullPointerException
        // before any dispatch happens.
        annotationClass.getClass();
        List methods = this.methods;
        methods.getClass();
        String name = method.getName();
        if (name != null) {
            switch (name) {
                case "annotationType":
                    return annotationClass;
                case "hashCode":
                    // The lazy value must hold a Number, because it is cast before being unboxed
                    // to int.
                    return ((Number) this.hashCodeValue.getValue()).intValue();
                case "toString":
                    return (String) this.toStringValue.getValue();
                default:
                    break;
            }
        }
        Map values = this.values;
        boolean z = false;
        // Only a single-argument equals takes this path; an equals call with any other arity falls
        // through to the map lookup.
        if (CommonUtils.safeEquals(name, "equals") && args != null && args.length == 1) {
            Object other2 = ArrayUtils.first(args);
            Annotation other;
            if (other2 instanceof Annotation) {
                other = (Annotation) other2;
            } else {
                other = null;
            }
            // Member comparison runs only when the argument's annotation type maps to this class;
            // otherwise z stays false.
            if (CommonUtils.safeEquals(other != null ? DetectDragGestures.toJavaClass(DetectDragGestures.getAnnotationType(other)) : null, annotationClass)) {
                // Equal only if every annotation member has an equal value on the other instance
                boolean allEqual = true;
                Iterator iterator = methods.iterator();
                while (iterator.hasNext()) {
                    Method method2 = (Method) iterator.next();
                    Object value = values.get(method2.getName());
                    // Reads the other instance's value for this member reflectively, passing no
                    // arguments.
                    Object methodValue = method2.invoke(other2, null);
                    boolean equal;
                    // Array values need element-wise comparison, since their own equals tests
                    // identity, and each primitive array type needs its own Arrays.equals
                    // overload.
                    if (value instanceof boolean[]) {
                        // A null value, or an array of another type, on the other side throws from
                        // this check or from the cast instead of yielding false.
                        methodValue.getClass();
                        equal = Arrays.equals((boolean[]) value, (boolean[]) methodValue);
                    } else if (value instanceof char[]) {
                        methodValue.getClass();
                        equal = Arrays.equals((char[]) value, (char[]) methodValue);
                    } else if (value instanceof byte[]) {
                        methodValue.getClass();
                        equal = Arrays.equals((byte[]) value, (byte[]) methodValue);
                    } else if (value instanceof short[]) {
                        methodValue.getClass();
                        equal = Arrays.equals((short[]) value, (short[]) methodValue);
                    } else if (value instanceof int[]) {
                        methodValue.getClass();
                        equal = Arrays.equals((int[]) value, (int[]) methodValue);
                    } else if (value instanceof float[]) {
                        methodValue.getClass();
                        equal = Arrays.equals((float[]) value, (float[]) methodValue);
                    } else if (value instanceof long[]) {
                        methodValue.getClass();
                        equal = Arrays.equals((long[]) value, (long[]) methodValue);
                    } else if (value instanceof double[]) {
                        methodValue.getClass();
                        equal = Arrays.equals((double[]) value, (double[]) methodValue);
                    } else if (value instanceof Object[]) {
                        methodValue.getClass();
                        equal = Arrays.equals((Object[]) value, (Object[]) methodValue);
                    } else {
                        equal = CommonUtils.safeEquals(value, methodValue);
                    }
                    // The first mismatch ends the loop and leaves the result false.
                    if (!equal) {
                        allEqual = false;
                        break;
                    }
                }
                if (allEqual) {
                    z = true;
                }
            }
            return Boolean.valueOf(z);
        }
        if (!values.containsKey(name)) {
            // The message names the method and its arguments; null args are shown as an empty
            // array.
            throw new ReflectionInternalError("Method is not supported: " + method + " (args: " + ArrayUtils.toDisplayString(args != null ? args : new Object[0]) + ')');
        }
        return values.get(name);
    }
}
