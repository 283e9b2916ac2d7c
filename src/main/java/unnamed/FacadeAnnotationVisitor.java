/*
 * Annotation visitor that fills a ClassHeaderReader from class-header annotation arguments. The
 * scalar arguments "version" and "multifileClassName" are written into the header directly. The
 * array arguments "data", "filePartClassNames" and "strings" are handed to child array visitors
 * that receive this visitor. Enum, nested-annotation and remaining callbacks do nothing.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass;

public final class FacadeAnnotationVisitor implements KotlinJvmBinaryClass.AnnotationArgumentVisitor {
    public final ClassHeaderReader header;

    public FacadeAnnotationVisitor(ClassHeaderReader header) {
        this.header = header;
    }

    @Override
    public final void visit(IdentifierName name, Object value) {
        String key = name.asString();
        if ("version".equals(key)) {
            // A version value of any other type is skipped, leaving the header's previous value.
            if (value instanceof int[]) {
                this.header.version = (int[]) value;
            }
        } else if ("multifileClassName".equals(key)) {
            // A non-string value sets the name to null.
            this.header.multifileClassName = value instanceof String ? (String) value : null;
        }
    }

    @Override
    public final void b(IdentifierName name, ArrayType value) {
    }

    @Override
    public final void visitEnd() {
    }

    @Override
    public final void visitEnum(IdentifierName name, ClassId enumClassId, IdentifierName entryName) {
    }

    @Override
    public final KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor visitArray(IdentifierName name) {
        String key = name.asString();
        // "data" and "filePartClassNames" both get a DataArrayVisitor, "strings" gets a
        // StringsArrayVisitor, and any other array name gets null.
        if (!"data".equals(key) && !"filePartClassNames".equals(key)) {
            if ("strings".equals(key)) {
                return new StringsArrayVisitor(this);
            }
            return null;
        }
        return new DataArrayVisitor(this);
    }

    @Override
    public final KotlinJvmBinaryClass.AnnotationArgumentVisitor e(ClassId classId, IdentifierName name) {
        return null;
    }
}
