/*
 * Holds a colour-usage summary: a count of distinct colours, a bead total and a list of per-colour
 * items. Equality, hashing and text form are all built from those three values.
 */
package unnamed;

import java.util.List;

public final class CanvasColorUsage {
   public final int uniqueColorsCount;

   public final int totalBeadsCount;
   /**
    * Raw List with no element type; equals compares it with the list's own equals, which for
    * standard lists depends on element order.
    */
   public final List colorItems;


   /**
    * Keeps the caller's list reference without copying, so later changes to that list show up here
    * and alter equals and hashCode.
    */
   public CanvasColorUsage(int uniqueColorsCount, int totalBeadsCount, List colorItems) {
      this.uniqueColorsCount = uniqueColorsCount;
      this.totalBeadsCount = totalBeadsCount;
      this.colorItems = colorItems;
   }

   public final List getColorItems() {
      return this.colorItems;
   }

   @Override
   public final boolean equals(Object other) {
      // The same instance is equal at once; otherwise the other object must be a CanvasColorUsage
      // that matches both counts and the list.
      if (this != other) {
         if (other instanceof CanvasColorUsage) {
            CanvasColorUsage usage = (CanvasColorUsage)other;
            if (this.uniqueColorsCount != usage.uniqueColorsCount || this.totalBeadsCount != usage.totalBeadsCount || !this.colorItems.equals(usage.colorItems)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // Folds the fields as (unique*31 + total)*31 + list hash; unique 2, total 10 and an empty
      // list (hash 1) give (62+10)*31+1 = 2233.
      return this.colorItems.hashCode() + (Integer.hashCode(this.uniqueColorsCount) * 31 + this.totalBeadsCount) * 31;
   }

   @Override
   public final String toString() {
      // The printed prefix is ColorAnalysis, not the class name.
      StringBuilder builder = new StringBuilder("ColorAnalysis(uniqueColorsCount=");
      builder.append(this.uniqueColorsCount);
      builder.append(", totalBeadsCount=");
      builder.append(this.totalBeadsCount);
      builder.append(", colorItems=");
      builder.append(this.colorItems);
      builder.append(")");
      return builder.toString();
   }

}
