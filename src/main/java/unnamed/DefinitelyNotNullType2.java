/*
 * Kotlin type wrapper that marks an underlying simple type as definitely non-null, printed as the
 * original type followed by " & Any". getDelegate exposes the wrapped type. Both attribute
 * replacement and delegate swapping wrap their result again with the same nullable flag, so the
 * marker survives the rebuild. Asking for the nullable form unwraps back to the original type.
 * Substitution passes the replacement and the stored flag to NotNullTypes.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.types.CustomTypeParameter;
import kotlin.reflect.jvm.internal.impl.types.checker.NewTypeVariableConstructor;
import kotlin.reflect.jvm.internal.impl.types.model.DefinitelyNotNullTypeMarker;

public final class DefinitelyNotNullType2 extends DelegatingTypeBase implements CustomTypeParameter, DefinitelyNotNullTypeMarker {
    public final SimpleTypeBase original;

    public DefinitelyNotNullType2(SimpleTypeBase original, boolean nullable) {
        this.original = original;
        this.nullable = nullable;
    }

    @Override
    public final boolean isTypeParameter() {
        KotlinTypeBase type = this.original;
        // A type-variable constructor counts as a type parameter outright; any other constructor
        // counts only when its declaration is a type parameter descriptor.
        if (!(type.getTypeConstructor() instanceof NewTypeVariableConstructor)) {
            return type.getTypeConstructor().getDeclarationDescriptor() instanceof TypeParameterDescriptor;
        }
        return true;
    }

    @Override
    public final boolean isMarkedNullable() {
        // Always false, whatever the nullable field holds, because the wrapper stands for a
        // non-null type.
        return false;
    }

    @Override
    public final SimpleTypeBase makeNullableAsSpecified(boolean newNullability) {
        // Requesting nullability drops the wrapper and returns the original's nullable form;
        // requesting non-null returns this unchanged.
        if (newNullability) {
            return this.original.makeNullableAsSpecified(newNullability);
        }
        return this;
    }

    @Override
    public final SimpleTypeBase replaceAttributes(CropHandle cropHandle) {
        // A null attributes argument throws NullPointerException here, before any copy is made.
        cropHandle.getClass();
        return new DefinitelyNotNullType2(this.original.replaceAttributes(cropHandle), this.nullable);
    }

    @Override
    public final SimpleTypeBase getDelegate() {
        return this.original;
    }

    @Override
    public final DelegatingTypeBase copyWithDelegate(SimpleTypeBase delegate) {
        return new DefinitelyNotNullType2(delegate, this.nullable);
    }

    @Override
    public final UnwrappedTypeBase substitutionResult(KotlinTypeBase replacement) {
        replacement.getClass();
        return NotNullTypes.makeDefinitelyNotNullOrNotNull(replacement.unwrap(), this.nullable);
    }

    @Override
    public final String toString() {
        return this.original + " & Any";
    }

    /**
     * Carried unchanged into every copy and handed to NotNullTypes on substitution;
     * isMarkedNullable ignores it.
     */
    public final boolean nullable;
}
