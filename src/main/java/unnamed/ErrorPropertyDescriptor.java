package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorVisitor;
import kotlin.reflect.jvm.internal.impl.descriptors.FieldDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertySetterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;

import org.jetbrains.annotations.NotNull;

public final class ErrorPropertyDescriptor implements PropertyDescriptor {
    /**
     * Set once by the constructor after initialize has run, and every other member reads from it,
     * so later changes to its fields show through this wrapper.
     */
    public final PropertyDescriptorImpl delegate;

    @Override
    public final void setOverriddenDescriptors(Collection overriddenDescriptors) {
        // Stores the caller's collection object in the delegate's field as it is, with no copy
        // made here.
        this.delegate.overriddenDescriptors = overriddenDescriptors;
    }

    @Override
    public final ReceiverParameterDescriptor J() {
        return this.delegate.dispatchReceiverParameter;
    }

    @Override
    public final boolean L() {
        return this.delegate.isVar;
    }

    @Override
    public final ReceiverParameterDescriptor M() {
        return this.delegate.extensionReceiverParameter;
    }

    @Override
    public final FieldDescriptor N() {
        return this.delegate.backingField;
    }

    @Override
    public final boolean V() {
        // The getClass call only fails fast if delegate is null; its result is dropped and the
        // answer is false in every case.
        this.delegate.getClass();
        return false;
    }

    @Override
    public final PropertyDescriptor substitute(TypeSubstitutor substitutor) {
        return this.delegate.substitute(substitutor);
    }

    @Override
    public final CallableMemberDescriptor b0(ClassDescriptor classDescriptor, int i, DescriptorVisibility descriptorVisibility) {
        // classDescriptor is widened to DeclarationDescriptor for the delegate, and the delegate's
        // result is returned without being wrapped in this class.
        return this.delegate.b0((DeclarationDescriptor) classDescriptor, i, descriptorVisibility);
    }

    @Override
    public final DeclarationDescriptor getContainingDeclaration() {
        return this.delegate.getContainingDeclaration();
    }

    @Override
    public final List e() {
        // The delegate's e() still runs, but its result is dropped and callers always receive the
        // shared, unmodifiable Collections.EMPTY_LIST.
        this.delegate.e();
        return Collections.EMPTY_LIST;
    }

    @Override
    public final boolean e0() {
        this.delegate.getClass();
        return false;
    }

    @Override
    public final Annotations getAnnotations() {
        Annotations annotations = this.delegate.getAnnotations();
        return annotations;
    }

    @Override
    public final DescriptorVisibility getVisibility() {
        return this.delegate.getVisibility();
    }

    @Override
    public final KotlinTypeRef getReturnType() {
        return this.delegate.getReturnType();
    }

    @Override
    public final boolean isExternal() {
        return this.delegate.isExternal();
    }

    @Override
    public final Collection getOverriddenDescriptors() {
        return this.delegate.getOverriddenDescriptors();
    }

    @Override
    public final int f() {
        return this.delegate.f();
    }

    @Override
    public final PropertyDescriptor getOriginal() {
        return this.delegate.getOriginal();
    }

    @Override
    public final Object getUserData(CallableDescriptor.UserDataKey userDataKey) {
        // No lookup happens for any key; getClass only checks delegate for null, and the result is
        // always null.
        this.delegate.getClass();
        return null;
    }

    @Override
    public final ArrayList s() {
        return this.delegate.s();
    }

    @Override
    public final FieldDescriptor t0() {
        return this.delegate.delegateField;
    }

    @Override
    public final List u0() {
        return this.delegate.u0();
    }

    public ErrorPropertyDescriptor() {
        ErrorDescriptors errorDescriptors = ErrorDescriptors.INSTANCE;
        // The create arguments are fixed, so every instance starts with the same name, modality
        // and annotations, and with no source.
        PropertyDescriptorImpl create = PropertyDescriptorImpl.create(ErrorDescriptors.ANNOTATIONS, 3, Modality.FINAL, true, IdentifierName.identifier("<Error property>"), 1, SourceElement.NO_SOURCE);
        EmptyList emptyList = EmptyList.INSTANCE;
        // initialize runs before the delegate is stored in the field; the same empty list fills
        // both list parameters and neither receiver is supplied.
        create.initialize(ErrorDescriptors.VISIBILITY, emptyList, (ReceiverParameterDescriptor) null, (ReceiverParameterDescriptor) null, emptyList);
        this.delegate = create;
    }

    @Override
    @NotNull
    public KotlinTypeRef getType() {
        return this.delegate.getType();
    }

    @Override
    public final List getTypeParameters() {
        return this.delegate.getTypeParameters();
    }

    @Override
    public final PropertyGetterDescriptor getGetter() {
        return this.delegate.getter;
    }

    @Override
    public final PropertySetterDescriptor getSetter() {
        return this.delegate.setter;
    }

    @Override
    public final boolean h0() {
        return this.delegate.isLateInit;
    }

    @Override
    public final boolean isConst() {
        return this.delegate.isConst;
    }

    @Override
    public final boolean v0() {
        return this.delegate.isExpect;
    }

    @Override
    public final boolean y() {
        return this.delegate.isDelegated;
    }

    @Override
    public final Object accept(DeclarationDescriptorVisitor declarationDescriptorVisitor, Object obj) {
        PropertyDescriptorImpl delegate = this.delegate;
        // The visitor's property callback gets the delegate rather than this wrapper, so visitor
        // code sees a PropertyDescriptorImpl.
        return declarationDescriptorVisitor.visitPropertyDescriptor(delegate, obj);
    }

    @Override
    public final int o() {
        return this.delegate.o();
    }

    @Override
    public final SourceElement getSource() {
        return this.delegate.getSource();
    }

    @Override
    public final IdentifierName getName() {
        return this.delegate.getName();
    }

    @Override
    public final ConstantInitializer k0() {
        return this.delegate.k0();
    }
}
