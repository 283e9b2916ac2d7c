/*
 * Stores a 128-bit UUID as two longs and gives it value equality, unsigned ordering and a
 * 36-character text form. Java serialization goes through a LongPair proxy: writeReplace swaps the
 * instance for the proxy, and readObject rejects direct stream data. Instances are therefore
 * rebuilt only through that proxy.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public final class Uuid implements Comparable, Serializable {
    public final long leastSigBits;
    public final long mostSigBits;

    public static final Uuid NIL = new Uuid(0, 0);

    public Uuid(long msb, long lsb) {
        this.mostSigBits = msb;
        this.leastSigBits = lsb;
    }

    private final void readObject(ObjectInputStream in) throws InvalidObjectException {
        // Any stream that carries Uuid fields directly is refused; only the proxy path produces
        // instances.
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }

    private final Object writeReplace() {
        LongPair proxy = new LongPair();
        proxy.mostSigBits = this.mostSigBits;
        proxy.leastSigBits = this.leastSigBits;
        return proxy;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Uuid)) {
            return false;
        }
        Uuid uuid = (Uuid) other;
        return this.mostSigBits == uuid.mostSigBits && this.leastSigBits == uuid.leastSigBits;
    }

    public int hashCode() {
        // XOR-folding the halves makes values with swapped halves hash alike, which still agrees
        // with equals because equals compares each half.
        return Long.hashCode(this.mostSigBits ^ this.leastSigBits);
    }

    public String toString() {
        // Five groups are written from the two halves, with separators at 8, 13, 18 and 23, giving
        // the 8-4-4-4-12 layout over 36 characters.
        byte[] bytes = new byte[36];
        CommonUtils.writeLongBytes(bytes, 0, 0, 4, this.mostSigBits);
        bytes[8] = 45;
        CommonUtils.writeLongBytes(bytes, 9, 4, 6, this.mostSigBits);
        bytes[13] = 45;
        CommonUtils.writeLongBytes(bytes, 14, 6, 8, this.mostSigBits);
        bytes[18] = 45;
        CommonUtils.writeLongBytes(bytes, 19, 0, 2, this.leastSigBits);
        bytes[23] = 45;
        CommonUtils.writeLongBytes(bytes, 24, 2, 8, this.leastSigBits);
        return new String(bytes, CharsetHolder.DEFAULT);
    }

    // Compares both halves as unsigned values.
    @Override
    public int compareTo(Object o) {
        Uuid t = (Uuid) o;
        // The cast comes first, so a non-Uuid argument throws ClassCastException; a null gets past
        // the cast and throws here.
        t.getClass();
        long thisMost = this.mostSigBits;
        long otherMost = t.mostSigBits;
        if (thisMost != otherMost) {
            // Flipping the sign bit maps unsigned order onto signed order: 0x8000000000000000
            // becomes 0 and 0x7FFFFFFFFFFFFFFF becomes -1, so the former sorts higher.
            return Long.compare(thisMost ^ Long.MIN_VALUE, otherMost ^ Long.MIN_VALUE);
        }
        // The low halves decide only when the high halves are equal.
        long thisLeast = this.leastSigBits;
        long otherLeast = t.leastSigBits;
        return Long.compare(thisLeast ^ Long.MIN_VALUE, otherLeast ^ Long.MIN_VALUE);
    }
}
