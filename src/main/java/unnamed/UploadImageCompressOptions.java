/*
 * Value object holding image compression settings for uploads, with equality, hashing and a
 * readable string over all six fields. The constructor's last argument is a bitmask that picks
 * default values for some settings.
 */
package unnamed;

import java.util.Objects;

public final class UploadImageCompressOptions {
    public final boolean enableLuban;
    public final boolean forceJpeg;
    public final int jpegQuality;
    public final int lubanIgnoreByKb;
    public final String outputFilePrefix;
    public final Integer resizeMaxEdge;

    public UploadImageCompressOptions(Integer num, int i, int i2, String outputFilePrefix, int i3) {
        boolean z;
        // If bit 8 is set, the passed threshold is replaced by 60; for example, a mask of 8 gives
        // lubanIgnoreByKb 60.
        if ((i3 & 8) != 0) {
            i2 = 60;
        }
        // forceJpeg has no parameter of its own and is true unless bit 32 is set. For example, a
        // mask of 40 gives threshold 60 and forceJpeg false.
        if ((i3 & 32) == 0) {
            z = true;
        } else {
            z = false;
        }
        this.resizeMaxEdge = num;
        // enableLuban is always true for objects built through this constructor.
        this.enableLuban = true;
        this.jpegQuality = i;
        this.lubanIgnoreByKb = i2;
        // equals calls outputFilePrefix.equals directly, so the prefix must be non-null for
        // comparisons to work.
        this.outputFilePrefix = outputFilePrefix;
        this.forceJpeg = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UploadImageCompressOptions)) {
            return false;
        }
        UploadImageCompressOptions uploadImageCompressOptions = (UploadImageCompressOptions) obj;
        // resizeMaxEdge may be null, so it is compared here and hashed in hashCode null-safely.
        if (Objects.equals(this.resizeMaxEdge, uploadImageCompressOptions.resizeMaxEdge) && this.enableLuban == uploadImageCompressOptions.enableLuban && this.jpegQuality == uploadImageCompressOptions.jpegQuality && this.lubanIgnoreByKb == uploadImageCompressOptions.lubanIgnoreByKb && this.outputFilePrefix.equals(uploadImageCompressOptions.outputFilePrefix) && this.forceJpeg == uploadImageCompressOptions.forceJpeg) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Fields are combined in the same order as in equals, with 31 passed at each step. The
        // fold starts from the null-safe hash of resizeMaxEdge and ends by adding forceJpeg's
        // hash.
        return Boolean.hashCode(this.forceJpeg) + Hashing.combineString(SpacerHelper.combineInt(this.lubanIgnoreByKb, SpacerHelper.combineInt(this.jpegQuality, Hashing.combineBoolean(this.enableLuban, Objects.hashCode(this.resizeMaxEdge) * 31, 31), 31), 31), 31, this.outputFilePrefix);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("UploadImageCompressOptions(resizeMaxEdge=");
        sb.append(this.resizeMaxEdge);
        sb.append(", enableLuban=");
        sb.append(this.enableLuban);
        sb.append(", jpegQuality=");
        VectorPathUtilsKt.appendIntsAndStrings(this.jpegQuality, this.lubanIgnoreByKb, ", lubanIgnoreByKb=", ", outputFilePrefix=", sb);
        sb.append(this.outputFilePrefix);
        sb.append(", forceJpeg=");
        sb.append(this.forceJpeg);
        sb.append(")");
        return sb.toString();
    }
}
