/*
 * Immutable value that pairs a tab title with a category and is compared, hashed and printed by
 * both fields.
 */
package unnamed;

public final class PartnerTab {
   public final String title;
   public final String category;

   public PartnerTab(String title, String category) {
      this.title = title;
      this.category = category;
   }

   @Override
   public final boolean equals(Object other) {
      if(this != other) {
         if(other instanceof PartnerTab) {
            PartnerTab o = (PartnerTab)other;
            // Both fields must be non-null, since equals and hashCode dereference them.
            if(this.title.equals(o.title) && this.category.equals(o.category)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      int var1 = this.title.hashCode();
      // Combines the hashes as title * 31 + category, so equal tabs always hash alike.
      return var1 * 31 + this.category.hashCode();
   }

   @Override
   public final String toString() {
      return "PartnerTab(title=" + this.title + ", category=" + this.category + ")";
   }
}
