/*
 * A sparse, index-keyed list of AnnotationsTypeAttribute values backed by an Object array. size
 * counts the filled slots, not the highest index, and get returns null for unset or out-of-range
 * indexes through getOrNull.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;

public final class ObjectArrayList extends IndexedList {
    public Object[] elements;
    public int size;

    @Override
    public int size() {
        return this.size;
    }

    @Override
    public void setAt(int index, AnnotationsTypeAttribute value) {
        // Growth doubles the array once, for example from length 4 to 8. The index must therefore
        // be below twice the current length.
        if (this.elements.length <= index) {
            Object[] current = this.elements;
            Object[] grown = Arrays.copyOf(current, current.length * 2);
            this.elements = grown;
        }
        Object existing = this.elements[index];
        // Only a slot that was null adds to size, so overwriting an index leaves the count
        // unchanged.
        if (existing == null) {
            this.size++;
        }
        this.elements[index] = value;
    }

    @Override
    public Object get(int index) {
        return ArrayUtils.getOrNull(this.elements, index);
    }

    @Override
    public Iterator iterator() {
        return new ArrayIterator2(this);
    }
}
