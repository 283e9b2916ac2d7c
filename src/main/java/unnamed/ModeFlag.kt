package unnamed

/**
 * The state of a job that has no completion handlers yet, new or [isActive]. kotlinx.coroutines
 * keeps its own class for it private, so the two such states [CommonUtils] holds are of this one.
 */
class ModeFlag(val isActive: Boolean)
