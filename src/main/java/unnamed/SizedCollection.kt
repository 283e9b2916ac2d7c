/*
 * Abstract collection that leaves size for each subclass to provide.
 */
package unnamed

import java.util.AbstractCollection

abstract class SizedCollection : AbstractCollection<Any?>() {
    abstract override val size: Int
}
