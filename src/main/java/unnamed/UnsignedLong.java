/*
 * Wraps a long whose 64 bits are read as an unsigned value for ordering and printing; equality and
 * hashing use the raw bits.
 */
package unnamed;

public final class UnsignedLong implements Comparable {
    public final long value;

    public UnsignedLong(long value) {
        this.value = value;
    }

    // Compares as unsigned by flipping the sign bit of both values
    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        long other = ((UnsignedLong) obj).value;
        // Example: -1 means 2^64-1 unsigned and flips to Long.MAX_VALUE. 1 flips to Long.MIN_VALUE
        // + 1, so -1 orders above 1.
        long left = this.value ^ 0x8000000000000000L;
        long right = other ^ 0x8000000000000000L;
        if (left < right) {
            return -1;
        }
        if (left == right) {
            return 0;
        }
        return 1;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof UnsignedLong) && this.value == ((UnsignedLong) obj).value;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return DetectDragGestures.toUnsignedString(10, this.value);
    }
}
