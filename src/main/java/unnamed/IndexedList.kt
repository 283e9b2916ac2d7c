/*
 * Abstract indexed, iterable collection whose insertions take SliceItem elements.
 */
package unnamed

abstract class IndexedList : Iterable<Any?> {

    abstract val size: Int

    abstract fun add(index: Int, element: SliceItem)

    abstract fun get(position: Int): Any?

    abstract override fun iterator(): Iterator<Any?>
}
