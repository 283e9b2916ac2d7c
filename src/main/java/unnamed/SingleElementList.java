/*
 * Read-only list holding one element at a fixed index; size is 1 whatever the index.
 */
package unnamed;

import java.util.Iterator;

public final class SingleElementList extends IndexedList {
    public final AnnotationsTypeAttribute element;
    public final int index;

    public SingleElementList(int index, AnnotationsTypeAttribute element) {
        this.element = element;
        this.index = index;
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final void setAt(int position, AnnotationsTypeAttribute value) {
        // Every write is refused with IllegalStateException.
        throw new IllegalStateException();
    }

    @Override
    public final Object get(int position) {
        // Example: with index 3, get(3) returns the element and get(0) returns null rather than
        // throwing.
        if (position == this.index) {
            return this.element;
        }
        return null;
    }

    @Override
    public final Iterator iterator() {
        // Iteration is delegated to SingleItemIterator, starting from 0.
        return new SingleItemIterator(this, 0);
    }
}
