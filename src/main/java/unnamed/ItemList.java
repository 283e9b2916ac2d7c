/*
 * Wraps a list of Item messages taken from an ItemTableMessage and gives indexed access to them.
 * When bit 1 of the table's bitField0 is set, every item at or after firstNullable is rebuilt
 * through its builder with nullable set to true, and earlier items are kept as they are. The
 * second constructor stores a given list directly, without that rewrite.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDependencies;

public final class ItemList implements ModuleDependencies {
    public final List items;

    public ItemList(ItemTableMessage table) {
        table.getClass();
        List list = table.items;
        // Without this bit, the table's own list is kept. For example, firstNullable 2 with three
        // items rebuilds only index 2.
        if ((table.bitField0 & 1) == 1) {
            int i = table.firstNullable;
            list.getClass();
            ArrayList arrayList = new ArrayList(CollectionUtils.sizeFor(list, 10));
            Iterator iter = list.iterator();
            int i2 = 0;
            while (iter.hasNext()) {
                Object next = iter.next();
                int i3 = i2 + 1;
                // An overflowed index counter is reported before the item is used.
                if (i2 < 0) {
                    ListFactory.throwIndexOverflow();
                    throw null;
                }
                Item item = (Item) next;
                // entries from the first nullable index onward are rebuilt as nullable
                if (i2 >= i) {
                    item.getClass();
                    ItemBuilder builder = Item.newBuilder(item);
                    // Bit 2 of the builder's bitField0 marks the nullable field as set.
                    builder.bitField0 |= 2;
                    builder.nullable = true;
                    item = builder.buildPartial();
                    // The rebuilt item must still pass isInitialized, or construction fails with
                    // UninitializedException.
                    if (!item.isInitialized()) {
                        throw new UninitializedException();
                    }
                }
                arrayList.add(item);
                i2 = i3;
            }
            list = arrayList;
        }
        list.getClass();
        this.items = list;
    }

    public Item getItem(int index) {
        // get throws for an index outside the list.
        return (Item) this.items.get(index);
    }

    public ItemList(List items) {
        this.items = items;
    }
}
