/*
 * Describes a built-in function class of a given arity inside a built-ins package fragment. The
 * constructor takes the name from the kind and arity, creates a type constructor and member scope
 * that point back to this descriptor, and builds the parameter list P1..Pn followed by R. Most
 * other overrides return fixed values such as null, false, empty collections, public visibility,
 * empty annotations and no source, so they do not change with arity.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.builtins.BuiltInsPackageFragment;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;

public final class FunctionClassDescriptor extends AbstractClassDescriptor {
    /**
     * Class ids for Function in the built-ins package and KFunction in the reflect package; both
     * are static and shared by all instances.
     */
    public static final ClassId FUNCTION_CLASS_ID = new ClassId(StandardNames.BUILT_INS_PACKAGE_FQ_NAME, IdentifierName.identifier("Function"));
    public static final ClassId K_FUNCTION_CLASS_ID = new ClassId(StandardNames.KOTLIN_REFLECT_FQ_NAME, IdentifierName.identifier("KFunction"));
    public final int arity;
    public final PackageFragmentDescriptor containingPackage;
    public final FunctionClassKind functionKind;
    public final FunctionMemberScope memberScope;
    public final List parameters;
    public final ModuleCapabilities storageManager;
    public final FunctionTypeConstructor typeConstructor;

    public FunctionClassDescriptor(ModuleCapabilities storageManager, BuiltInsPackageFragment builtInsPackageFragment, FunctionClassKind functionClassKind, int i) {
        // The name comes from the kind for this arity, so two descriptors with the same kind and
        // arity get the same name.
        super(storageManager, functionClassKind.classNameFor(i));
        // Throws NullPointerException on a null package fragment, before any field is assigned.
        builtInsPackageFragment.getClass();
        this.storageManager = storageManager;
        this.containingPackage = builtInsPackageFragment;
        this.functionKind = functionClassKind;
        this.arity = i;
        // The type constructor and member scope both receive this while parameters is still
        // unassigned; parameters is set only at the end of the constructor.
        this.typeConstructor = new FunctionTypeConstructor(this);
        this.memberScope = new FunctionMemberScope(storageManager, this);
        ArrayList arrayList = new ArrayList();
        // Counts from 1 to arity inclusive; for arity 0 the range is empty and only R is added.
        IndexProgression indexRange = new IndexRange(1, i, 1);
        ArrayList arrayList2 = new ArrayList(CollectionUtils.collectionSizeOrDefault(indexRange, 10));
        IntIterator it = indexRange.iterator();
        // One parameter P1..Pn per argument, followed by the return parameter R
        while (it.hasNext) {
            // Each index is the list's current size, so for arity 2 the list holds P1 at 0, P2 at
            // 1 and then R at 2.
            arrayList.add(ValueParameterDescriptorImpl.create(this, 2, IdentifierName.identifier("P" + it.nextInt()), arrayList.size(), this.storageManager));
            arrayList2.add(UnitValue.INSTANCE);
        }
        // R is added after the loop, so the list always has arity + 1 entries with R last.
        arrayList.add(ValueParameterDescriptorImpl.create(this, 3, IdentifierName.identifier("R"), arrayList.size(), this.storageManager));
        this.parameters = ListUtils.toList(arrayList);
    }

    @Override
    public final ClassConstructorDescriptor A() {
        return null;
    }

    @Override
    public final boolean E0() {
        return false;
    }

    @Override
    public final ValueClassRepresentation S() {
        return null;
    }

    @Override
    public final boolean V() {
        return false;
    }

    @Override
    public final boolean Y() {
        return false;
    }

    @Override
    public final boolean c0() {
        return false;
    }

    @Override
    public final DeclarationDescriptor d_4() {
        return this.containingPackage;
    }

    @Override
    public final MemberScope f0(TypeRefiner typeRefiner) {
        return this.memberScope;
    }

    @Override
    public final TypeConstructor g() {
        return this.typeConstructor;
    }

    @Override
    public final Annotations getAnnotations() {
        return EmptyAnnotations.INSTANCE;
    }

    @Override
    public final SourceElement getSource() {
        return SourceElement.NO_SOURCE;
    }

    @Override
    public final DescriptorVisibility getVisibility() {
        // Reads the shared public visibility and null-checks it before returning it.
        DescriptorVisibility descriptorVisibility = Visibilities.PUBLIC;
        descriptorVisibility.getClass();
        return descriptorVisibility;
    }

    @Override
    public final boolean h() {
        return false;
    }

    @Override
    public final boolean h0() {
        return false;
    }

    @Override
    public final MemberScope i0() {
        return MemberScopes.EMPTY;
    }

    @Override
    public final boolean isExternal() {
        return false;
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final ClassDescriptor j0() {
        return null;
    }

    @Override
    public final List m() {
        // Returns the P1..Pn, R list built in the constructor, in that order.
        return this.parameters;
    }

    @Override
    public final int o() {
        return 4;
    }

    @Override
    public final boolean p() {
        return false;
    }

    @Override
    public final int q0() {
        return 2;
    }

    @Override
    public final Collection t() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final String toString() {
        // Prints as the bare class name that classNameFor produced for this kind and arity.
        String name = getName().asString();
        name.getClass();
        return name;
    }

    @Override
    public final Collection v() {
        return EmptyList.INSTANCE;
    }
}
