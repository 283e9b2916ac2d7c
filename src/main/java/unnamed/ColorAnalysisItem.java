/*
 * Immutable value that pairs a bead color with its bead count and the list of coordinates where
 * that color occurs, with equality, hashing and text output over all three fields.
 */
package unnamed;

import com.lanbevik.pindou.success.data.BeadColor;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ColorAnalysisItem {

   public final BeadColor color;
   public final int beadCount;
   public final List coordinates;

   public ColorAnalysisItem(BeadColor color, int beadCount, List coordinates) {
      // getClass() rejects a null color with a NullPointerException; coordinates gets no such
      // check.
      color.getClass();
      this.color = color;
      this.beadCount = beadCount;
      this.coordinates = coordinates;
   }

   public final int getBeadCount() {
      return this.beadCount;
   }

   public final BeadColor getColor() {
      return this.color;
   }

   @Override
   public boolean equals(Object other) {
      if(this != other) {
         if(other instanceof ColorAnalysisItem) {
            ColorAnalysisItem item = (ColorAnalysisItem)other;
            // coordinates must be non-null here, since its equals is called directly.
            if(Intrinsics.areEqual(this.color, item.color) && this.beadCount == item.beadCount && this.coordinates.equals(item.coordinates)) {
               return true;
            }

            return false;
         }

         return false;
      }

      return true;
   }

   @Override
   public int hashCode() {
      // Adds the coordinates' hash to SpacerHelper.combineHash of beadCount and the color hash
      // times 31, so items that are equal hash alike; null coordinates throw here too.
      return this.coordinates.hashCode() + SpacerHelper.combineHash(this.beadCount, this.color.hashCode() * 31, 31);
   }

   @Override
   public String toString() {
      var builder = new StringBuilder();
      builder.append("ColorAnalysisItem(color=");
      builder.append(this.color);
      builder.append(", beadCount=");
      builder.append(this.beadCount);
      builder.append(", coordinates=");
      builder.append(this.coordinates);
      builder.append(")");
      return builder.toString();
   }
}
