/*
 * Feeds a runtime Java annotation into Kotlin binary-class annotation visitors. loadAnnotation
 * resolves the annotation's class and asks the visitor for an argument visitor.
 * visitAnnotationArguments then calls each declared method of the annotation type and routes the
 * value by kind: class literal, constant, enum entry, nested annotation or array. Nested
 * annotations recurse with the child visitor the parent returns, and a null child visitor skips
 * that value. classIdOf turns a Java class into a class id plus array depth, using Kotlin names
 * for primitives.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass;

/**
 * 将 JVM 层级反射注解转为 Kotlin 注解表示，并通过二进制访问者收集属性与实参
 */

public abstract class JavaAnnotationMapper {

    /**
     * Strips and counts array layers, then names the element type. Void becomes the built-in void
     * name, other primitives use their Kotlin type name, and reference types use their class id,
     * replaced by the mapped id when one exists.
     */
    public static ArrayType classIdOf(Class cls) {
        int i = 0;
        Class javaClass;
        while (cls.isArray()) {
            i++;
            javaClass = cls.getComponentType();
            javaClass.getClass();
            cls = javaClass;
        }
        if (cls.isPrimitive()) {
            if (cls.equals(Void.TYPE)) {
                return new ArrayType(ClassIdentifier.topLevel(BuiltinNames.voidTypeName.toQualifiedName()), i);
            }
            PrimitiveKind kind = PrimitiveTypes.byName(cls.getName()).primitiveKind();
            kind.getClass();
            QualifiedName fqName;
            // The innermost layer of a primitive array is folded into the primitive array type, so
            // int[][] becomes one level of the int array type, not two levels of int.
            if (i > 0) {
                fqName = (QualifiedName) kind.arrayTypeName.getValue();
                i--;
            } else {
                fqName = (QualifiedName) kind.typeName.getValue();
            }
            return new ArrayType(ClassIdentifier.topLevel(fqName), i);
        }
        ClassIdentifier classId = ReflectUtils.classIdOf(cls);
        // When the mapping returns null, the class keeps its own id.
        ClassIdentifier mapped = ClassMapping.mapJavaToKotlin(classId.asQualifiedName());
        if (mapped != null) {
            classId = mapped;
        }
        return new ArrayType(classId, i);
    }

    public static void loadAnnotation(KotlinJvmBinaryClass.AnnotationVisitor annotationVisitor, Annotation annotation) {
        // 把注解实例解析为“某个注解类”，并以二进制访问者的形式交给调用者去收集其属性与值
        Class javaClass = DetectDragGestures.javaClassOf(DetectDragGestures.kotlinClassOf(annotation));
        // The visitor may return null to decline this annotation, in which case no arguments are
        // read.
        KotlinJvmBinaryClass.AnnotationArgumentVisitor argumentVisitor = annotationVisitor.b(ReflectUtils.classIdOf(javaClass), new AnnotationSource(annotation));
        if (argumentVisitor != null) {
            visitAnnotationArguments(argumentVisitor, annotation, javaClass);
        }
    }

    public static void visitAnnotationArguments(KotlinJvmBinaryClass.AnnotationArgumentVisitor annotationArgumentVisitor, Annotation annotation, Class cls) {
        try {
            // Arguments are visited in getDeclaredMethods order, which the JVM does not guarantee
            // to be stable.
            Method[] declaredMethods = cls.getDeclaredMethods();
            declaredMethods.getClass();
            for (Method method : declaredMethods) {
                Object value;
                try {
                    // Each annotation element is a no-argument accessor; an inaccessible one is
                    // skipped rather than failing the whole annotation.
                    value = method.invoke(annotation, new Object[0]);
                    value.getClass();
                } catch (IllegalAccessException unused) {
                    continue;
                }
                IdentifierName name = IdentifierName.of(method.getName());
                Class javaClass = value.getClass();
                // Class values become a class id with array depth via classIdOf.
                if (javaClass.equals(Class.class)) {
                    annotationArgumentVisitor.b(name, classIdOf((Class) value));
                } else if (ConstantTypes.TYPES.contains(javaClass)) {
                    annotationArgumentVisitor.f(name, value);
                } else {
                    List list = ReflectUtils.TYPES;
                    if (Enum.class.isAssignableFrom(javaClass)) {
                        // An enum constant with its own body is an anonymous subclass, so its
                        // enclosing class is the actual enum type.
                        if (!javaClass.isEnum()) {
                            javaClass = javaClass.getEnclosingClass();
                        }
                        javaClass.getClass();
                        annotationArgumentVisitor.d(name, ReflectUtils.classIdOf(javaClass), IdentifierName.of(((Enum) value).name()));
                    } else if (Annotation.class.isAssignableFrom(javaClass)) {
                        // The annotation type is taken as the value's only interface.
                        Class[] interfaces = javaClass.getInterfaces();
                        interfaces.getClass();
                        Class annotationClass = (Class) ArrayUtils.single(interfaces);
                        annotationClass.getClass();
                        KotlinJvmBinaryClass.AnnotationArgumentVisitor elementVisitor = annotationArgumentVisitor.e(ReflectUtils.classIdOf(annotationClass), name);
                        if (elementVisitor != null) {
                            visitAnnotationArguments(elementVisitor, (Annotation) value, annotationClass);
                        }
                    } else {
                        if (!javaClass.isArray()) {
                            // Any other non-array value kind is rejected.
                            throw new UnsupportedOperationException("Unsupported annotation argument value (" + javaClass + "): " + value);
                        }
                        // A null array visitor skips the elements; otherwise elements are routed
                        // by component type and a() closes the array.
                        KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor arrayVisitor = annotationArgumentVisitor.c(name);
                        if (arrayVisitor != null) {
                            Class componentType = javaClass.getComponentType();
                            if (componentType.isEnum()) {
                                // One class id, taken from the component type, serves every enum
                                // entry in the array.
                                ClassIdentifier classId = ReflectUtils.classIdOf(componentType);
                                for (Object obj : (Object[]) value) {
                                    obj.getClass();
                                    arrayVisitor.d(classId, IdentifierName.of(((Enum) obj).name()));
                                }
                            } else if (componentType.equals(Class.class)) {
                                for (Object obj2 : (Object[]) value) {
                                    obj2.getClass();
                                    arrayVisitor.e(classIdOf((Class) obj2));
                                }
                            } else if (Annotation.class.isAssignableFrom(componentType)) {
                                for (Object obj3 : (Object[]) value) {
                                    // Each annotation element asks for its own child visitor, so a
                                    // visitor can take some elements and skip others.
                                    KotlinJvmBinaryClass.AnnotationArgumentVisitor elementVisitor = arrayVisitor.b(ReflectUtils.classIdOf(componentType));
                                    if (elementVisitor != null) {
                                        obj3.getClass();
                                        visitAnnotationArguments(elementVisitor, (Annotation) obj3, componentType);
                                    }
                                }
                            } else {
                                // Elements of any other component type are passed one by one as
                                // constant values.
                                for (Object obj4 : (Object[]) value) {
                                    arrayVisitor.c(obj4);
                                }
                            }
                            arrayVisitor.a();
                        }
                    }
                }
            }
            // Ends this annotation's arguments after all methods have been visited.
            annotationArgumentVisitor.a();
        } catch (Throwable thrown) {
            // Rethrows reflection failures, such as InvocationTargetException, unchanged.
            throw rethrow(thrown);
        }
    }

    // Lets checked reflection exceptions pass through unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
