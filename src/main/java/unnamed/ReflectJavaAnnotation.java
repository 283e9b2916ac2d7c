/*
 * Wraps a runtime annotation instance as a Java annotation element for Kotlin reflection. Equality
 * and hash code use the identity of the wrapped instance. getArguments reads each element by
 * invoking the annotation type's declared methods and wraps each value by its kind, while f and t
 * expose the annotation's class.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation;

public final class ReflectJavaAnnotation extends ReflectJavaElement implements JavaAnnotation
{
    public final Annotation annotation;
    
    public ReflectJavaAnnotation(final Annotation annotation) {
        super();
        this.annotation = annotation;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (o instanceof ReflectJavaAnnotation) {
            // Reference comparison, matching identityHashCode below: two wrappers of equal but
            // distinct annotation instances are not equal.
            return ((ReflectJavaAnnotation)o).annotation == this.annotation;
        }
        return false;
    }
    
    // Id of the annotation's class.
    @Override
    public ClassId f() {
        return ReflectUtils.classId(JvmClassMappingKt.javaClass(JvmClassMappingKt.annotationClass(this.annotation)));
    }
    
    @Override
    public ArrayList getArguments() {
        // One argument per declared element method; reflection gives these in no fixed order.
        final Method[] declaredMethods = JvmClassMappingKt.javaClass(JvmClassMappingKt.annotationClass(this.annotation)).getDeclaredMethods();
        final ArrayList list = new ArrayList<>(declaredMethods.length);
        final int length = declaredMethods.length;
        int i = 0;
        while (i < length) {
            final Method method = declaredMethods[i];
            Object value;
            try {
                // Annotation elements take no parameters, so a null argument array is passed.
                value = method.invoke(this.annotation, (Object[])null);
            }
            catch (final Throwable t) {
                // Passes invocation failures through unwrapped.
                throw rethrowUnchecked(t);
            }
            final Name name = Name.fromIdentifier(method.getName());
            final Class<?> valueClass = value.getClass();
            List classes = ReflectUtils.classes;
            Object argument;
            // The checks run in order: enums, nested annotations, object arrays, classes, then
            // everything else as a literal. A String or boxed int becomes a literal, and so does
            // an int[], because it is not an Object[].
            if (Enum.class.isAssignableFrom(valueClass)) {
                argument = new ReflectJavaEnumValueArgument(name, (Enum)value);
            }
            else if (value instanceof Annotation) {
                argument = new AnnotationAsArgument(name, (Annotation)value);
            }
            else if (value instanceof Object[]) {
                argument = new ReflectJavaArrayArgument(name, (Object[])value);
            }
            else if (value instanceof Class) {
                argument = new ReflectJavaClassArgument(name, (Class<?>)value);
            }
            else {
                argument = new ReflectJavaLiteralArgument(name, value);
            }
            list.add(argument);
            ++i;
        }
        return list;
    }
    
    @Override
    public int hashCode() {
        return System.identityHashCode(this.annotation);
    }
    
    // The annotation's class as a Java class element.
    @Override
    public ReflectJavaClass t() {
        return new ReflectJavaClass(JvmClassMappingKt.javaClass(JvmClassMappingKt.annotationClass(this.annotation)));
    }
    
    @Override
    public String toString() {
        // Class name followed by the annotation's own toString.
        return ReflectJavaAnnotation.class.getName() + ": " + this.annotation;
    }
    
    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
        // T is erased, so the cast does nothing and the original throwable propagates unchanged;
        // the method never returns, and its return type lets callers write throw.
        throw (T) thrown;
    }
}
