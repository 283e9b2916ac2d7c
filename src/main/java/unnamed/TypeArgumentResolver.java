/*
 * Type substitution over one of two sources chosen by mode. In mode 0 the source is a list of type
 * constructors, each replaced by a star projection of its type parameter. In any other mode the
 * source is a map from constructor to projection, looked up directly.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;

public final class TypeArgumentResolver extends TypeSubstitutionBase {

   public final Object source;
   public final int mode;


   public TypeArgumentResolver(Object source, int mode) {
      this.mode = mode;
      this.source = source;
   }

   @Override
   public boolean approximatesTypes() {
      switch(this.mode) {
      // Only mode 1 turns approximation off and reports emptiness from the map; every other mode
      // defers to the base class.
      case 1:
         return false;
      default:
         return super.approximatesTypes();
      }
   }

   @Override
   public boolean isEmpty() {
      switch(this.mode) {
      case 1:
         return ((Map)this.source).isEmpty();
      default:
         return super.isEmpty();
      }
   }

   @Override
   public final TypeProjection get(TypeConstructor constructor) {
      int currentMode = this.mode;
      Object currentSource = this.source;
      constructor.getClass();
      switch(currentMode) {
      case 0:
         StarTypeProjection projection = null;
         // Constructors not in the list get null; a listed constructor's descriptor must be a
         // TypeParameterDescriptor, or the cast fails.
         if(((ArrayList)currentSource).contains(constructor)) {
            ClassifierDescriptor descriptor = constructor.c();
            descriptor.getClass();
            TypeParameterDescriptor parameter = (TypeParameterDescriptor)descriptor;
            projection = TypeParameterUtils.makeStarProjection(parameter);
         }

         return projection;
      default:
         // Any mode other than 0 treats source as a Map, and a constructor missing from it yields
         // null.
         return (TypeProjection)((Map)currentSource).get(constructor);
      }
   }
}
