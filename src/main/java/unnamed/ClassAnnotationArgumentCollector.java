/*
 * Annotation argument visitor that ignores every argument kind except arrays named "b", for which
 * it returns a NameArrayCollector built around this visitor.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass;

public final class ClassAnnotationArgumentCollector implements KotlinJvmBinaryClass.AnnotationArgumentVisitor {
    /**
     * Collector supplied by the creator; this class only stores it.
     */
    public final AnnotationCollector target;

    public ClassAnnotationArgumentCollector(AnnotationCollector target) {
        this.target = target;
    }

    @Override
    public final void d(IdentifierName identifierName, ClassIdentifier classId, IdentifierName entryName) {
    }

    @Override
    public final void f(IdentifierName identifierName, Object obj) {
    }

    @Override
    public final KotlinJvmBinaryClass.AnnotationArgumentVisitor e(ClassIdentifier classId, IdentifierName name) {
        return null;
    }

    @Override
    public final KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor c(IdentifierName name) {
        // Only the array named "b" is collected; any other name returns null, which makes the
        // caller skip that array's elements.
        String text = name.asString();
        if ("b".equals(text)) {
            return new NameArrayCollector(this);
        }
        return null;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b(IdentifierName identifierName, ArrayType value) {
    }
}
