/*
 * A set that stores its elements in one of three forms chosen by its size. add, contains and
 * iterator each branch on size alone to decide how to read storage: the bare element, an Object
 * array whose length always equals size, or a hash set. size and storage must therefore change
 * together, as add and clear do.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

// Holds a single element directly, up to four elements in an array and more in a LinkedHashSet.
public final class CompactSet extends AbstractSet {
    public static final int DEFAULT_SIZE;
    /**
     * Null when empty; its runtime form is inferred from size and never checked with instanceof.
     */
    public Object storage;
    public int size;

    static {
        DEFAULT_SIZE = 0;
    }

    /**
     * A duplicate returns false and leaves size unchanged. Example: at size 2 with storage [a, b],
     * adding c copies into a length-3 array with c last. Adding a fifth element to a full
     * four-element array moves the four into a LinkedHashSet in array order and then adds the new
     * one.
     */
    @Override
    public final boolean add(Object obj) {
        int i = this.size;
        if (i != 0) {
            Object obj2 = this.storage;
            if (i == 1) {
                if (CommonUtils.safeEquals(obj2, obj)) {
                    return false;
                }
                this.storage = new Object[]{this.storage, obj};
            } else if (i < 5) {
                obj2.getClass();
                Object[] elements = (Object[]) obj2;
                if (ArrayUtils.containsElement(obj, elements)) {
                    return false;
                }
                int i2 = this.size;
                Object newStorage;
                if (i2 == 4) {
                    Object[] copy = Arrays.copyOf(elements, elements.length);
                    LinkedHashSet set = new LinkedHashSet<>(kotlin.collections.a_2.X(copy.length));
                    newStorage = set;
                    ArrayUtils.addAllInto(copy, set);
                    set.add(obj);
                } else {
                    Object[] copy = Arrays.copyOf(elements, i2 + 1);
                    newStorage = copy;
                    copy[copy.length - 1] = obj;
                }
                this.storage = newStorage;
            } else {
                obj2.getClass();
                if (!SetAdapters.asMutableSet(obj2).add(obj)) {
                    return false;
                }
            }
        } else {
            this.storage = obj;
        }
        this.size++;
        return true;
    }

    @Override
    public final void clear() {
        this.storage = null;
        this.size = 0;
    }

    /**
     * Uses the same size thresholds as add, so the size-5 switch to a set must stay consistent
     * across both methods.
     */
    @Override
    public final boolean contains(Object element) {
        int i = this.size;
        if (i == 0) {
            return false;
        }
        Object obj = this.storage;
        if (i == 1) {
            return CommonUtils.safeEquals(obj, element);
        }
        if (i < 5) {
            obj.getClass();
            return ArrayUtils.containsElement(element, (Object[]) obj);
        }
        obj.getClass();
        return ((Set) obj).contains(element);
    }

    /**
     * An empty set returns a shared empty iterator, and a single element is iterated without any
     * array or set.
     */
    @Override
    public final Iterator iterator() {
        int i = this.size;
        if (i == 0) {
            return Collections.emptySet().iterator();
        }
        Object obj = this.storage;
        if (i == 1) {
            return new SingleValueIterator(obj);
        }
        if (i < 5) {
            obj.getClass();
            return new ArrayIteratorWrapper((Object[]) obj);
        }
        obj.getClass();
        return SetAdapters.asMutableSet(obj).iterator();
    }

    @Override
    public final int size() {
        return this.size;
    }
}
