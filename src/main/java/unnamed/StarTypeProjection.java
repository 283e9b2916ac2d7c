/*
 * Star projection for one type parameter. It always reports itself as a star and gives a fixed
 * projection kind. Its type is computed lazily the first time getType is called, through a z0
 * initializer that receives this projection, and refinement returns the same object.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;

import org.jetbrains.annotations.NotNull;

public final class StarTypeProjection extends ts1 {
   public final TypeParameterDescriptor typeParameter;
   public final Lazy lazyType;


   public StarTypeProjection(TypeParameterDescriptor typeParameter) {
      super();
      // Throws NullPointerException on a null type parameter.
      typeParameter.getClass();

      this.typeParameter = typeParameter;
      z0 typeInitializer = new z0(this, 23);
      // Lazy value built once in ro0.PUBLICATION mode; getType casts its result to tm0.
      this.lazyType = qt.F(ro0.PUBLICATION, typeInitializer);
   }

   @Override
   public final int getProjectionKind() {
      // fixed projection kind reported for every star projection
      return 3;
   }

   @Override
   @NotNull
   public tm0 getType() {
      tm0 type = (tm0)this.lazyType.getValue();

      return type;
   }

   @Override
   public final boolean isStarProjection() {
      return true;
   }

   @Override
   public final TypeProjection a(wm0 refiner) {
      // Null-checks the refiner and returns this projection unchanged.
      refiner.getClass();

      return this;
   }
}
