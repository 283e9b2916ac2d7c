/*
 * Function-reference object for a two-argument loadProperty call. It reports its name, owner and
 * JVM signature for reflection. invoke casts the receiver to jx0 and the argument to ia1, throws
 * NullPointerException if either is null, and returns jx0.f applied to the argument.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.reflect.KDeclarationContainer;

public final class LoadPropertyReference extends za0 implements Function2 {
   /**
    * Single shared instance; arity 2 counts the receiver plus the one property argument.
    */
   public static final LoadPropertyReference INSTANCE = new LoadPropertyReference(2);


   public LoadPropertyReference(int arity) {
      super(arity);
   }

   @Override
   public final String getName() {
      return "loadProperty";
   }

   @Override
   public final KDeclarationContainer getOwner() {
      // The owner is whatever cf1.a.b returns for jx0.class.
      return cf1.a.b(jx0.class);
   }

   @Override
   public final String getSignature() {
      return "loadProperty(Lorg/jetbrains/kotlin/metadata/ProtoBuf$Property;)Lorg/jetbrains/kotlin/descriptors/PropertyDescriptor;";
   }

   @Override
   public final Object invoke(Object receiver, Object property) {
      jx0 deserializer = (jx0)receiver;

      ia1 proto = (ia1)property;
      deserializer.getClass();

      proto.getClass();

      return deserializer.f(proto);
   }
}
