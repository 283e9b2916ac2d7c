/*
 * A value holder for one column of works in a masonry layout. equals, hashCode and toString all
 * delegate to the works list, so two columns are equal when their lists hold equal elements in the
 * same order. The list is held by reference, so changing it later also changes those results.
 */
package unnamed;

import java.util.ArrayList;

public final class HomeMasonryColumn {
    public final ArrayList works;

    public HomeMasonryColumn(ArrayList works) {
        this.works = works;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof HomeMasonryColumn) && this.works.equals(((HomeMasonryColumn) obj).works);
    }

    @Override
    public final int hashCode() {
        return this.works.hashCode();
    }

    @Override
    public final String toString() {
        return "HomeMasonryColumn(works=" + this.works + ")";
    }
}
