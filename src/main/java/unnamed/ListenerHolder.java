/*
 * Defines INITIAL_STATE as a static constant, assigned zero in the static initializer.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public abstract class ListenerHolder {

    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
        new CopyOnWriteArraySet<>();
    }

}
