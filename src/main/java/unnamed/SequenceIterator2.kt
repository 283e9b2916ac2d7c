/*
 * Provides a lazy Iterator over three sequence kinds, picked by mode: 0 yields source elements
 * whose predicate result equals sendWhen, 1 flattens the iterators produced by transform and
 * toIterator, and 2 yields elements until the first one that fails the predicate. hasNext looks
 * ahead and caches what it finds in state2, and next consumes it, so repeated hasNext calls never
 * advance the source. In modes 0 and 2, state2 is -1 for not yet looked, 1 for an item held in
 * nextItem and 0 for exhausted; mode 1 uses 0, 1 and 2 for look again, inner iterator ready and
 * exhausted.
 */
package unnamed

class SequenceIterator2<T> private constructor(

    private val mode: Int,
    private val state: Any?
) : Iterator<T> {

    private var iterator: Iterator<T>? = null

    private var nextItem: T? = null

    private var state2: Int = -1

    private var nestedIterator: Iterator<T>? = null


    constructor(sequence: FilteredSequence<T>) : this(0, sequence) {
        this.iterator = sequence.sequence.iterator()
    }

    constructor(sequence: FlowCombiner) : this(2, sequence) {
        this.iterator = (sequence.sourceFlow as Sequence<T>).iterator()
    }

    constructor(sequence: FlatMapSequence<T, *>) : this(1, sequence) {
        this.iterator = sequence.sequence.iterator()
        // Flat-map mode starts at 0 instead of -1, because its hasNext treats 0 as look again.
        this.state2 = 0
    }

    private fun nextFilteredItem() {
        val sourceSequence = state as FilteredSequence<T>
        while (iterator!!.hasNext()) {
            val nextItem = iterator!!.next()
            // An element is kept when the predicate result equals sendWhen, so a false sendWhen
            // keeps the elements the predicate rejects.
            if (sourceSequence.predicate(nextItem) == sourceSequence.sendWhen) {
                this.nextItem = nextItem
                this.state2 = 1
                return
            }
        }
        this.state2 = 0
    }

    private fun nextSequenceItem() {
        val sourceSequence = state as FlowCombiner
        // Only one element is examined per call: the first one that fails the predicate ends the
        // iteration for good, since state2 then stays 0.
        if (iterator!!.hasNext()) {
            val nextItem = iterator!!.next()
            if ((sourceSequence.predicate as (T) -> Boolean)(nextItem)) {
                this.state2 = 1
                this.nextItem = nextItem
                return
            }
        }
        this.state2 = 0
    }

    private fun nextFlatMapItem(): Boolean {
        val nestedIteratorNullable = nestedIterator
        if (nestedIteratorNullable != null && nestedIteratorNullable.hasNext()) {
            this.state2 = 1
            return true
        }
        val sourceSequence = state as FlatMapSequence<T, Any?>
        // Outer elements whose inner iterator is empty are skipped; with an identity transform
        // over [[1,2],[],[3]] this yields 1, 2 and 3, then sets state 2.
        while (iterator!!.hasNext()) {
            val newNestedIterator =
                sourceSequence.toIterator(sourceSequence.transform(iterator!!.next())) as Iterator<T>
            if (newNestedIterator.hasNext()) {
                this.nestedIterator = newNestedIterator
                this.state2 = 1
                return true
            }
        }
        this.state2 = 2
        this.nestedIterator = null
        return false
    }

    override fun hasNext(): Boolean {
        return when (mode) {
            0 -> {
                if (state2 == -1) {
                    nextFilteredItem()
                }
                if (state2 == 1) {
                    true
                } else {
                    false
                }
            }
            1 -> {
                if (state2 == 1) {
                    true
                } else if (state2 == 2) {
                    false
                } else {
                    nextFlatMapItem()
                }
            }
            else -> {
                if (state2 == -1) {
                    nextSequenceItem()
                }
                if (state2 == 1) {
                    true
                } else {
                    false
                }
            }
        }
    }

    override fun next(): T {
        when (mode) {
            0 -> {
                if (this.state2 == -1) {
                    nextFilteredItem()
                }
                if (this.state2 == 0) {
                    throw NoSuchElementException()
                }
                val result = this.nextItem
                this.nextItem = null
                this.state2 = -1
                return result as T
            }
            1 -> {
                if (this.state2 == 2) {
                    throw NoSuchElementException()
                }
                if ((this.state2 == 0) && (!nextFlatMapItem())) {
                    throw NoSuchElementException()
                }
                // Resetting to 0 makes the next hasNext check the current inner iterator before
                // pulling another outer element.
                this.state2 = 0
                return nestedIterator!!.next()
            }
            else -> {
                if (this.state2 == -1) {
                    nextSequenceItem()
                }
                if (this.state2 == 0) {
                    throw NoSuchElementException()
                }
                val result = this.nextItem
                this.nextItem = null
                this.state2 = -1
                return result as T
            }
        }
    }
}
