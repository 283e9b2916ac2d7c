/*
 * Immutable value holding a rectangle's left, top, width and height as floats, with field-by-field
 * equality, a hash built from the same fields, and a readable toString.
 */
package unnamed;

public final class ReferenceDrawRect {
    public final float left;
    public final float top;
    public final float width;
    public final float height;
    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReferenceDrawRect)) {
            return false;
        }
        final ReferenceDrawRect referenceDrawRect = (ReferenceDrawRect)other;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equals consistent with Float.hashCode.
        if (Float.compare(this.left, referenceDrawRect.left) != 0) {
            return false;
        }
        if (Float.compare(this.top, referenceDrawRect.top) != 0) {
            return false;
        }
        if (Float.compare(this.width, referenceDrawRect.width) != 0) {
            return false;
        }
        if (Float.compare(this.height, referenceDrawRect.height) != 0) {
            return false;
        }
        return true;
    }
    @Override
    public final int hashCode() {
        // Starts from left's hash times 31, folds in top and then width through HashCodes.combine,
        // and finally adds height's hash.
        return Float.hashCode(this.height) + HashCodes.combine(this.width, HashCodes.combine(this.top, Float.hashCode(this.left) * 31, 31), 31);
    }
    @Override
    public final String toString() {
        return "ReferenceDrawRect(left=" + this.left + ", top=" + this.top + ", width=" + this.width + ", height=" + this.height + ")";
    }
    public ReferenceDrawRect(final float left, final float top, final float width, final float height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }
}
