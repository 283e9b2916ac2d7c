/*
 * Adapts a java.lang.reflect.WildcardType to the JavaWildcardType model. getBound picks the single
 * explicit bound and wraps it in the matching reflect type class. isExtends reports whether the
 * first upper bound is something other than Object.
 */
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaWildcardType;

public final class ReflectWildcardType extends ReflectJavaType implements JavaWildcardType {
    public final WildcardType wildcardType;

    public ReflectWildcardType(WildcardType wildcardType) {
        this.wildcardType = wildcardType;
    }

    @Override
    public final ReflectJavaType getBound() {
        WildcardType wildcardType = this.wildcardType;
        Type[] upperBounds = wildcardType.getUpperBounds();
        Type[] lowerBounds = wildcardType.getLowerBounds();
        // More than one bound on either side goes to ErrorReporter2.throwUnsupported; the null
        // return is reached only if that call does not throw.
        if (upperBounds.length > 1 || lowerBounds.length > 1) {
            ErrorReporter2.throwUnsupported(wildcardType, "Wildcard types with many bounds are not yet supported: ");
            return null;
        } else if (lowerBounds.length == 1) {
            Object lowerBound = ArrayUtils.single(lowerBounds);
            lowerBound.getClass();
            Type type = (Type) lowerBound;
            // Wrapping order: primitive classes, then arrays (generic or array classes), then
            // nested wildcards, and anything else as a classifier type. Example: ? super int[]
            // becomes a ReflectJavaArrayType.
            if ((type instanceof Class) && ((Class) type).isPrimitive()) {
                return new ReflectJavaPrimitiveType((Class) type);
            }
            return !(type instanceof GenericArrayType) && (!(type instanceof Class) || !((Class) type).isArray()) ? type instanceof WildcardType ? new ReflectWildcardType((WildcardType) type) : new ReflectJavaClassifierType(type) : new ReflectJavaArrayType(type);
        }
        if (upperBounds.length == 1) {
            Type type2 = (Type) ArrayUtils.single(upperBounds);
            // An upper bound of Object is the implicit bound of plain ?, so it yields no bound.
            // Example: ? extends Number returns a classifier type, while ? returns null.
            if (!CommonUtils.safeEquals(type2, Object.class)) {
                type2.getClass();
                if ((type2 instanceof Class) && ((Class) type2).isPrimitive()) {
                    return new ReflectJavaPrimitiveType((Class) type2);
                }
                return !(type2 instanceof GenericArrayType) && (!(type2 instanceof Class) || !((Class) type2).isArray()) ? type2 instanceof WildcardType ? new ReflectWildcardType((WildcardType) type2) : new ReflectJavaClassifierType(type2) : new ReflectJavaArrayType(type2);
            }
        }
        return null;
    }

    @Override
    public final Collection getAnnotations() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final Type getReflectType() {
        return this.wildcardType;
    }

    @Override
    public final boolean isExtends() {
        Type[] upperBounds = this.wildcardType.getUpperBounds();
        upperBounds.getClass();
        // Plain ? has upper bound Object and so returns false; an empty array makes firstOrNull
        // return null, which differs from Object and gives true.
        return !CommonUtils.safeEquals(ArrayUtils.firstOrNull(upperBounds), Object.class);
    }
}
