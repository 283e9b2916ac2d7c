/*
 * Body of two DescriptorResolver lookups: mode 0 maps a ClassRequest to a LocalClassDescriptor,
 * and any other mode maps an FqName to a new PackageFragmentProvider for owner.module. When the
 * class has an outer class, the container is that outer class, resolved with the type-parameter
 * list minus its last entry. If there is no outer class, or that lookup yields null, the package
 * fragment from owner.packageFragments for the class's package is used instead.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassOrPackageFragmentDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.storage.MemoizedFunctionToNotNull;

public final class ClassDescriptorLookup extends SerializableLambda implements Function1 {
   public final DescriptorResolver owner;
   public final int mode;

   @Override
   public final Object invoke(Object argument) {
      int mode = this.mode;
      // Type-parameter count used when the request's list is empty.
      int defaultCount = 0;
      DescriptorResolver owner = this.owner;
      switch (mode) {
      case 0: {
         ClassRequest request = (ClassRequest) argument;
         request.getClass();
         ClassId classId = request.classId;
         List typeParameters = request.typeParameters;
         LocalClassDescriptor result;
         if (!classId.isLocal) {
            ClassId outerClassId = classId.getOuterClassId();
            ClassOrPackageFragmentDescriptor descriptor;
            // Example: counts [1, 0, 2] resolve the outer class with [1, 0], and this class takes
            // the last entry, 2.
            if (outerClassId == null || (descriptor = owner.resolve(outerClassId, ListUtils.dropLast(typeParameters, 1))) == null) {
               Function1 packageFragments = (MemoizedFunctionToNotNull) owner.packageFragments;
               FqName packageName = classId.getPackageName();
               packageName.getClass();
               descriptor = (ClassOrPackageFragmentDescriptor) packageFragments.invoke(packageName);
            }
            // True when the relative name has a non-root parent, meaning the class sits inside
            // another class.
            boolean isInner = !classId.relativeName.parent().isRoot();
            Integer count;
            result = new LocalClassDescriptor((ModuleCapabilities) owner.capabilities, descriptor, Objects.requireNonNull(classId.getShortName()), isInner,
                  (count = (Integer) ListUtils.lastOrNull(typeParameters)) != null ? count.intValue() : defaultCount);
         } else {
            // Local classes are not resolved by id; the id goes to ErrorReporter2.report and the
            // lookup returns null.
            ErrorReporter2.report(classId, "Unresolved local class: ");
            result = null;
         }
         return result;
      }
      default: {
         FqName packageName = (FqName) argument;
         packageName.getClass();
         return new PackageFragmentProvider((ModuleDescriptor) owner.module, packageName, 0);
      }
      }
   }

   public ClassDescriptorLookup(DescriptorResolver owner, int mode) {
      super(1);
      this.mode = mode;
      this.owner = owner;
   }
}
