/*
 * DFS visited tracker backed by a HashSet. Both constructor branches create an empty set, so
 * variant does not change the starting state.
 */
package unnamed;

import java.util.HashSet;

import kotlin.reflect.jvm.internal.impl.utils.DFS$Visited;

public final class VisitedSet implements DFS$Visited {
    public final HashSet visited;

    public VisitedSet(int variant) {
        switch (variant) {
            case 1:
                this.visited = new HashSet();
                return;
            default:
                this.visited = new HashSet();
                return;
        }
    }
}
