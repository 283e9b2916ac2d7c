package unnamed

/** Builds the labels of list rows and counters from their values. */
object LabelFormatter {
    /** [value] put into [pattern] as String.format does, for example 5 in "%02d" gives "05". */
    fun format(value: Int, pattern: String): String = String.format(pattern, value)
}
