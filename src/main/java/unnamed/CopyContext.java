/*
 * A mutable serializable box for one value; toString gives String.valueOf(value), which is "null"
 * while the box is empty.
 */
package unnamed;

import java.io.Serializable;

public final class CopyContext implements Serializable {
    public Object value;

    @Override // java.lang.Object
    public final String toString() {
        return String.valueOf(this.value);
    }
}
