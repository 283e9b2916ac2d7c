package unnamed

/** An entry of an option list, told apart from the others by its id. */
class OptionItem(@JvmField val id: String)
