/*
 * Provides a mutable list iterator shared by two list types, with kind selecting the behavior.
 * Kind 0 serves ObservableList, reading through its offset into a shared backing array; kind 1
 * serves BackingArrayList, reading its backing array directly. The cursor marks the gap between
 * elements, and lastReturned records the index last produced by next or previous for use by remove
 * and set. Before next, previous, add, set and remove, expectedModCount is compared with the
 * owner's count to detect changes made outside the iterator.
 */
package unnamed

/**
 * The constructor is private, so kind can only be 0 or 1 and always matches the owner's actual
 * type.
 */
class WrappedListIterator private constructor(
    private val kind: Int,
    private val owner: Any,
    private var cursor: Int,
    private var expectedModCount: Int
) : MutableListIterator<Any?> {
    /**
     * A value of -1 means no element is currently eligible for remove or set.
     */
    private var lastReturned = -1

    /**
     * Captures the owner's modCount at creation, so any later outside change makes the next
     * checked call fail.
     */
    constructor(owner: ObservableList, cursor: Int) : this(0, owner, cursor, owner.modCount)

    constructor(owner: BackingArrayList, cursor: Int) : this(1, owner, cursor, owner.modCount)

    // Compares against the modification count of the list the view is backed by.
    fun checkObservableModCount() {
        if ((owner as ObservableList).root.modCount != this.expectedModCount) {
            throwConcurrentModification()
        }
    }

    fun checkBackingModCount() {
        if ((owner as BackingArrayList).modCount != this.expectedModCount) {
            throwConcurrentModification()
        }
    }

    private fun checkModCount() {
        if (this.kind == 0) {
            checkObservableModCount()
        } else {
            checkBackingModCount()
        }
    }

    /**
     * Inserts at the cursor and advances past it, so a following next returns the element after
     * the new one while previous returns the new one.
     */
    override fun add(element: Any?) {
        checkModCount()
        if (this.kind == 0) {
            val observableList = owner as ObservableList
            observableList.add(cursor++, element)
            // Resetting lastReturned makes a remove or set directly after add fail until next or
            // previous is called again.
            this.lastReturned = -1
            this.expectedModCount = observableList.modCount
            return
        }
        val backingArrayList = owner as BackingArrayList
        backingArrayList.add(cursor++, element)
        this.lastReturned = -1
        this.expectedModCount = backingArrayList.modCount
    }

    override fun hasNext(): Boolean {
        if (this.kind == 0) {
            // The bound is the list's own length, not the backing array size, so a view stops at
            // its own end.
            return cursor < (owner as ObservableList).length
        }
        return cursor < (owner as BackingArrayList).length
    }

    override fun hasPrevious(): Boolean = cursor > 0

    override fun next(): Any? {
        checkModCount()
        val currentIndex = cursor
        if (this.kind == 0) {
            val observableList = owner as ObservableList
            if (currentIndex < observableList.length) {
                this.cursor = currentIndex + 1
                this.lastReturned = currentIndex
                // The offset shifts the view's index into the shared backing array, so view index
                // 0 reads backing[offset].
                return observableList.backing[observableList.offset + currentIndex]
            }
            ErrorReporter2.throwNoSuchElement()
            return null
        }
        val backingArrayList = owner as BackingArrayList
        if (currentIndex < backingArrayList.length) {
            this.cursor = currentIndex + 1
            this.lastReturned = currentIndex
            return backingArrayList.backing[currentIndex]
        }
        ErrorReporter2.throwNoSuchElement()
        return null
    }

    override fun nextIndex(): Int = cursor

    override fun previous(): Any? {
        checkModCount()
        // With the cursor at 3, previous returns index 2 and leaves the cursor at 2, the same gap
        // next would start from.
        if (cursor > 0) {
            val previousIndex = cursor - 1
            this.cursor = previousIndex
            this.lastReturned = previousIndex
            return if (this.kind == 0) {
                val observableList = owner as ObservableList
                observableList.backing[observableList.offset + previousIndex]
            } else {
                (owner as BackingArrayList).backing[previousIndex]
            }
        }
        ErrorReporter2.throwNoSuchElement()
        return null
    }

    override fun previousIndex(): Int = cursor - 1

    /**
     * Unlike add, remove checks the mod count before testing lastReturned, choosing the check by
     * list type.
     */
    override fun remove() {
        if (this.kind == 0) {
            val observableList = owner as ObservableList
            checkObservableModCount()
            if (this.lastReturned != -1) {
                observableList.removeAt(this.lastReturned)
                // After next returned index 2, the cursor was 3 and is pulled back to 2, so the
                // element that shifted into slot 2 is returned next. After previous, the cursor
                // already equals lastReturned.
                this.cursor = this.lastReturned
                // Cleared so a second remove without another next or previous is rejected.
                this.lastReturned = -1
                this.expectedModCount = observableList.modCount
                return
            }
            throwIllegalState("Call next() or previous() before removing element from the iterator.")
            return
        }
        val backingArrayList = owner as BackingArrayList
        checkBackingModCount()
        if (this.lastReturned != -1) {
            backingArrayList.removeAt(this.lastReturned)
            this.cursor = this.lastReturned
            this.lastReturned = -1
            this.expectedModCount = backingArrayList.modCount
            return
        }
        throwIllegalState("Call next() or previous() before removing element from the iterator.")
    }

    /**
     * Leaves cursor and lastReturned unchanged, so repeated set calls keep replacing the same
     * element.
     */
    override fun set(element: Any?) {
        checkModCount()
        if (this.lastReturned != -1) {
            if (this.kind == 0) {
                (owner as ObservableList)[this.lastReturned] = element
                return
            } else {
                (owner as BackingArrayList)[this.lastReturned] = element
                return
            }
        }
        throwIllegalState("Call next() or previous() before replacing element from the iterator.")
    }
}
