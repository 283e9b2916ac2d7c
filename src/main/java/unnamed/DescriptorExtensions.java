/*
 * Static helpers over Kotlin reflection descriptors. They reach a descriptor's containing module
 * and its built-ins, compute class identifiers and qualified names, and replace property accessors
 * with the descriptor their T() returns. Name work is delegated to DescriptorResolver2. Graph
 * searches go through CommonUtils, always starting from a one-element list that holds the given
 * descriptor.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorNonRoot;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyAccessorDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;

public abstract class DescriptorExtensions {
    public static final int ZERO;

    static {
        ZERO = 0;
        IdentifierName.of("value");
    }

    public static final void Base64(ModuleDescriptor descriptor) {
        descriptor.getClass();
        // Returns normally only when the module holds no value for Base64.CAPABILITY; any non-null
        // value leads to a ClassCastException.
        if (descriptor.m0(Base64.CAPABILITY) != null) {
            throw new ClassCastException();
        }
    }

    public static final BuiltIns UriRequest(DeclarationDescriptor descriptor) {
        descriptor.getClass();
        // Resolves the containing module first, then returns whatever that module's i() yields,
        // typed as BuiltIns.
        ModuleDescriptor containingModule = DescriptorResolver2.containingModule(descriptor);
        containingModule.getClass();
        return containingModule.i();
    }

    public static final boolean areEqual(ValueParameterDescriptor descriptor) {
        descriptor.getClass();
        // Hands CommonUtils.anyReachable the parameter, the ChannelHolder.OVERRIDDEN_PARAMETERS
        // neighbor function and DefaultValuePredicate. The Boolean result is unboxed on return, so
        // a null result would throw.
        Boolean bool = CommonUtils.anyReachable(ListFactory.listOf(descriptor), ChannelHolder.OVERRIDDEN_PARAMETERS, DefaultValuePredicate.INSTANCE);
        bool.getClass();
        return bool;
    }

    public static CallableMemberDescriptor component1(CallableMemberDescriptor descriptor, Function1 predicate) {
        descriptor.getClass();
        // A fresh CopyContext per call is given to the FunctionTransformer, so no state carries
        // over between calls; the cast expects the fold to yield a CallableMemberDescriptor or
        // null.
        CopyContext found = new CopyContext();
        return (CallableMemberDescriptor) CommonUtils.dfsFold(ListFactory.listOf(descriptor), new IndexedFunction(25), new FunctionTransformer(predicate, found));
    }

    public static final QualifiedName getOwnerClassId(DeclarationDescriptorNonRoot root) {
        root.getClass();
        ClassIdLookup lookup = DescriptorResolver2.unsafeNameOf(root);
        lookup.getClass();
        // Names that fail isSafe are dropped, so the method returns null instead of converting
        // them.
        if (!lookup.isSafe()) {
            lookup = null;
        }
        if (lookup != null) {
            return lookup.toSafe();
        }
        return null;
    }

    public static final ClassDescriptor getAnnotationClass(AnnotationDescriptor descriptor) {
        ClassifierDescriptor classifier = descriptor.getType().I0().c();
        // Gives null when the type's classifier is not a ClassDescriptor, for example when the
        // type is a type parameter.
        return (ClassDescriptor) (!(classifier instanceof ClassDescriptor) ? null : classifier);
    }

    public static final ClassIdentifier getClassId(ClassifierDescriptor descriptor) {
        // Recursion climbs the containers: a class directly in a package fragment pairs the
        // fragment's c() with its own name, and a nested class appends its name to the outer
        // class's identifier. Any other container, or a null descriptor, gives null.
        DeclarationDescriptor parent = descriptor != null ? descriptor.d_4() : null;
        if (parent != null) {
            if (parent instanceof PackageFragmentDescriptor) {
                return new ClassIdentifier(((PackageFragmentDescriptor) parent).c(), descriptor.getName());
            }
            if (parent instanceof ClassifierDescriptorWithTypeParameters) {
                ClassIdentifier outer = getClassId((ClassifierDescriptor) parent);
                if (outer != null) {
                    return outer.createNested(descriptor.getName());
                }
            }
        }
        return null;
    }

    public static final QualifiedName getClassId(DeclarationDescriptor descriptor) {
        descriptor.getClass();
        QualifiedName safeName = DescriptorResolver2.safeNameOrNull(descriptor);
        // Otherwise the name is built as the parent's unsafe name with this descriptor's name
        // appended, then converted with toSafe.
        if (safeName != null) {
            return safeName;
        }
        DeclarationDescriptor parent = descriptor.d_4();
        return DescriptorResolver2.unsafeNameOf(parent).child(descriptor.getName()).toSafe();
    }

    public static final CallableMemberDescriptor component1(CallableMemberDescriptor descriptor) {
        descriptor.getClass();
        // Non-accessor descriptors come back unchanged; accessors are replaced by their T()
        // result.
        return descriptor instanceof PropertyAccessorDescriptor ? ((PropertyAccessorDescriptor) descriptor).T() : descriptor;
    }

}
