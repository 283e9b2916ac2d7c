/*
 * Collects the String elements of an annotation array argument as they are visited. When the array
 * ends, it hands them as an array to the subclass's onStrings.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass;

public abstract class StringArrayAnnotationVisitor implements KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor {
    public final ArrayList collectedStrings = new ArrayList<>();

    @Override
    public final void a() {
        // The zero-length array only supplies the element type. toArray sizes the result, and an
        // empty list yields an empty array.
        String[] strings = new String[0];
        onStrings((String[]) collectedStrings.toArray(strings));
    }

    @Override
    public final KotlinJvmBinaryClass.AnnotationArgumentVisitor b(ClassReference classId) {
        // Returns null, so no nested annotation visitor is supplied.
        return null;
    }

    @Override
    public final void c(Object value) {
        // Only string elements are collected.
        if (value instanceof String) {
            // Non-String values such as numbers are dropped silently, so the array's indices can
            // differ from the source's.
            collectedStrings.add((String) value);
        }
    }

    @Override
    public final void d(ClassReference classId, IdentifierName identifierName) {
    }

    @Override
    public final void e(ArrayType arrayType) {
    }

    /**
     * Called once from a() with the collected strings in visit order.
     */
    public abstract void onStrings(String[] strings);
}
