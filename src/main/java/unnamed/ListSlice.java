/*
 * Read-only view of a list that starts at offset and holds length elements. Mode 0 is built from
 * an AbstractEnumList and a range. It checks each index against length and reads source.get(offset
 * + index). Its subList builds a new mode-0 view directly over the same source, so views never
 * stack on top of each other. The second constructor sets mode 1, whose subList is handled by the
 * superclass.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class ListSlice extends AbstractEnumList implements RandomAccess {
   public int offset;
   public final int mode;
   public final List source;
   public int length;

   @Override
   public final Object get(int index) {
      int mode = this.mode;
      List source = this.source;
      switch (mode) {
      case 0: {
         IndexChecker checker = AbstractEnumList.Companion;
         int length = this.length;
         checker.getClass();
         // Checking against length rather than the source size keeps reads inside the window. With
         // offset 2 and length 3, index 3 is rejected even when the source has more elements.
         IndexChecker.checkIndex(index, length);
         return ((AbstractEnumList) source).get(this.offset + index);
      }
      default: {
         IndexChecker checker = AbstractEnumList.Companion;
         int length = this.length;
         checker.getClass();
         IndexChecker.checkIndex(index, length);
         return source.get(this.offset + index);
      }
      }
   }

   @Override
   public final int getSize() {
      switch (this.mode) {
      case 0:
         return this.length;
      default:
         return this.length;
      }
   }

   @Override
   public List subList(int fromIndex, int toIndex) {
      switch (this.mode) {
      case 0: {
         IndexChecker checker = AbstractEnumList.Companion;
         int length = this.length;
         checker.getClass();
         IndexChecker.checkRange(fromIndex, toIndex, length);
         int offset;
         // Example: a view at offset 4 sliced with (1, 3) becomes a view over source indexes 5 to
         // 7, with length 2.
         return new ListSlice((AbstractEnumList) this.source, fromIndex + (offset = this.offset), offset + toIndex);
      }
      default:
         return super.subList(fromIndex, toIndex);
      }
   }

   public ListSlice(AbstractEnumList source, int offset, int end) {
      super(0);
      this.mode = 0;
      this.source = source;
      this.offset = offset;
      IndexChecker checker = AbstractEnumList.Companion;
      int size = source.size();
      checker.getClass();
      IndexChecker.checkRange(offset, end, size);
      // Example: offset 2 and end 5 give length 3.
      this.length = end - offset;
   }

   public ListSlice(List source) {
      super(0);
      this.mode = 1;
      this.source = source;
   }
}
