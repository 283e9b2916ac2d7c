/*
 * Backs RandomBase's draws with the java.util.Random that each subclass returns from getRandom();
 * all overrides are final.
 */
package unnamed;

import java.util.Random;

public abstract class AbstractRandom extends RandomBase {
    public abstract Random getRandom();
    /**
     * Java masks shift counts to five bits, so r >>> 32 would leave r whole; the -bits >> 31 mask
     * is all ones for bits 1 to 32 and zero only for 0. For bits 8, the result is r >>> 24, in
     * 0..255.
     */
    @Override
    public final int nextBits(final int bits) {
        // upper bits of a random int, or 0 when bits is 0
        return this.getRandom().nextInt() >>> 32 - bits & -bits >> 31;
    }
    @Override
    public final int nextInt2() {
        return this.getRandom().nextInt();
    }
    @Override
    public final long nextLong2() {
        return this.getRandom().nextLong();
    }
    public AbstractRandom() {
        super(0);
    }
}
