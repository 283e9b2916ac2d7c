/*
 * Live view of a backing map's values: reads and removals go straight to the map, while adding is
 * refused. remove, removeAll and retainAll check the map's mutability before doing anything, so a
 * read-only map also rejects removals made through this view.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public final class MapValuesCollection extends SizedCollection {

   public final BackingMap map;

   public MapValuesCollection(BackingMap map) {
      this.map = map;
   }

   @Override
   public final boolean add(Object element) {
      // A value has no key to go with it, so additions through this view always throw.
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean addAll(Collection elements) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void clear() {
      this.map.clear();
   }

   @Override
   public final boolean contains(Object element) {
      return this.map.containsValue(element);
   }

   @Override
   public final int getSize() {
      return this.map.size;
   }

   @Override
   public final boolean isEmpty() {
      return this.map.isEmpty();
   }

   @Override
   public final Iterator iterator() {
      BackingMap map = this.map;
      return new BackingMapIterator(map, 2);
   }

   @Override
   public final boolean remove(Object element) {
      this.map.checkIsMutable();
      // Only the first entry holding an equal value is removed. For values [a, b, a], removing a
      // deletes one entry and leaves two.
      int index = this.map.findValue(element);
      if (index >= 0) {
         this.map.removeEntryAt(index);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final boolean removeAll(Collection elements) {
      this.map.checkIsMutable();
      return super.removeAll(elements);
   }

   @Override
   public final boolean retainAll(Collection elements) {
      this.map.checkIsMutable();
      return super.retainAll(elements);
   }
}
