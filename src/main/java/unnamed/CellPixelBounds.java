/*
 * Immutable value of four ints, sx, ex, sy and ey, with field-by-field equality, a hash built from
 * the same fields, and a labelled toString.
 */
package unnamed;

public final class CellPixelBounds {
   public final int sx;
   public final int ex;
   public final int sy;
   public final int ey;

   public CellPixelBounds(int sx, int ex, int sy, int ey) {
      this.sx = sx;
      this.ex = ex;
      this.sy = sy;
      this.ey = ey;
   }

   /**
    * The fields are compared in the order sx, ex, sy, ey, and the first mismatch returns false.
    */
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CellPixelBounds)) {
         return false;
      } else {
         CellPixelBounds bounds = (CellPixelBounds)other;
         if (this.sx != bounds.sx) {
            return false;
         } else if (this.ex != bounds.ex) {
            return false;
         } else if (this.sy != bounds.sy) {
            return false;
         } else {
            return this.ey == bounds.ey;
         }
      }
   }

   public final int hashCode() {
      int hash = Integer.hashCode(this.sx);
      // The hash folds the fields in the order sx, ex, sy and then adds ey, so it uses exactly the
      // fields that equals compares.
      return Integer.hashCode(this.ey) + (SpacerHelper.combineHash(this.sy, SpacerHelper.combineHash(this.ex, hash * 31, 31), 31));
   }

   public final String toString() {
      // The label for sy is passed into appendPair, so the lines after it append only sy's value
      // and the remaining label and value.
      StringBuilder builder = SpacerHelper.appendPair(this.sx, this.ex, "CellPixelBounds(sx=", ", ex=", ", sy=");
      builder.append(this.sy);
      builder.append(", ey=");
      builder.append(this.ey);
      builder.append(")");
      return builder.toString();
   }
}
