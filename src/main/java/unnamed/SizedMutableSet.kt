/*
 * Abstract set whose subclasses must supply size and add.
 */
package unnamed

import java.util.AbstractSet

internal abstract class SizedMutableSet : AbstractSet<Any?>, MutableSet<Any?> {
    constructor()
    constructor(i: Int)

    override abstract val size: Int

    override abstract fun add(element: Any?): Boolean
}
