package unnamed

/**
 * How the event an [ItemRecord] describes was entered; [CommonUtils.buildEventJson] reports its
 * name, lowercased, as "enter_method". The code names none of its values.
 */
enum class ItemType
