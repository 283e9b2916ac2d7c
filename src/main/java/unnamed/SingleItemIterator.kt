package unnamed

/**
 * Yields exactly one element and then throws NoSuchElementException. In mode 0, item must be a
 * SingleSlotStorage.
 */
class SingleItemIterator<out T>(private val item: Any?, private val mode: Int) : Iterator<T> {
    private var hasNext = true

    override fun hasNext(): Boolean = hasNext

    @Suppress("UNCHECKED_CAST")
    override fun next(): T {
        if (hasNext) {
            hasNext = false
            // Mode 0 yields the value held by the storage, any other mode yields the item itself
            return when (mode) {
                0 -> (item as SingleSlotStorage).value
                else -> item
            } as T
        } else {
            throw NoSuchElementException()
        }
    }
}
