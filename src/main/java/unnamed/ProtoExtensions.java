/*
 * Declares twelve protobuf extension fields on message types: package, class, constructor,
 * function, property, enum entry, value parameter, type and type parameter. The static initializer
 * builds each field once, when the class loads. Each factory call passes the containing message's
 * default instance, the value default, the field number, the wire type and the value class.
 * registerAllExtensions then passes all twelve fields to the given registry.
 */
package unnamed;

public abstract class ProtoExtensions {
   public static final ExtensionField packageIntExtension;
   public static final ExtensionField classAnnotation;
   public static final ExtensionField constructorAnnotation;
   public static final ExtensionField functionAnnotation;
   public static final ExtensionField propertyAnnotation;
   public static final ExtensionField propertyAnnotation152;
   public static final ExtensionField propertyAnnotation153;
   public static final ExtensionField propertyValue;
   public static final ExtensionField enumEntryAnnotation;
   public static final ExtensionField valueParameterAnnotation;
   public static final ExtensionField typeAnnotation;
   public static final ExtensionField typeParameterAnnotation;

   static {
      // This is the only INT32 field. It sits at number 151 on the package message, with values
      // boxed as Integer, and uses the f factory with a 0 default and a null argument.
      packageIntExtension = kotlin.reflect.jvm.internal.impl.protobuf.g.f(ProtoPackage.DEFAULT, 0, null, 151, WireFieldType.INT32, Integer.class);
      // Most annotation fields share number 150. Each sits on a different containing message, so a
      // number only has to be unique within its message.
      classAnnotation = kotlin.reflect.jvm.internal.impl.protobuf.g.a(ProtoClass.DEFAULT, ProtoAnnotation.DEFAULT, 150, WireFieldType.MESSAGE, ProtoAnnotation.class);
      constructorAnnotation = kotlin.reflect.jvm.internal.impl.protobuf.g.a(ProtoConstructor.DEFAULT, ProtoAnnotation.DEFAULT, 150, WireFieldType.MESSAGE, ProtoAnnotation.class);
      functionAnnotation = kotlin.reflect.jvm.internal.impl.protobuf.g.a(ProtoFunction.DEFAULT, ProtoAnnotation.DEFAULT, 150, WireFieldType.MESSAGE, ProtoAnnotation.class);
      propertyAnnotation = kotlin.reflect.jvm.internal.impl.protobuf.g.a(ProtoProperty.DEFAULT, ProtoAnnotation.DEFAULT, 150, WireFieldType.MESSAGE, ProtoAnnotation.class);
      // The property message carries four fields at distinct numbers: annotations at 150, 152 and
      // 153, and the annotation value at 151.
      propertyAnnotation152 = kotlin.reflect.jvm.internal.impl.protobuf.g.a(ProtoProperty.DEFAULT, ProtoAnnotation.DEFAULT, 152, WireFieldType.MESSAGE, ProtoAnnotation.class);
      propertyAnnotation153 = kotlin.reflect.jvm.internal.impl.protobuf.g.a(ProtoProperty.DEFAULT, ProtoAnnotation.DEFAULT, 153, WireFieldType.MESSAGE, ProtoAnnotation.class);
      // The f factory is called here with the annotation-value default passed twice, unlike the
      // annotation fields, which use the a factory.
      propertyValue = kotlin.reflect.jvm.internal.impl.protobuf.g.f(ProtoProperty.DEFAULT, ProtoAnnotationValue.DEFAULT, ProtoAnnotationValue.DEFAULT, 151, WireFieldType.MESSAGE, ProtoAnnotationValue.class);
      enumEntryAnnotation = kotlin.reflect.jvm.internal.impl.protobuf.g.a(ProtoEnumEntry.DEFAULT, ProtoAnnotation.DEFAULT, 150, WireFieldType.MESSAGE, ProtoAnnotation.class);
      valueParameterAnnotation = kotlin.reflect.jvm.internal.impl.protobuf.g.a(ProtoValueParameter.DEFAULT, ProtoAnnotation.DEFAULT, 150, WireFieldType.MESSAGE, ProtoAnnotation.class);
      typeAnnotation = kotlin.reflect.jvm.internal.impl.protobuf.g.a(ProtoType.DEFAULT, ProtoAnnotation.DEFAULT, 150, WireFieldType.MESSAGE, ProtoAnnotation.class);
      typeParameterAnnotation = kotlin.reflect.jvm.internal.impl.protobuf.g.a(ProtoTypeParameter.DEFAULT, ProtoAnnotation.DEFAULT, 150, WireFieldType.MESSAGE, ProtoAnnotation.class);
   }

   /**
    * Reading the static fields guarantees the static initializer has run first. Each field is
    * passed to registry.a once, in declaration order.
    */
   public static final void registerAllExtensions(k60 registry) {
      registry.a(packageIntExtension);
      registry.a(classAnnotation);
      registry.a(constructorAnnotation);
      registry.a(functionAnnotation);
      registry.a(propertyAnnotation);
      registry.a(propertyAnnotation152);
      registry.a(propertyAnnotation153);
      registry.a(propertyValue);
      registry.a(enumEntryAnnotation);
      registry.a(valueParameterAnnotation);
      registry.a(typeAnnotation);
      registry.a(typeParameterAnnotation);
   }
}
