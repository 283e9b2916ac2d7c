/*
 * Adapts an ArrayIterator over the given array to MutableIterator; it only reads, and remove
 * always throws UnsupportedOperationException.
 */
package unnamed

class ArrayIteratorWrapper(elements: Array<Any?>) : MutableIterator<Any?> {
    val iterator: ArrayIterator = ArrayIterator(elements)

    override fun hasNext(): Boolean {
        return iterator.hasNext()
    }

    override fun next(): Any? {
        return iterator.next()
    }

    override fun remove() {
        throw UnsupportedOperationException()
    }
}
