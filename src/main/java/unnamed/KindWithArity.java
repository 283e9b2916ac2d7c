/*
 * Immutable pair of a FunctionClassKind and an arity, usable as a map key: equality compares the
 * kind by identity and the arity by value.
 */
package unnamed;

public final class KindWithArity {
    public final FunctionClassKind kind;
    public final int arity;

    public KindWithArity(FunctionClassKind kind, int arity) {
        this.kind = kind;
        this.arity = arity;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof KindWithArity) && this.kind == ((KindWithArity) other).kind && this.arity == ((KindWithArity) other).arity;
    }

    @Override
    public final int hashCode() {
        // Equals kind.hashCode() * 31 + arity, since Integer.hashCode returns the int itself.
        return Integer.hashCode(this.arity) + (this.kind.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return TextBuilders.finishInt(new StringBuilder("KindWithArity(kind=").append(this.kind).append(", arity="), this.arity, ')');
    }
}
