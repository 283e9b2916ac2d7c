package unnamed

/**
 * The contentType lambda that lazy `items(list, ...)` builds when it is given no contentType: it
 * hands the item at the index to the default `{ null }`, so every item has content type null,
 * whatever list and kind the call site passes.
 */
class ItemKeyFactory(private val items: List<*>, private val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
