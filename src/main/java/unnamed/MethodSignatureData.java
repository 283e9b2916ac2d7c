/*
 * Value holder for a method's return type, value parameters, type parameters and errors, with
 * equality and hashing over all four. toString also prints receiverType=null and
 * hasStableParameterNames=false, which are fixed text and not fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class MethodSignatureData {
   public final tm0 returnType;

   public final List valueParameters;
   /**
    * Declared as ArrayList, unlike the other lists, so callers must pass that concrete type.
    */
   public final ArrayList typeParameters;
   public final List errors;


   public MethodSignatureData(tm0 returnType, List valueParameters, ArrayList typeParameters, List errors) {

      this.returnType = returnType;
      this.valueParameters = valueParameters;
      this.typeParameters = typeParameters;
      this.errors = errors;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof MethodSignatureData) {
            MethodSignatureData data = (MethodSignatureData)other;
            // Calls equals on each field of this object, so a null field here throws
            // NullPointerException rather than returning false.
            if (this.returnType.equals(data.returnType) && this.valueParameters.equals(data.valueParameters) && this.typeParameters.equals(data.typeParameters) && this.errors.equals(data.errors)) {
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
      // Overall hash is ((returnType*961 + valueParameters)*31 + typeParameters)*961 + errors, in
      // int arithmetic that wraps on overflow; field hashes 1, 2, 3 and 4 give
      // ((961+2)*31+3)*961+4 = 28691620.
      int valueParametersHash = (this.returnType.hashCode() * 961 + this.valueParameters.hashCode()) * 31;
      return this.errors.hashCode() + (this.typeParameters.hashCode() + valueParametersHash) * 961;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("MethodSignatureData(returnType=");
      builder.append(this.returnType);
      builder.append(", receiverType=null, valueParameters=");
      builder.append(this.valueParameters);
      builder.append(", typeParameters=");
      builder.append(this.typeParameters);
      builder.append(", hasStableParameterNames=false, errors=");
      builder.append(this.errors);
      builder.append(")");
      return builder.toString();
   }
}
