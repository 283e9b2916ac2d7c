/*
 * Holds one undo entry for the active layer as an array of strings. Equality, hashing and printing
 * all go by array content, so two entries with equal strings in the same order are equal even when
 * they hold different arrays.
 */
package unnamed;

import java.util.Arrays;

public final class ActiveLayerPixels extends UndoEntry {
    public final String[] pixelData;

    public ActiveLayerPixels(String[] pixelData) {
        super();
        // Throws a NullPointerException on a null array; the array itself is kept, with no copy
        // made.
        pixelData.getClass();
        this.pixelData = pixelData;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActiveLayerPixels)) {
            return false;
        }
        ActiveLayerPixels activeLayerPixels = (ActiveLayerPixels) obj;
        return Arrays.equals(this.pixelData, activeLayerPixels.pixelData);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Arrays.hashCode(this.pixelData);
    }

    @Override // java.lang.Object
    public final String toString() {
        return StringFormat.concat("ActiveLayerPixels(pixelData=", Arrays.toString(this.pixelData), ")");
    }
}
