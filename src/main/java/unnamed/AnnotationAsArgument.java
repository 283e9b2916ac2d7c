/*
 * Wraps a JDK Annotation as the value of an annotation argument, with the argument's identifier
 * name passed to the superclass.
 */
package unnamed;

import java.lang.annotation.Annotation;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationAsAnnotationArgument;

public final class AnnotationAsArgument extends AbstractJavaAnnotationArgument implements JavaAnnotationAsAnnotationArgument {
    public final Annotation annotation;

    public AnnotationAsArgument(IdentifierName identifierName, Annotation annotation) {
        super(identifierName);
        this.annotation = annotation;
    }

    @Override
    public final ReflectJavaAnnotation a() {
        // Wraps the stored annotation in a new ReflectJavaAnnotation on every call; none is
        // cached.
        return new ReflectJavaAnnotation(this.annotation);
    }
}
