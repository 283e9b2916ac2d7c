/*
 * Wraps a simple Kotlin type as a definitely-not-null variant. The wrapper reports itself as not
 * nullable, rebuilds itself around a refined delegate, and drops itself when asked to become
 * nullable. The r method converts any type to its not-null form. Types that are neither type
 * parameters nor candidates come back unchanged. Simple types are made non-nullable and wrapped
 * only when they are type parameters. Both bounds of a flexible type get the same treatment.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.NotNullTypeParameter;

public final class NotNullParameterType extends DelegatingKotlinType implements NotNullTypeParameter {
    public final PlainKotlinType original;

    public NotNullParameterType(PlainKotlinType original) {
        original.getClass();
        this.original = original;
    }

    @Override
    public boolean B0() {
        return true;
    }

    @Override
    public DelegatingKotlinType copyWithDelegate(PlainKotlinType delegate) {
        return new NotNullParameterType(delegate);
    }

    @Override
    public boolean isMarkedNullable() {
        return false;
    }

    @Override
    public PlainKotlinType makeNullableAs(boolean newNullability) {
        // Asking for nullability returns the nullable delegate rather than a wrapper; asking for
        // non-null keeps this instance.
        return newNullability ? this.original.makeNullableAs(true) : this;
    }

    @Override
    public PlainKotlinType getDelegate() {
        return this.original;
    }

    @Override
    public UnwrappedKotlinType substitute(ClassEntryList newAnnotations) {
        newAnnotations.getClass();
        // substitute and refine both refine the delegate and wrap it again, so the result stays
        // definitely not null.
        return new NotNullParameterType(this.original.refine(newAnnotations));
    }

    @Override
    public PlainKotlinType refine(ClassEntryList newAnnotations) {
        newAnnotations.getClass();
        return new NotNullParameterType(this.original.refine(newAnnotations));
    }

    @Override
    public UnwrappedKotlinType r(KotlinTypeRef type) {
        type.getClass();
        UnwrappedKotlinType origin = type.unwrap();
        // Only type parameters and definitely-not-null candidates need conversion; all other types
        // are returned as they are.
        if (!TypeParameterUtils.isTypeParameter(origin) && !TypeParameterUtils.isDefinitelyNotNullCandidate(origin)) {
            return origin;
        }
        if (origin instanceof PlainKotlinType) {
            PlainKotlinType simple = (PlainKotlinType) origin;
            // A candidate that is not a type parameter only needs its nullable mark removed, so no
            // wrapper is added.
            PlainKotlinType inflexible = simple.makeNullableAs(false);
            if (!TypeParameterUtils.isTypeParameter(simple)) {
                return inflexible;
            }
            return new NotNullParameterType(inflexible);
        }
        if (origin instanceof FlexibleKotlinType) {
            FlexibleKotlinType flexible = (FlexibleKotlinType) origin;
            PlainKotlinType lowerType = flexible.lowerBound;
            PlainKotlinType inflexible2 = lowerType.makeNullableAs(false);
            if (TypeParameterUtils.isTypeParameter(lowerType)) {
                // Each bound is converted on its own, and only a bound that is a type parameter
                // gets wrapped.
                inflexible2 = new NotNullParameterType(inflexible2);
            }
            PlainKotlinType upperType = flexible.upperBound;
            PlainKotlinType inflexible3 = upperType.makeNullableAs(false);
            if (TypeParameterUtils.isTypeParameter(upperType)) {
                inflexible3 = new NotNullParameterType(inflexible3);
            }
            // The rebuilt flexible type takes over the enhancement that the original type carried.
            return CommonUtils.replaceEnhancement(PatternDownloader.createFlexibleType(inflexible2, inflexible3), CommonUtils.unwrapEnhancement(origin));
        }
        // Any other unwrapped kind is passed to fail, and null is returned afterwards.
        ErrorHelper.fail(origin, "Incorrect type: ");
        return null;
    }
}
