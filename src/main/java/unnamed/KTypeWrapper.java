/*
 * Wraps a KType and forwards every KType query to it, but replaces equality with a check based on
 * the classifier classes. Two wrappers are equal only when gf0.d accepts their delegates and both
 * delegates have KClass classifiers whose qz1.x results are equal. hashCode stays that of the
 * delegate.
 */
package unnamed;

import java.util.List;

import kotlin.reflect.KClass;
import kotlin.reflect.KClassifier;
import kotlin.reflect.KType;

public final class KTypeWrapper implements KType {
   public final KType delegate;

   /**
    * getClass throws NullPointerException for a null delegate, so a wrapper always holds one.
    */
   public KTypeWrapper(KType delegate) {
      delegate.getClass();
      this.delegate = delegate;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == null) {
         return false;
      } else {
         KClassifier otherClassifier = null;
         KTypeWrapper otherWrapper;
         // Anything other than a KTypeWrapper becomes a null delegate, which is then passed to
         // gf0.d.
         if (other instanceof KTypeWrapper) {
            otherWrapper = (KTypeWrapper)other;
         } else {
            otherWrapper = null;
         }

         KType otherDelegate;
         if (otherWrapper != null) {
            otherDelegate = otherWrapper.delegate;
         } else {
            otherDelegate = null;
         }

         KType delegate = this.delegate;
         if (!gf0.d(delegate, otherDelegate)) {
            return false;
         } else {
            KClassifier classifier = delegate.getClassifier();
            // A classifier that is not a KClass, such as a type parameter, makes the result false
            // even after gf0.d accepted the pair.
            if (classifier instanceof KClass) {
               KType otherType;
               if (other instanceof KType) {
                  otherType = (KType)other;
               } else {
                  otherType = null;
               }

               if (otherType != null) {
                  otherClassifier = otherType.getClassifier();
               }

               if (otherClassifier != null && otherClassifier instanceof KClass) {
                  return qz1.x((KClass)classifier).equals(qz1.x((KClass)otherClassifier));
               }
            }

            return false;
         }
      }
   }

   @Override
   public final List getAnnotations() {
      return this.delegate.getAnnotations();
   }

   @Override
   public final List getArguments() {
      return this.delegate.getArguments();
   }

   @Override
   public final KClassifier getClassifier() {
      return this.delegate.getClassifier();
   }

   @Override
   public final int hashCode() {
      // The hash comes from the delegate alone, not from the qz1.x values that equals compares.
      return this.delegate.hashCode();
   }

   @Override
   public final boolean isMarkedNullable() {
      return this.delegate.isMarkedNullable();
   }

   @Override
   public final String toString() {
      return "KTypeWrapper: " + this.delegate;
   }
}
