/*
 * A live entry over one fixed slot of an ArrayBackedMap's parallel key and value arrays; every
 * read and write goes straight to those arrays at that index.
 */
package unnamed

import java.util.ConcurrentModificationException

class MapEntryView(private val map: ArrayBackedMap, private val index: Int) : MutableMap.MutableEntry<Any?, Any?> {
    /**
     * Snapshot of the map's modification count when the entry is created; once the map's count
     * differs, every accessor throws instead of reading a slot that may have moved.
     */
    private val modCount = map.modCount

    override val key: Any?
        get() {
            checkForComodification()
            return map.keysArray[index]
        }

    override val value: Any?
        get() {
            checkForComodification()
            return map.valuesArray!![index]
        }

    override fun setValue(newValue: Any?): Any? {
        checkForComodification()

        map.checkIsMutable()
        var vs = map.valuesArray
        // A map with no values array gets one sized to its key array before the write, so the
        // index is in range.
        if (vs == null) {
            val firstVs = map.keysArray.size
            if (firstVs < 0) throw IllegalArgumentException("capacity must be non-negative.")
            vs =arrayOfNulls(firstVs)
            map.valuesArray = vs
        }

        val result = vs[index]
        vs[index] = newValue
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Map.Entry<*, *>) return false
        return other.key == key && other.value == value
    }

    override fun hashCode() = ((key?.hashCode() ?: 0).xor(value?.hashCode() ?: 0))

    override fun toString() = "$key=$value"

    fun checkForComodification() {
        if (map.modCount != modCount) throw ConcurrentModificationException("The backing map has been modified after this entry was obtained.")
    }
}
