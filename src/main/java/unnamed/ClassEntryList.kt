/*
 * Stores AnnotationsTypeAttribute values under an index that the shared ClassIndexer gives for a
 * class key. Storage starts as EmptySlotStorage, becomes a single-slot holder for the first value,
 * and becomes a 20-slot array once a second index appears. Iteration and isEmpty read whichever
 * storage is current.
 */
package unnamed

internal class ClassEntryList(list: List<AnnotationsTypeAttribute>) : Iterable<AnnotationsTypeAttribute> {
    @JvmField
    var storage: IndexedList = EmptySlotStorage

    init {
        // 只有一个元素时单独保存，出现第二个不同下标时改用数组存储
        for (value in list) {
            // The key is the same class for every element, so each value asks the indexer for the
            // index of that one class.
            val key = AnnotationsTypeAttribute::class

            val idx = indexer.indexFor(key)

            when (storage.size) {
                0 -> {
                    storage = SingleElementList(idx, value)
                    continue
                }
                1 -> {
                    val lst = storage as SingleElementList
                    // When the index matches, the newer value replaces the held one, so the last
                    // duplicate wins.
                    if (lst.index == idx) {
                        storage = SingleElementList(idx, value)
                        continue
                    } else {
                        val elements = arrayOfNulls<Any>(20)
                        storage = ObjectArrayList(
                            size = 0,
                            elements = elements,
                        )
                        // The held value is copied into the array first, so switching storage
                        // loses nothing before the new value is set below.
                        storage.setAt(lst.index, lst.element)
                    }
                }
            }
            storage.setAt(idx, value)
        }
    }

    companion object {
        @JvmField
        val indexer: ClassIndexer = ClassIndexer()

        @JvmField
        val EMPTY: ClassEntryList = ClassEntryList(emptyList())
    }

    val isEmpty: Boolean get() = storage.size == 0

    override fun iterator() = storage.iterator()
}
