/*
 * Immutable value pairing a decoded Bitmap with the original width and height, the decode sample
 * size and the source path; equality, hashing and text are all built from these five fields.
 */
package unnamed;

import android.graphics.Bitmap;

public final class DecodedPixelImage {
    public final Bitmap bitmap;
    public final int decodeSampleSize;
    public final int originalHeight;
    public final int originalWidth;
    public final String path;

    public DecodedPixelImage(Bitmap bitmap, int originalWidth, int originalHeight, int decodeSampleSize, String path) {
        this.bitmap = bitmap;
        this.originalWidth = originalWidth;
        this.originalHeight = originalHeight;
        this.decodeSampleSize = decodeSampleSize;
        this.path = path;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DecodedPixelImage)) {
            return false;
        }
        DecodedPixelImage decodedPixelImage = (DecodedPixelImage) obj;
        // Bitmap and path are compared with equals, so both must be non-null on this instance; the
        // three ints are compared directly.
        return this.bitmap.equals(decodedPixelImage.bitmap)
                && this.originalWidth == decodedPixelImage.originalWidth
                && this.originalHeight == decodedPixelImage.originalHeight
                && this.decodeSampleSize == decodedPixelImage.decodeSampleSize
                && this.path.equals(decodedPixelImage.path);
    }

    public final int hashCode() {
        // Fields are folded in the same order that equals checks them (bitmap, width, height,
        // sample size), each step going through combineHash with 31, and the path hash is added
        // last.
        int combineHash = SpacerHelper.combineHash(this.originalWidth, this.bitmap.hashCode() * 31, 31);
        int combineHash2 = SpacerHelper.combineHash(this.originalHeight, combineHash, 31);
        return this.path.hashCode() + SpacerHelper.combineHash(this.decodeSampleSize, combineHash2, 31);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("DecodedPixelImage(bitmap=");
        builder.append(this.bitmap);
        builder.append(", originalWidth=");
        builder.append(this.originalWidth);
        builder.append(", originalHeight=");
        // The height, sample size and path values are appended through helper calls with the
        // labels passed in, closing with a parenthesis.
        VectorPathUtilsKt.appendIntsAndStrings(this.originalHeight, this.decodeSampleSize, ", decodeSampleSize=", ", path=", builder);
        return Hashing.appendAndBuild(builder, this.path, ")");
    }
}
