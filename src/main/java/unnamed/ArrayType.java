/*
 * Immutable value pairing an element type with an array nesting depth, compared by both fields and
 * printed as nested Kotlin Array generics.
 */
package unnamed;

public final class ArrayType {
    public final int dimensions;
    public final ClassIdentifier elementType;

    public ArrayType(ClassIdentifier elementType, int dimensions) {
        this.elementType = elementType;
        this.dimensions = dimensions;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity returns true at once; otherwise only an ArrayType with an equal elementType and
        // the same dimensions matches.
        if (this!= obj) {
            if (obj instanceof ArrayType arrayType) {

                if (!this.elementType.equals(arrayType.elementType)) {
                    return false;
                }
                return this.dimensions == arrayType.dimensions;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return (this.elementType.hashCode() * 31) + Integer.hashCode(this.dimensions);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // With dimensions 2 and an element that prints as kotlin/Int this gives
        // kotlin/Array<kotlin/Array<kotlin/Int>>; dimensions 0 prints the element alone.
        int i2 = this.dimensions;
        for (int i3 = 0; i3 < i2; i3++) {
            sb.append("kotlin/Array<");
        }
        sb.append(this.elementType);
        for (int i4 = 0; i4 < i2; i4++) {
            sb.append(">");
        }
        return sb.toString();
    }
}
