/*
 * Pairs an ItemOwner with an ArrayList; both references are stored as given and never reassigned.
 */
package unnamed;

import java.util.ArrayList;

public final class ListHolder {
    public final ItemOwner owner;
    public final ArrayList list;

    public ListHolder(ItemOwner itemOwner, ArrayList arrayList) {
        this.owner = itemOwner;
        this.list = arrayList;
    }
}
