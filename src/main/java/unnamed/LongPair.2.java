/*
 * Serialized form of a value made of two longs. writeExternal writes high then low. readExternal
 * reads them back in that order, and readResolve then swaps this holder for an nv1 value.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class LongPair implements Externalizable {
    private static final long serialVersionUID = 0;
    public long high;
    public long low;

    private final Object readResolve() {
        long high = this.high;
        long low = this.low;
        // Both fields zero returns the shared nv1.c; any other pair, for example high 0 and low 5,
        // builds a new nv1(0, 5).
        return (high == 0 && low == 0) ? nv1.c : new nv1(high, low);
    }

    @Override // java.io.Externalizable
    public final void readExternal(ObjectInput objectInput) throws IOException {
        objectInput.getClass();
        // Reads must follow the write order of high then low, or the halves come back swapped.
        this.high = objectInput.readLong();
        this.low = objectInput.readLong();
    }

    @Override // java.io.Externalizable
    public final void writeExternal(ObjectOutput objectOutput) throws IOException {
        objectOutput.getClass();
        objectOutput.writeLong(this.high);
        objectOutput.writeLong(this.low);
    }
}
