/*
 * Node of a concurrent doubly linked list whose links are read and swapped through atomic field
 * updaters rather than locks. Subclasses decide when a node counts as removed. remove() then
 * splices the node out: it finds the nearest live neighbour on each side, points the successor's
 * prev link back and the predecessor's next link forward, and starts again if either neighbour was
 * removed meanwhile. A next value equal to g02.d reads as no successor.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class LinkedListNode {
   /**
    * Updaters give atomic get, set and compareAndSet on the two volatile fields of any node
    * instance.
    */
   public static final AtomicReferenceFieldUpdater NEXT_UPDATER;
   public static final AtomicReferenceFieldUpdater PREV_UPDATER;
   private volatile Object _next$volatile;
   private volatile Object _prev$volatile;


   static {
      Class nodeClass = LinkedListNode.class;
      // Field names are passed as strings, so renaming either volatile field makes class
      // initialisation throw.
      NEXT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(nodeClass, Object.class, "_next$volatile");
      PREV_UPDATER = AtomicReferenceFieldUpdater.newUpdater(nodeClass, Object.class, "_prev$volatile");
   }

   /**
    * Only prev is set here; next starts null, so a new node reads as having no successor until a
    * next link is set.
    */
   public LinkedListNode(bj1 prev) {
      this._prev$volatile = prev;
   }

   /**
    * A null prev stays null when later removals rewrite this node's prev link, because remove()
    * maps a null old value to null.
    */
   public final void clearPrev() {
      PREV_UPDATER.set(this, null);
   }

   public final LinkedListNode getNext() {
      Object value = NEXT_UPDATER.get(this);
      LinkedListNode next;
      // The g02.d marker and an unset link both give null.
      if (value == g02.d) {
         next = null;
      } else {
         next = (LinkedListNode)value;
      }

      return next;
   }

   public abstract boolean isRemoved();

   // Links the nearest live neighbours around this node, retrying while they change concurrently
   public final void remove() {
      // A node with no successor is left in place.
      if (this.getNext() == null) {
         return;
      }

      retry:
      while(true) {
         LinkedListNode candidate = (LinkedListNode)PREV_UPDATER.get(this);

         LinkedListNode prev;
         // Walks back past removed nodes; prev becomes null if the chain runs out.
         for(prev = candidate; prev != null && prev.isRemoved(); prev = (LinkedListNode)PREV_UPDATER.get(prev)) {
         }

         candidate = this.getNext();
         // Throws NullPointerException if the successor became null after the check at the top.
         candidate.getClass();

         LinkedListNode next;
         // Walks forward past removed nodes, but stops on one whose next is null, so next may
         // itself be a removed node.
         for(next = candidate; next.isRemoved(); next = candidate) {
            candidate = next.getNext();
            if (candidate == null) {
               break;
            }
         }

         while(true) {
            Object oldPrev = PREV_UPDATER.get(next);
            // a cleared prev link stays cleared
            LinkedListNode newPrev = oldPrev == null ? null : prev;

            do {
               // Example: in A, B, C with nothing else removed, removing B sets C.prev from B to
               // A, then sets A.next to C, and returns.
               if (PREV_UPDATER.compareAndSet(next, oldPrev, newPrev)) {
                  if (prev != null) {
                     NEXT_UPDATER.set(prev, next);
                  }

                  // If next is removed but still has a successor, or prev was removed during the
                  // splice, the splice is redone from freshly found neighbours.
                  if (next.isRemoved() && next.getNext() != null || prev != null && prev.isRemoved()) {
                     continue retry;
                  }

                  return;
               }
            } while(PREV_UPDATER.get(next) == oldPrev);
         }
      }
   }
}
