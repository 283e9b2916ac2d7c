/*
 * Reads one bit of a flag word at the inherited offset; e.g. offset 3 and flags 0b1000 give true.
 */
package unnamed;

public final class FlagTest extends BitFlagField {
    public final Boolean isFlagSet(int flags) {
        return Boolean.valueOf(((1 << this.offset) & flags) != 0);
    }

    public FlagTest(int offset, int bitWidth) {
        super(offset, bitWidth);
    }
}
