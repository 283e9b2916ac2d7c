/*
 * Read-only Collection<UInt> over an IntArray. Each UInt is stored as its Int bit pattern and
 * converted with toInt for lookups.
 */
package unnamed

class UIntArrayCollection(
    // value class unboxed to primitive!
    val storage: IntArray,
) : Collection<UInt> {
    public override fun contains(element: UInt): Boolean = ArrayUtils.indexOf(storage, element.toInt()) >= 0

    /**
     * An element that is not a UInt makes the result false. An empty elements collection gives
     * true.
     */
    public override fun containsAll(elements: Collection<UInt>): Boolean =
        (elements as Collection<*>).all { it is UInt && ArrayUtils.indexOf(storage, it.toInt()) >= 0 }

    public override val size: Int get() = storage.size

    public override fun isEmpty(): Boolean = storage.isEmpty()

    @Suppress("UNCHECKED_CAST")
    public override fun iterator(): Iterator<UInt> =
        ArrayIterator(storage, 6) as Iterator<UInt>

    override fun equals(other: Any?): Boolean {
        return other is UIntArrayCollection && this.storage == other.storage
    }

    override fun hashCode(): Int {
        // The hash comes from the array contents. The toString below prints those contents.
        return storage.contentHashCode()
    }

    override fun toString(): String {
        return "UIntArray(storage=${storage.contentToString()})"
    }
}
