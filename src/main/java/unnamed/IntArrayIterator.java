/*
 * Walks an int array from index 0 upward, and hasNext is true while index is below the length.
 */
package unnamed;

public final class IntArrayIterator extends IntIteratorBase {
    public int index;
    public final int[] values;

    public IntArrayIterator(int[] values) {
        super();
        this.values = values;
    }

    @Override
    public final boolean hasNext() {
        return index < values.length;
    }

    @Override
    public final int nextInt() {
        try {
            // Past the end, index is stepped back to equal the length and ElementErrors.fail gets
            // the exception message; 0 is returned only if fail returns.
            return values[index++];
        } catch (ArrayIndexOutOfBoundsException e) {
            index--;
            ElementErrors.fail(e.getMessage());
            return 0;
        }
    }
}
