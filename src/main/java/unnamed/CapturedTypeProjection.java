/*
 * Immutable captured-type node for Kotlin reflection's type model, carrying a captured
 * constructor, a delegate type, attributes and a nullability flag; every change to attributes,
 * nullability or refinement returns a new instance instead of mutating this one. The mask
 * constructor funnels through the main constructor and always sets captured to false, so
 * makeNullable, makeNullableAsSpecified and refineWithRefiner drop that flag while
 * replaceAttributes keeps it. Arguments are always the shared EmptyItems.INSTANCE, and the
 * constructor reported is the stored constructorProjection.
 */
package unnamed;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeMarker;

public final class CapturedTypeProjection extends BaseSimpleType implements CapturedTypeMarker {
    /**
     * Carried unchanged into every new instance built here.
     */
    public final BaseUnwrappedType delegate;
    public final int captureStatus;
    /**
     * Returned by getConstructor; refinement builds a new one rather than modifying this one.
     */
    public final CapturedConstructor constructorProjection;
    public final ClassEntryList attributes;
    public final boolean nullable;
    public final boolean captured;
    @Override
    public final List getArguments() {
        return EmptyItems.INSTANCE;
    }
    @Override
    public final TypeConstructor getConstructor() {
        return this.constructorProjection;
    }
    @Override
    public final MemberScope getMemberScope() {
        return ErrorScopes.create(1, true);
    }
    @Override
    public final boolean isMarkedNullable() {
        return this.nullable;
    }
    @Override
    public final BaseSimpleType replaceAttributes(final ClassEntryList list) {
        return new CapturedTypeProjection(this.captureStatus, this.constructorProjection, this.delegate, list, this.nullable, this.captured);
    }
    @Override
    public final BaseUnwrappedType refine(final TypeRefiner refiner) {
        // Delegates to refineWithRefiner, so callers through the base type get the same copy.
        return this.refineWithRefiner(refiner);
    }
    @Override
    public final BaseSimpleType makeNullable(final boolean b) {
        // Mask 32 is 0x20, which sets neither 0x8 nor 0x10, so the attributes and b pass through
        // unchanged; only captured resets to false.
        return new CapturedTypeProjection(this.captureStatus, this.constructorProjection, this.delegate, this.attributes, b, 32);
    }
    @Override
    public final BaseUnwrappedType makeNullableAsSpecified(final boolean b) {
        return new CapturedTypeProjection(this.captureStatus, this.constructorProjection, this.delegate, this.attributes, b, 32);
    }
    public CapturedTypeProjection(final int captureStatus, final CapturedConstructor constructorProjection, final BaseUnwrappedType delegate, final ClassEntryList list, final boolean nullable, final boolean captured) {
        super();
        this.captureStatus = captureStatus;
        this.constructorProjection = constructorProjection;
        this.delegate = delegate;
        this.attributes = list;
        this.nullable = nullable;
        this.captured = captured;
    }
    // mask bit 0x8 selects the empty attributes, bit 0x10 a non-nullable type
    public CapturedTypeProjection(final int captureStatus, final CapturedConstructor constructorProjection, final BaseUnwrappedType delegate, final ClassEntryList list, final boolean b, final int mask) {
        // Bit 0x8 overrides the passed list and bit 0x10 overrides b; for example, mask 0x18
        // yields EMPTY attributes and a non-nullable type. Captured is false for any mask.
        this(captureStatus, constructorProjection, delegate, (mask & 0x8) != 0x0 ? ClassEntryList.EMPTY : list, (mask & 0x10) != 0x0 ? false : b, false);
    }
    @Override
    public final ClassEntryList getAttributes() {
        return this.attributes;
    }
    @Override
    public final CapturedTypeProjection refineWithRefiner(final TypeRefiner refiner) {
        final CapturedConstructor constructorProjection = this.constructorProjection;
        // The projection is refined first; the supertypes supplier is wrapped only when present,
        // so a constructor without one stays without one.
        final TypeProjection projection = constructorProjection.projection.a(refiner);
        final DispatchLambda supertypes = (constructorProjection.supertypesSupplier == null) ? null : new DispatchLambda(14, constructorProjection, refiner);
        CapturedConstructor original = constructorProjection.original;
        // Original always points to the first constructor in the chain: a root has none, so it
        // becomes its own original, and later refinements keep that root.
        if (original == null) {
            original = constructorProjection;
        }
        final TypeParameterDescriptor typeParameter = constructorProjection.typeParameter;
        final CapturedConstructor constructorProjection2 = new CapturedConstructor(projection, supertypes, original, typeParameter);
        // Capture status, delegate, attributes and nullability are copied; mask 32 leaves them as
        // given.
        return new CapturedTypeProjection(this.captureStatus, constructorProjection2, this.delegate, this.attributes, this.nullable, 32);
    }
}
