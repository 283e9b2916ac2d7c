/*
 * Presents a RawStringList as a read-only lazy string list. Reads, size and iteration go to the
 * delegate, and the one mutation entry point here always throws. Iterators are wrapped in
 * StringListIterator and StringListListIterator around the delegate's own iterators.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import kotlin.reflect.jvm.internal.impl.protobuf.LazyStringList;

public final class UnmodifiableStringList extends AbstractList implements RandomAccess, LazyStringList {
    public final RawStringList delegate;

    public UnmodifiableStringList(RawStringList delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get(int i) {
        // Casts the delegate's element to String, so a non-String element throws
        // ClassCastException.
        return (String) this.delegate.get(i);
    }

    @Override
    public final void g(ListMutationOp op) {
        // Rejects every mutation request, whatever the op.
        throw new UnsupportedOperationException();
    }

    @Override
    public final LazyByteString f(int i) {
        return this.delegate.f(i);
    }

    @Override
    public final List d() {
        // Wraps the delegate's backing elements list, so later changes to the delegate show
        // through, but the returned list itself cannot be modified.
        return Collections.unmodifiableList(this.delegate.elements);
    }

    @Override
    public final Iterator iterator() {
        StringListIterator iterator = new StringListIterator();
        // Each call wraps a fresh delegate iterator, so separate iterations do not share a
        // position.
        iterator.delegate = this.delegate.iterator();
        return iterator;
    }

    @Override
    public final ListIterator listIterator(int i) {
        StringListListIterator listIterator = new StringListListIterator();
        listIterator.delegate = this.delegate.listIterator(i);
        return listIterator;
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }

    @Override
    public final UnmodifiableStringList t() {
        // Already unmodifiable, so it returns itself rather than a new wrapper.
        return this;
    }
}
