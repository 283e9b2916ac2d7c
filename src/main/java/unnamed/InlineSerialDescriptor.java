/*
 * Serial descriptor for an inline class, created with an element count of 1. Two descriptors are
 * equal when they share the serial name, the other is also inline, their type-parameter descriptor
 * arrays match, and their element counts match. The loop then compares each element's descriptor
 * pairwise. hashCode scales the base class's hash.
 */
package unnamed;

import java.util.Arrays;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class InlineSerialDescriptor extends StringListBuilder {
   /**
    * Always true, so the check of the other descriptor's flag passes for any
    * InlineSerialDescriptor.
    */
   public final boolean inlineClass = true;

   public InlineSerialDescriptor(String name, InlineTypeSerializer serializer) {
      super(name, serializer, 1);
   }

   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof InlineSerialDescriptor) {
            SerialDescriptor descriptor = (SerialDescriptor)other;
            String otherName = descriptor.g();
            // Each condition must hold before the per-element loop runs; any failure returns false
            // without looking at the elements.
            if (serialName.equals(otherName) && ((InlineSerialDescriptor)other).inlineClass && Arrays.equals((SerialDescriptor[])typeParameterDescriptors.getValue(), (SerialDescriptor[])((InlineSerialDescriptor)other).typeParameterDescriptors.getValue()) && descriptor.c() == this.elementsCount) {
               int index = 0;

               // Elements must match by name and kind
               while(true) {
                  int count = this.elementsCount;
                  if (index >= count) {
                     break;
                  }

                  // CommonUtils.safeEquals is used for both comparisons, and the first mismatching
                  // element returns false.
                  if (!CommonUtils.safeEquals(this.e(index).g(), descriptor.e(index).g()) || !CommonUtils.safeEquals(this.e(index).f(), descriptor.e(index).f())) {
                     return false;
                  }

                  ++index;
               }
            } else {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   public final int hashCode() {
      // The base class's hash is multiplied by 31.
      return super.hashCode() * 31;
   }

   public final boolean isInline() {
      return this.inlineClass;
   }
}
