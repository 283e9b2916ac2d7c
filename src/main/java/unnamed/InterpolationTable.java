/*
 * Pairs float keys with int values and resamples them at new key positions. interpolate finds each
 * new fraction in keys by binary search, so keys must be sorted ascending. An exact match takes
 * the stored value, and a fraction between keys is blended by PatternDownloader.lerp. copyFrom
 * overwrites this table in place, and equals and hashCode compare the array contents.
 */
package unnamed;

import java.util.Arrays;

public final class InterpolationTable {
    public final float[] keys;
    public final int[] values;

    public InterpolationTable(float[] keys, int[] values) {
        this.keys = keys;
        this.values = values;
    }

    public final void copyFrom(InterpolationTable other) {
        // Copies other.values.length entries, so this table's arrays must be at least that long or
        // the copy throws ArrayIndexOutOfBoundsException.
        int i = 0;
        while (true) {
            int[] otherValues = other.values;
            if (i >= otherValues.length) {
                return;
            }
            this.keys[i] = other.keys[i];
            this.values[i] = otherValues[i];
            i++;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null && InterpolationTable.class == other.getClass()) {
            InterpolationTable interpolationTable = (InterpolationTable) other;
            if (Arrays.equals(this.keys, interpolationTable.keys) && Arrays.equals(this.values, interpolationTable.values)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.values) + (Arrays.hashCode(this.keys) * 31);
    }

    public final InterpolationTable interpolate(float[] newFrac) {
        int[] result = new int[newFrac.length];
        for (int i = 0; i < newFrac.length; i++) {
            float fraction = newFrac[i];
            float[] keys = this.keys;
            int index = Arrays.binarySearch(keys, fraction);
            int[] values = this.values;
            int value;
            if (index >= 0) {
                value = values[index];
            } else {
                // Insertion point of a fraction that is not one of the keys.
                int insertion = -(index + 1);
                // A fraction below the first key takes the first value.
                if (insertion == 0) {
                    value = values[0];
                } else if (insertion == values.length) {
                    value = values[values.length - 1];
                } else {
                    // Blends between the neighbouring keys. For example, with keys {0, 0.5, 1},
                    // values {0, 100, 200} and fraction 0.25, the insertion point is 1, so lerp
                    // receives t = 0.25 / 0.5 = 0.5 and endpoints 0 and 100.
                    int lower = insertion - 1;
                    float lowerKey = keys[lower];
                    value = PatternDownloader.lerp((fraction - lowerKey) / (keys[insertion] - lowerKey), values[lower], values[insertion]);
                }
            }
            result[i] = value;
        }
        // The new table uses newFrac itself as its keys array, not a copy.
        return new InterpolationTable(newFrac, result);
    }
}
