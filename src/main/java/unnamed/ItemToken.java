/*
 * Holds a value, a type tag and a fall-through flag; only the text form depends on the type.
 */
package unnamed;

public final class ItemToken {

   public final Object value;
   public final int type;
   public final boolean fallThrough;

   public ItemToken(int type, boolean fallThrough, Object value) {
      this.type = type;
      this.value = value;
      this.fallThrough = fallThrough;
   }

   @Override
   public String toString() {
      // Type 1 prints FALL_THROUGH when the flag is set and the value otherwise; other types use
      // Object.toString().
      switch(this.type) {
      case 1:
         return this.fallThrough?"FALL_THROUGH":String.valueOf(this.value);
      default:
         return super.toString();
      }
   }
}
