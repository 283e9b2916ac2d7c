/*
 * Yields its single value once, after which hasNext is false and next calls ProgressionErrors;
 * removal is unsupported.
 */
package unnamed

class SingleValueIterator<T>(val value: T) : MutableIterator<T?> {
    var pending = true
    override fun hasNext(): Boolean = pending

    override fun next(): T? {
        if (pending) {
            pending = false
            return value
        }
        ProgressionErrors.throwNoSuchElement()
        return null
    }

    override fun remove() {
        throw UnsupportedOperationException()
    }
}
