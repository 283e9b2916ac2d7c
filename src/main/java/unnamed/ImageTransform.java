/*
 * Immutable scale-and-pan value with structural equality; the no-argument constructor gives scale
 * 1 and zero pan.
 */
package unnamed;

import androidx.compose.ui.geometry.Offset;

public final class ImageTransform {
    public final long pan;
    public final float scale;

    public ImageTransform(float f, long j) {
        this.scale = f;
        this.pan = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageTransform)) {
            return false;
        }
        ImageTransform imageTransform = (ImageTransform) obj;
        // Float.compare makes two NaN scales equal and keeps 0.0 and -0.0 distinct.
        return Float.compare(this.scale, imageTransform.scale) == 0 && Offset.equals_impl0(this.pan, imageTransform.pan);
    }

    @Override
    public final int hashCode() {
        // Combines as hash(pan) + 31 × hash(scale), using the same fields that equals compares.
        return Offset.hashCode_impl(this.pan) + (Float.hashCode(this.scale) * 31);
    }

    @Override
    public final String toString() {
        String offset = Offset.toString_impl(this.pan);
        StringBuilder sb = new StringBuilder("ImageTransform(scale=");
        sb.append(this.scale);
        sb.append(", pan=");
        sb.append(offset);
        sb.append(")");
        return sb.toString();
    }

    public ImageTransform() {
        this(1.0f, Offset.Companion.getZero_F1C5BW0());
    }
}
