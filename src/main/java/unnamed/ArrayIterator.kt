/*
 * Iterates one of several array types behind a single Iterator<Any?>, with the integer kind chosen
 * at construction selecting the cast and bounds rule in both hasNext and next. Kinds 1 to 3 return
 * elements directly, kinds 5 to 7 and every other unlisted value wrap byte, int, long or short
 * elements in UnsignedByte, UnsignedInt, UnsignedLong or UnsignedShort, and kind 4 counts index
 * down from the list's c field. Kind 0 and kinds 5 and up are reachable only through the
 * constructor taking an explicit kind, which must agree with the array's runtime type or the casts
 * throw.
 */
package unnamed

class ArrayIterator private constructor(val kind: Int, val arr: Any, var index: Int) : Iterator<Any?> {

    constructor(array: DoubleArray) : this(1, array, 0)
    constructor(array: FloatArray) : this(2, array, 0)
    constructor(array: Array<*>) : this(3, array, 0)
    constructor(collection: EnumNameList) : this(4, collection, collection.c)
    constructor(array: Any, kind: Int) : this(kind, array, 0)

    override fun hasNext(): Boolean {
        return when (kind) {
            0 -> index < (arr as AbstractEnumList).size
            1 -> index < (arr as DoubleArray).size
            2 -> index < (arr as FloatArray).size
            3 -> index < (arr as Array<*>).size
            // With c = 3, index runs 3, 2, 1 and next reads e[0], e[1], e[2], stopping once index
            // reaches 0.
            4 -> index > 0
            5 -> index < (arr as ByteArray).size
            6 -> index < (arr as IntArray).size
            7 -> index < (arr as LongArray).size
            else -> index < (arr as ShortArray).size
        }
    }

    override fun next(): Any? {
        when (kind) {
            0 -> if (hasNext()) return (arr as AbstractEnumList).get(index++) else ProgressionErrors.a()
            1 -> try {
                return (arr as DoubleArray)[index++]
            } catch (e: ArrayIndexOutOfBoundsException) {
                // index++ has already run when the access throws, so this restores index before
                // ElementErrors.i is called.
                index--
                ElementErrors.i(e.message)
            }
            2 -> try {
                return (arr as FloatArray)[index++]
            } catch (e: ArrayIndexOutOfBoundsException) {
                index--
                ElementErrors.i(e.message)
            }
            3 -> try {
                return (arr as Array<*>)[index++]
            } catch (e: ArrayIndexOutOfBoundsException) {
                index--
                ElementErrors.i(e.message)
            }
            4 -> {
                // Walks backwards from the end of the backing array
                val asEnumNameList = arr as EnumNameList
                return asEnumNameList.e[asEnumNameList.c - index--]
            }
            5 -> {
                if (index < (arr as ByteArray).size) {
                    // Bounds are checked before incrementing here, so an out-of-range call leaves
                    // index unchanged and passes it to ElementErrors.i.
                    val array = index++
                    return UnsignedByte(arr[array])
                } else ElementErrors.i(index.toString())
            }
            6 -> {
                if (index < (arr as IntArray).size) {
                    val array2 = index++
                    return UnsignedInt(arr[array2])
                } else ElementErrors.i(index.toString())
            }
            7 -> {
                if (index < (arr as LongArray).size) {
                    val array3 = index++
                    return UnsignedLong(arr[array3])
                } else ElementErrors.i(index.toString())
            }
            else -> {
                if (index < (arr as ShortArray).size) {
                    val array4 = index++
                    return UnsignedShort(arr[array4])
                } else ElementErrors.i(index.toString())
            }
        }
        // Reached only if an out-of-range branch's error call returns normally.
        return null
    }
}
