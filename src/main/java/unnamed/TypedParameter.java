/*
 * Pairs a KotlinType with an integer index and a nullability flag; only the type has a getter.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public final class TypedParameter {

    public final KotlinType type;
    public final int index;
    public final boolean nullable;

    public TypedParameter(KotlinType type, int index, boolean nullable) {
        this.type = type;
        this.index = index;
        this.nullable = nullable;
    }

    @Nullable
    public final KotlinType getType() {
        return this.type;
    }
}
