/*
 * Growable long buffer whose build returns a LongArrayResult over a copy of the first size values.
 */
package unnamed;

import java.util.Arrays;

public final class LongArrayBuilder extends ByteArrayBuilderBase {
    public long[] values;
    public int size;

    @Override
    public final Object build() {
        long[] copy = Arrays.copyOf(this.values, this.size);
        return new LongArrayResult(copy);
    }

    /**
     * Grows to double the current length, or to n when n is larger. Example: length 8 with n 10
     * gives 16, and n 20 gives 20.
     */
    @Override
    public final void ensureCapacity(int n) {
        long[] currentValues = this.values;
        if (currentValues.length < n) {
            int newLength = currentValues.length * 2;
            if (n >= newLength) newLength = n;
            this.values = Arrays.copyOf(currentValues, newLength);
        }
    }

    @Override
    public final int size() {
        return this.size;
    }
}
