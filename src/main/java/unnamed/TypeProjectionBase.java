/*
 * Shared equality, hashing and string form for type projections, built on the subclass's getType
 * together with b() and c().
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.TypeProjection;

import org.jetbrains.annotations.NotNull;

public abstract class TypeProjectionBase implements TypeProjection {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof TypeProjection) {
            TypeProjection typeProjection = (TypeProjection) obj;
            // Equal when b(), c() and the projected type all match. Any TypeProjection
            // implementation can therefore compare equal to one of these.
            if (b() == typeProjection.b() && c() == typeProjection.c() && getType().equals(typeProjection.getType())) {
                return true;
            }
        }
        return false;
    }

    @Override // kotlin.reflect.jvm.internal.impl.types.TypeProjection
    @NotNull
    public abstract ProjectedType getType();

    @Override
    public final int hashCode() {
        int i;
        int result = ModifierHelper.kindHash(c()) * 31;
        ProjectedType type = getType();
        // Error types hash to the constant 19, and projections where b() is true hash to 17
        // instead of the type's own hash.
        if (TypeParameterUtils.isError(type)) {
            i = 19;
        } else {
            i = b() ? 17 : getType().hashCode();
        }
        return result + i;
    }

    @Override
    public final String toString() {
        if (b()) {
            return "*";
        }
        // When c() is 1 only the type is printed; otherwise a label for c() comes before it.
        if (c() == 1) {
            return getType().toString();
        }
        return Hashing.varianceLabel(c()) + " " + getType();
    }
}
