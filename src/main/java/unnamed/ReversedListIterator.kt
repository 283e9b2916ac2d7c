/*
 * Delegates to a list iterator over list.items with each direction swapped, and maps indices back
 * to the reversed view as size - 1 - index.
 */
package unnamed

/** List iterator over a [ReversedList] that walks the underlying list in the opposite order. */
class ReversedListIterator<T>(
    private val list: ReversedList<T>,
    index: Int,
) : MutableListIterator<T> {
    private val delegate = list.items.listIterator(reversePositionIndex(index, list))

    override fun add(element: T) {
        delegate.add(element)
        // Stepping back over the inserted element keeps it before the cursor in reversed order, so
        // previous() returns it and next() is unaffected.
        delegate.previous()
    }

    override fun hasNext(): Boolean = delegate.hasPrevious()

    override fun hasPrevious(): Boolean = delegate.hasNext()

    override fun next(): T = delegate.previous()

    override fun nextIndex(): Int = list.size - 1 - delegate.previousIndex()

    override fun previous(): T = delegate.next()

    override fun previousIndex(): Int = list.size - 1 - delegate.nextIndex()

    override fun remove() = delegate.remove()

    override fun set(element: T) = delegate.set(element)
}
