/*
 * Descriptor for one value parameter of a callable. It stores the parameter's index,
 * default-value, noinline, crossinline and vararg data, and links to an original parameter, or to
 * itself when none is given. I0_2 follows that original chain to its end. j gathers the parameter
 * at the same index from each callable returned by d_4().j(). E makes a copy bound to another
 * function, and substitution is accepted only when it is empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorNonRoot;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorVisitor;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;

public class ValueParameterImpl extends VariableDescriptorBase implements ValueParameterDescriptor {
    /**
     * Never null after construction. A null original makes this parameter its own original, and
     * that self-link ends the chain walked by I0_2.
     */
    public final ValueParameterDescriptor originalParameter;
    public final int index;
    public final boolean hasDefaultValue;
    public final boolean noinline;
    public final boolean crossinline;
    public final TypeRef varargElementType;

    public ValueParameterImpl(CallableDescriptor callableDescriptor, ValueParameterDescriptor valueParameterDescriptor, int index, Annotations annotations, IdentifierName identifierName, TypeRef type, boolean hasDefaultValue, boolean noinline, boolean crossinline, TypeRef varargElementType, SourceElement sourceElement) {
        super(callableDescriptor, annotations, identifierName, type, sourceElement);
        // These checks run after super has already received the same values, so a null still fails
        // construction, but only after the base constructor has run.
        Objects.requireNonNull(callableDescriptor);
        Objects.requireNonNull(annotations);
        Objects.requireNonNull(identifierName);
        Objects.requireNonNull(type);
        Objects.requireNonNull(sourceElement);
        this.index = index;
        this.hasDefaultValue = hasDefaultValue;
        this.noinline = noinline;
        this.crossinline = crossinline;
        this.varargElementType = varargElementType;
        this.originalParameter = valueParameterDescriptor == null ? this : valueParameterDescriptor;
    }

    @Override
    public <R, P> R w(DeclarationDescriptorVisitor<R, P> declarationDescriptorVisitor, P p) {
        // Double dispatch: the visitor's c receives this parameter and p, and its result is
        // returned unchanged.
        return declarationDescriptorVisitor.c(this, p);
    }

    @Override
    public ValueParameterDescriptor I0_2() {
        ValueParameterDescriptor valueParameterDescriptor = this.originalParameter;
        // Recurses through each original's own I0_2 until it reaches a parameter that is its own
        // original; for example, copy to parent to root returns root.
        return valueParameterDescriptor == this ? this : valueParameterDescriptor.I0_2();
    }

    @Override
    public CallableDescriptor a() {
        return I0_2();
    }

    @Override
    public DeclarationDescriptorNonRoot b(Substitutor substitutor) {
        Objects.requireNonNull(substitutor);
        // An empty substitution returns this unchanged. Any non-empty one throws
        // UnsupportedOperationException, so substitution through this class works only when there
        // is nothing to substitute.
        if (substitutor.substitution.isEmpty()) {
            return this;
        }
        throw new UnsupportedOperationException();
    }

    @Override
    public ValueParameterDescriptor E(SubstitutedFunctionDescriptor substitutedFunctionDescriptor, IdentifierName identifierName, int i) {
        // The copy gets a null original, so it becomes its own root with the new owner, name and
        // index i. It takes x0() rather than the raw flag, so a default is dropped when this
        // parameter's owner has f() equal to 2.
        return new ValueParameterImpl(substitutedFunctionDescriptor, null, i, getAnnotations(), identifierName, getType(), x0(), this.noinline, this.crossinline, this.varargElementType, SourceElement.N);
    }

    @Override
    public Collection<? extends ValueParameterDescriptor> j() {
        Collection collection = d_4().j();
        Objects.requireNonNull(collection);
        Iterable iterable = (Iterable) collection;
        // The starting capacity comes from CollectionUtils.sizeOrDefault with 10 given as the
        // default; it affects only allocation.
        ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(iterable, 10));
        for (CallableDescriptor callableDescriptor : (Iterable<CallableDescriptor>) iterable) {
            // Takes the entry at this index from each callable's e() list, so every callable needs
            // at least index+1 entries or get throws IndexOutOfBoundsException.
            arrayList.add((ValueParameterDescriptor) callableDescriptor.e().get(this.index));
        }
        return arrayList;
    }

    @Override
    public DeclarationVisibility getVisibility() {
        // Every parameter returns the same shared visibility object; the null check fails fast if
        // that constant is unset.
        DeclarationVisibility visibility = DeclarationVisibilities.PARAMETER_VISIBILITY;
        Objects.requireNonNull(visibility);
        return visibility;
    }

    @Override
    public InitializerValue k0() {
        // This type never supplies an initializer value, so it always returns null.
        return null;
    }

    @Override
    public boolean l0() {
        return this.crossinline;
    }

    @Override
    public boolean n0() {
        return this.noinline;
    }

    @Override
    public TypeRef s0() {
        return this.varargElementType;
    }

    @Override
    public boolean x0() {
        // Reports a default only when one was declared and the owner's f() is not 2; for example,
        // hasDefaultValue true with f() equal to 2 gives false.
        return this.hasDefaultValue && ((CallableMemberDescriptor) d_4()).f() != 2;
    }

    @Override
    public boolean L() {
        return false;
    }

    @Override
    public CallableDescriptor d_4() {
        // Narrows the container from super to CallableDescriptor; any other container type throws
        // ClassCastException here.
        DeclarationDescriptor declarationDescriptor = super.d_4();
        Objects.requireNonNull(declarationDescriptor);
        return (CallableDescriptor) declarationDescriptor;
    }

    @Override
    public int getIndex() {
        return this.index;
    }
}
