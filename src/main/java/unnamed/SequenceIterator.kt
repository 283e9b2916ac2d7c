/*
 * Iterates in one of two modes fixed by the constructor: generator mode calls a no-argument
 * function for the first value, then a function of the previous value, stopping at the first null;
 * slice mode walks an iterator of the wrapped sequence between the bounds seq.b and seq.c_3.
 * hasNext and next share index and current, so hasNext may work ahead for next.
 */
package unnamed

// Kind 0 walks values produced by a generator; kind 1 walks a slice of another sequence.
class SequenceIterator<T : Any> private constructor(
    val kind: Int,
    val source: Sequence<*>,
    // Kind 0: -2 before the first value, -1 when the next value is pending, 0 when done, 1 when ready.
    // Kind 1: position in the underlying sequence.
    var index: Int,
    var current: Any?,
) : Iterator<T> {
    constructor(source: xo1<T>) : this(1, source, 0, source.a.iterator())

    constructor(generator: jx<T>) : this(0, generator, -2, null)

    fun computeNext() {
        val generator = source as jx<T>
        current = when (index) {
            -2 -> (generator.b as () -> T?).invoke()
            else -> (generator.c as (T) -> T?).invoke(current!! as T)
        }
        // A null result sets index 0, so later hasNext calls return false without calling the
        // generator again.
        index = current?.let { 1 } ?: 0
    }

    override fun hasNext(): Boolean = when (kind) {
        0 -> {
            if (index < 0) computeNext()
            index == 1
        }
        else -> {
            val seq = source as xo1<T>
            val it = current as Iterator<T>
            // With seq.b of 2 and seq.c_3 of 4, two elements are discarded, then the third and
            // fourth are yielded.
            while (index < seq.b && it.hasNext()) {
                it.next()
                index++
            }
            index < seq.c_3 && it.hasNext()
        }
    }

    override fun next(): T = when (kind) {
        0 -> {
            if (index < 0) computeNext()
            when (index) {
                0 -> throw NoSuchElementException()
                else -> {
                    val result = current as T
                    index = -1
                    result
                }
            }
        }
        else -> {
            val seq = source as xo1<T>
            val it = current as Iterator<T>
            while (index < seq.b && it.hasNext()) {
                it.next()
                index++
            }
            if (index >= seq.c_3) throw NoSuchElementException()
            index++
            it.next()
        }
    }
}
