/*
 * Wraps an existing type parameter so it appears under a different containing class. The container
 * and the index change, and almost everything else is forwarded unchanged to the wrapped
 * parameter. The reported index is the wrapped parameter's index plus a fixed offset, and toString
 * marks the copy with an inner-copy suffix.
 */
package unnamed;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorVisitor;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;

public final class InnerTypeParameterCopy implements TypeParameterDescriptor {
    public final TypeParameterDescriptor original;
    public final ClassifierDescriptorWithTypeParameters container;
    /**
     * Added to the wrapped parameter's index. An offset of zero leaves the index unchanged.
     */
    public final int indexOffset;

    public InnerTypeParameterCopy(TypeParameterDescriptor original, ClassifierDescriptorWithTypeParameters container, int indexOffset) {
        this.original = original;
        this.container = container;
        this.indexOffset = indexOffset;
    }

    @Override
    public final StorageManager K() {
        return this.original.K();
    }

    @Override
    public final boolean O() {
        // Always true for a copy, whatever the wrapped parameter would return.
        return true;
    }

    @Override
    public final DeclarationDescriptor d_4() {
        // Unlike most members, this reports the new container rather than the wrapped parameter's
        // owner.
        return this.container;
    }

    @Override
    public final  TypeConstructor g() {
        return this.original.g();
    }

    @Override
    public final Annotations getAnnotations() {
        return this.original.getAnnotations();
    }

    @Override
    public final int getIndex() {
        // Example: a wrapped parameter at index 1 with an offset of 2 reports index 3.
        return this.original.getIndex() + this.indexOffset;
    }

    @Override
    public final IdentifierName getName() {
        return this.original.getName();
    }

    @Override
    public final  SourceElement getSource() {
        return this.original.getSource();
    }

    @Override
    public final List getUpperBounds() {
        return this.original.getUpperBounds();
    }

    @Override
    public final DefaultType l() {
        return this.original.l();
    }

    @Override
    public final String toString() {
        // The wrapped parameter's text is reused as the prefix, so the suffix is what tells a copy
        // apart in debug output.
        return this.original + "[inner-copy]";
    }

    @Override
    public final boolean u() {
        return this.original.u();
    }

    @Override
    public final  Object w(DeclarationDescriptorVisitor visitor, Object obj) {
        return this.original.w(visitor, obj);
    }

    @Override
    public final  int x() {
        return this.original.x();
    }

    @Override
    public final TypeParameterDescriptor a() {
        return this.original.a();
    }
}
