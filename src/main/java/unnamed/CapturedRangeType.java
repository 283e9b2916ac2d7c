/*
 * Represents a flexible type as a lower and an upper simple bound. Operations that need one
 * concrete type use the lower bound. Nullability and attribute changes are applied to both bounds
 * and rebuilt through PatternDownloader.flexibleType. Refinement returns a new instance with the
 * same bounds. Rendering gives "(lower..upper)" in debug mode, and otherwise the renderer's
 * flexible form. r turns an arbitrary type into a flexible replacement and then copies the
 * original's extra information onto it with CommonUtils.inheritFrom.
 */
package unnamed;

import java.util.Objects;

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.types.CustomTypeParameter;

public final class CapturedRangeType extends DelegatingFlexibleType implements CustomTypeParameter {
    public CapturedRangeType(SimpleTypeNode lowerBound, SimpleTypeNode upperBound) {
        super(lowerBound, upperBound);
    }

    @Override
    public final SimpleTypeNode getDelegate() {
        // The lower bound stands in for this type wherever a single simple type is required.
        return this.lowerBound;
    }

    @Override // kotlin.reflect.jvm.internal.impl.types.CustomTypeParameter
    public final boolean B0() {
        TypeNode lowerBound = this.lowerBound;
        // True only when the lower bound's constructor is declared by a type parameter and both
        // bounds share the same constructor.
        return (lowerBound.getTypeConstructor().getDeclaration() instanceof TypeParameterDescriptor) && CommonUtils.safeEquals(lowerBound.getTypeConstructor(), this.upperBound.getTypeConstructor());
    }

    @Override
    public final TypeNode refine(TypeRefinerBase refiner) {
        // getClass() only forces a null check on the refiner. The bounds themselves are not
        // refined, so the result matches this type.
        refiner.getClass();
        return new CapturedRangeType(Objects.requireNonNull(this.lowerBound), Objects.requireNonNull(this.upperBound));
    }

    @Override
    public final UnwrappedTypeNode makeNullableAsSpecified(boolean nullable) {
        // Both bounds get the same nullability. For example, (A..B) with nullable=true becomes
        // (A?..B?).
        return PatternDownloader.flexibleType(this.lowerBound.withNullability(nullable), this.upperBound.withNullability(nullable));
    }

    @Override
    public final UnwrappedTypeNode refineUnwrapped(TypeRefinerBase refiner) {
        refiner.getClass();
        return new CapturedRangeType(Objects.requireNonNull(this.lowerBound), Objects.requireNonNull(this.upperBound));
    }

    @Override
    public final UnwrappedTypeNode replaceAttributes(TypeAttributesBase attributes) {
        attributes.getClass();
        return PatternDownloader.flexibleType(this.lowerBound.withAttributes(attributes), this.upperBound.withAttributes(attributes));
    }

    @Override
    public final String renderType(TypeRenderer renderer, TypeRenderer optionsRenderer) {
        // The renderer's options decide between the raw range form and the renderer's own flexible
        // notation.
        boolean debugMode = optionsRenderer.options.isDebugMode();
        SimpleTypeNode upper = this.upperBound;
        SimpleTypeNode lower = this.lowerBound;
        if (debugMode) {
            return "(" + renderer.render(lower) + ".." + renderer.render(upper) + ")";
        }
        // The non-debug form needs the built-ins found from this type, which it passes to
        // renderFlexible.
        return renderer.renderFlexible(renderer.render(lower), renderer.render(upper), MathUtils.builtInsOf(this));
    }

    @Override // kotlin.reflect.jvm.internal.impl.types.CustomTypeParameter
    public final UnwrappedTypeNode r(TypeNode type) {
        type.getClass();
        UnwrappedTypeNode unwrapped = type.unwrap();
        UnwrappedTypeNode replacement;
        // A flexible type is already a range, so it is used as is.
        if (unwrapped instanceof DelegatingFlexibleType) {
            replacement = unwrapped;
        } else {
            if (!(unwrapped instanceof SimpleTypeNode)) {
                Errors.unreachable();
                return null;
            }
            SimpleTypeNode simple = (SimpleTypeNode) unwrapped;
            // A simple type becomes the range from itself to its nullable form. For example,
            // String gives String..String?.
            replacement = PatternDownloader.flexibleType(simple, simple.withNullability(true));
        }
        // The replacement takes on what inheritFrom copies from the unwrapped input.
        return CommonUtils.inheritFrom(replacement, unwrapped);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Unlike renderType, this uses the bounds' own toString and ignores debug settings.
        return "(" + this.lowerBound + ".." + this.upperBound + ")";
    }
}
