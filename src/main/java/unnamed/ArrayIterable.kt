package unnamed

/** Iterable whose iterator depends on [mode]: an array, an iterator factory, a sequence or a [ValueSource]. */
class ArrayIterable(private val source: Any?, private val mode: Int) : Iterable<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<Any?> = when (mode) {
        0 -> (source as Array<Any?>).iterator()
        // Primitive arrays are boxed element by element. A source of the wrong type for its mode
        // fails with ClassCastException.
        1 -> (source as IntArray).iterator()
        2 -> (source as LongArray).iterator()
        3 -> (source as FloatArray).iterator()
        4 -> (source as DoubleArray).iterator()
        // The factory runs on every iterator() call, so each pass starts fresh.
        5 -> WrappedIterator((source as () -> Iterator<Any?>).invoke())
        6 -> (source as Sequence<Any?>).iterator()
        else -> ValueSourceIterator(source as ValueSource)
    }
}
