/*
 * Adapts a reflected Method to the JavaMethod model. Value parameters come from the generic
 * parameter types, the parameter annotations and the varargs flag, all handed to the inherited
 * createValueParameters. Each type variable is wrapped one-to-one, and the generic return type is
 * sorted into primitive, array, wildcard or classifier form. The default-value query reports
 * whether an annotation member declares a default.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod;

public final class ReflectJavaMethod extends ReflectJavaMember implements JavaMethod {
    public final Method method;

    public ReflectJavaMethod(Method method) {
        method.getClass();
        this.method = method;
    }

    @Override
    public final Member getMember() {
        return this.method;
    }

    @Override
    public final List getValueParameters() {
        Method method = this.method;
        Type[] genericParameterTypes = method.getGenericParameterTypes();
        genericParameterTypes.getClass();
        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
        parameterAnnotations.getClass();
        // Both arrays come from the same Method, so they line up by parameter position.
        return createValueParameters(genericParameterTypes, parameterAnnotations, method.isVarArgs());
    }

    @Override
    public final ArrayList getTypeParameters() {
        TypeVariable[] typeParameters;
        typeParameters = this.method.getTypeParameters();
        typeParameters.getClass();
        // Sized to the type parameter count, so a non-generic method yields an empty list.
        ArrayList arrayList = new ArrayList(typeParameters.length);
        for (TypeVariable typeVariable : typeParameters) {
            arrayList.add(new ReflectJavaTypeParameter(typeVariable));
        }
        return arrayList;
    }

    @Override
    public final ReflectJavaType getReturnType() {
        WildcardType wildcardType;
        Type genericReturnType = this.method.getGenericReturnType();
        genericReturnType.getClass();
        boolean z = genericReturnType instanceof Class;
        if (z) {
            Class cls = (Class) genericReturnType;
            // void.class also counts as primitive, so a void return becomes a primitive type.
            if (cls.isPrimitive()) {
                return new ReflectJavaPrimitiveType(cls);
            }
        }
        // Generic arrays and array classes take the array form: String[] or T[] end up there,
        // while List<String> falls through to the classifier form.
        if (!(genericReturnType instanceof GenericArrayType) && (!z || !((Class) genericReturnType).isArray())) {
            if (genericReturnType instanceof WildcardType) {
                wildcardType = (WildcardType) genericReturnType;
                return new ReflectWildcardType(wildcardType);
            }
            return new ReflectJavaClassifierType(genericReturnType);
        }
        return new ReflectJavaArrayType(genericReturnType);
    }

    @Override
    public final boolean getHasAnnotationParameterDefaultValue() {
        AbstractJavaAnnotationArgument abstractJavaAnnotationArgument;
        // getDefaultValue is null for a member without a default, which makes the result false.
        Object defaultValue = this.method.getDefaultValue();
        AbstractJavaAnnotationArgument abstractJavaAnnotationArgument2 = null;
        if (defaultValue != null) {
            Class<?> cls = defaultValue.getClass();
            List list = ReflectUtils.EMPTY;
            // Wraps the default value by its kind; only its presence is reported.
            if (Enum.class.isAssignableFrom(cls)) {
                abstractJavaAnnotationArgument = new ReflectJavaEnumValueArgument(null, (Enum) defaultValue);
            } else if (defaultValue instanceof Annotation) {
                abstractJavaAnnotationArgument = new AnnotationAsArgument(null, (Annotation) defaultValue);
            } else if (defaultValue instanceof Object[]) {
                abstractJavaAnnotationArgument = new ReflectJavaArrayArgument(null, (Object[]) defaultValue);
            } else if (defaultValue instanceof Class) {
                abstractJavaAnnotationArgument = new ReflectJavaClassArgument(null, (Class) defaultValue);
            } else {
                abstractJavaAnnotationArgument = new ReflectJavaLiteralArgument(null, defaultValue);
            }
            abstractJavaAnnotationArgument2 = abstractJavaAnnotationArgument;
        }
        return abstractJavaAnnotationArgument2 != null;
    }
}
