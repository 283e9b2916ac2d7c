/*
 * Reflection view of a Kotlin file class, the JVM class that holds the top-level declarations of
 * one source file. Data about it (member scope, metadata, owner class) is built lazily once
 * through lazyData and then shared by every lookup. Functions and properties are found by name in
 * the member scope, local properties are deserialized from package metadata by index, and the
 * constructor list is always empty.
 */
package unnamed;

import java.util.Collection;
import java.util.Objects;

import kotlin.reflect.KProperty;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

public final class FileClassScope extends ClassBase {

   public final Class jClass;
   /**
    * Built on the first invoke() by a LazyInitializer bound to this scope, then reused by every
    * lookup below.
    */
   public final LazyValue2 lazyData;

   public FileClassScope(Class jClass) {
      // Rejects a null class up front through getClass().
      jClass.getClass();
      this.jClass = jClass;
      LazyInitializer initializer = new LazyInitializer(this, 1);
      this.lazyData = new LazyValue2(initializer);
   }

   @Override
   public final Class getJClass() {
      return this.jClass;
   }

   @Override
   public boolean equals(Object other) {
      // Two scopes are equal exactly when they wrap equal Java classes, which matches hashCode
      // below.
      boolean isSame = other instanceof FileClassScope;
      boolean result = false;
      if(isSame) {
         Class otherClass = ((FileClassScope)other).jClass;
         if(CommonUtils.safeEquals(this.jClass, otherClass)) {
            result = true;
         }
      }

      return result;
   }

   @Override
   public int hashCode() {
      return this.jClass.hashCode();
   }

   @Override
   public final Collection getConstructors() {
      // A file class holds only top-level members, so there are no constructors to report.
      return EmptyList.INSTANCE;
   }

   @Override
   public Collection getProperties(IdentifierName name) {
      LazySoftValue scopeValue = ((FileClassData)this.lazyData.invoke()).memberScope;
      KProperty delegated = FileClassData.delegatedProperties[1];
      Object scope = scopeValue.invoke();
      // The member scope must be non-null, which getClass() enforces before the cast.
      scope.getClass();
      return ((MemberScope)scope).e(name, LookupSource.FROM_REFLECTION);
   }

   @Override
   public PropertyDescriptor getLocalProperty(int index) {
      LazyValue2 metadataValue = ((FileClassData)this.lazyData.invoke()).metadata;
      KProperty delegated = FileClassData.delegatedProperties[3];
      LabColor metadata = (LabColor)metadataValue.invoke();
      // Without metadata there is nothing to deserialize, so null is returned.
      if(metadata != null) {
         NameTable nameTable = (NameTable)metadata.first;
         PackageProto packageProto = (PackageProto)metadata.second;
         MetadataVersion metadataVersion = (MetadataVersion)metadata.third;
         ProtoExtension extension = ProtoExtensions.localProperty;
         extension.getClass();
         // Reads the index-th localProperty extension entry of the package proto; an index with no
         // entry yields null below.
         PropertyProto propertyProto = (PropertyProto)EnumEntriesKt.getIndexedExtension(packageProto, extension, index);
         if(propertyProto != null) {
            // The package's type table is required, and requireNonNull throws if it is absent.
            ItemList typeTable = new ItemList(Objects.requireNonNull(packageProto.typeTable));
            LoadPropertyReference loader = LoadPropertyReference.INSTANCE;
            return (PropertyDescriptor)DescriptorDeserializer.deserialize(this.jClass, propertyProto, nameTable, typeTable, metadataVersion, loader);
         }
      }

      return null;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("file class ");
      builder.append(ReflectUtils.getKotlinClass(this.jClass).getName());
      return builder.toString();
   }

   @Override
   public Class getOwnerClass() {
      LazyValue2 ownerValue = ((FileClassData)this.lazyData.invoke()).ownerClass;
      KProperty delegated = FileClassData.delegatedProperties[2];
      Class owner = (Class)ownerValue.invoke();
      Class result = owner;
      // Falls back to the file class itself when no owner class was resolved.
      if(owner == null) {
         result = this.jClass;
      }

      return result;
   }

   @Override
   public Collection getFunctions(IdentifierName name) {
      LazySoftValue scopeValue = ((FileClassData)this.lazyData.invoke()).memberScope;
      KProperty delegated = FileClassData.delegatedProperties[1];
      Object scope = scopeValue.invoke();
      scope.getClass();
      return ((MemberScope)scope).b(name, LookupSource.FROM_REFLECTION);
   }
}
