/*
 * Growable byte buffer: ensureCapacity at least doubles the array when it is too small, and build
 * copies only the first size bytes into a new ByteArrayWrapper.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayBuilder extends ByteArrayBuilderBase {
    public byte[] buffer;
    public int size;

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final void ensureCapacity(final int min) {
        final byte[] b = this.buffer;
        if (b.length < min) {
            // Grows to the larger of double the length and min. For example, with length 8, min 10
            // grows the array to 16 and min 40 grows it to 40. size is left unchanged.
            this.buffer = Arrays.copyOf(b, 2 * b.length < min ? min : 2 * b.length);
        }
    }

    @Override
    public final Object build() {
        return new ByteArrayWrapper(Arrays.copyOf(this.buffer, this.size));
    }
}
