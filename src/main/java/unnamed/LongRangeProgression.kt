/*
 * Implements a closed range of Long values with step 1 that can be iterated, compared and hashed.
 * Iteration is handed to LongStepIterator with the stored start, end and step.
 */
package unnamed

import kotlin.ranges.ClosedRange
import kotlin.ranges.OpenEndRange

class LongRangeProgression(first: Long, last: Long) : ClosedRange<Long>, OpenEndRange<Long>,
    Iterable<Long> {
    // Aligns the end to the step, which is always 1 here.
    override val endInclusive: Long = if (first < last) last - ((last % 1L) - (first % 1L) % 1L + 1L) % 1L else last
    override val start: Long = first

    val step: Long = 1L

    override val endExclusive: Long
        get() = endInclusive + 1

    override fun contains(value: Long): Boolean = value >= start && value <= endInclusive

    override fun equals(other: Any?): Boolean =
        other is LongRangeProgression &&
                    (isEmpty() && other.isEmpty() ||
                        start == other.start && endInclusive == other.endInclusive)

    override fun hashCode(): Int =
        if (isEmpty()) -1 else 31 * (start xor start.ushr(32)).toInt() +
            (endInclusive xor endInclusive.ushr(32)).toInt()

    /**
     * The range is empty when first is greater than last, for example 5 and 2.
     */
    override fun isEmpty(): Boolean = start > endInclusive

    override fun iterator(): Iterator<Long> =
        LongStepIterator(start, endInclusive, step)

    override fun toString(): String =
        "$start..$endInclusive"
}
