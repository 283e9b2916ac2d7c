/*
 * Describes a property whose data comes from serialized metadata rather than from source. Besides
 * the base property attributes, it keeps the protobuf record, the name resolver, the type table,
 * the version requirement table and the container source, and returns them through the
 * deserialized-member getters. Substituted copies share all five of these with the instance they
 * came from, so only the owner, modality, visibility, original, kind and name can differ between
 * copies.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedCallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedContainerSource;

public final class DeserializedPropertyDescriptor extends PropertyDescriptorBase implements DeserializedCallableMemberDescriptor {
   public final PropertyProto proto;
   public final NameResolver nameResolver;
   public final ItemList typeTable;
   public final VersionRequirementTable versionRequirementTable;
   public final DeserializedContainerSource containerSource;

   public DeserializedPropertyDescriptor(DeclarationDescriptor containingDeclaration, PropertyDescriptor original, Annotations annotations, int modality, DescriptorVisibility visibility, boolean isVar, IdentifierName name, int kind, boolean isLateInit, boolean isConst, boolean isExternal, boolean isDelegated, boolean isExpect, PropertyProto proto, NameResolver nameResolver, ItemList typeTable, VersionRequirementTable versionRequirementTable, DeserializedContainerSource containerSource) {
      // A deserialized property has no source element, so the base is always given NO_SOURCE.
      super(containingDeclaration, original, annotations, modality, visibility, isVar, name, kind, SourceElement.NO_SOURCE, isLateInit,
            isConst, isExpect, isExternal, isDelegated);
      this.proto = proto;
      this.nameResolver = nameResolver;
      this.typeTable = typeTable;
      this.versionRequirementTable = versionRequirementTable;
      this.containerSource = containerSource;
   }

   @Override
   public final ItemList getTypeTable() {
      return this.typeTable;
   }

   @Override
   public final NameResolver getNameResolver() {
      return this.nameResolver;
   }

   @Override
   public final DeserializedContainerSource getContainerSource() {
      return this.containerSource;
   }

   @Override
   public final PropertyDescriptorBase createSubstitutedCopy(DeclarationDescriptor newOwner, int newModality, DescriptorVisibility newVisibility, PropertyDescriptor original, int kind, IdentifierName newName) {
      Annotations annotations = this.getAnnotations();
      // External status comes from isExternal(), so the copy reflects the proto flag rather than
      // the value first given to the constructor.
      return new DeserializedPropertyDescriptor(newOwner, original, annotations, newModality, newVisibility, this.isVar, newName, kind, this.isLateInit,
            this.isConst, this.isExternal(), this.isDelegated, this.isExpect, this.proto, this.nameResolver,
            this.typeTable, this.versionRequirementTable, this.containerSource);
   }

   @Override
   public final MessageLite getProto() {
      return this.proto;
   }

   @Override
   public final boolean isExternal() {
      // Reads the answer from the proto's flag bits on every call, so the result depends only on
      // proto.flags.
      return Flags.IS_EXTERNAL_PROPERTY.get(this.proto.flags);
   }
}
