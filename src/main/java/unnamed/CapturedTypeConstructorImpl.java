/*
 * Type constructor for a captured type, built around a single type projection. It has no
 * classifier and no type parameters. Its only supertype comes from d(): the projection's own type,
 * or the nullable Any type from the built-ins. The built-ins are taken from the constructor of the
 * projection's type.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;

public final class CapturedTypeConstructorImpl implements CapturedTypeConstructor {
   public final TypeProjection projection;
   public NewCapturedConstructor newConstructor;

   public CapturedTypeConstructorImpl(TypeProjection projection) {
      projection.getClass();
      this.projection = projection;
      projection.c();
   }

   @Override
   public TypeProjection b() {
      return this.projection;
   }

   @Override
   public ClassifierDescriptor c() {
      return null;
   }

   @Override
   public Collection d() {
      TypeProjection projection = this.projection;
      KotlinType type;
      // Only when projection.c() returns 3 is the projection's own type the supertype; every other
      // value falls back to nullable Any.
      if (projection.c() == 3) {
         type = projection.getType();
      } else {
         type = this.i().getNullableAnyType();
      }

      type.getClass();
      return ListFactory.listOf(type);
   }

   @Override
   public boolean e() {
      return false;
   }

   @Override
   public List getParameters() {
      return EmptyList.INSTANCE;
   }

   @Override
   public BuiltIns i() {
      // The fallback supertype in d() depends on this, so it needs the projection's type to have a
      // constructor with built-ins.
      BuiltIns builtIns = this.projection.getType().getConstructor().i();
      builtIns.getClass();
      return builtIns;
   }

   @Override
   public String toString() {
      return "CapturedTypeConstructor(" + this.projection + ")";
   }
}
