/*
 * Value wrapper around a signature string, equal and hashed exactly by that string.
 */
package unnamed;

public final class MemberSignature {
    public final String signature;

    public MemberSignature(String signature) {
        // The signature is not null-checked, so a null value makes hashCode throw.
        this.signature = signature;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof MemberSignature) && this.signature.equals(((MemberSignature) obj).signature);
        }
        return true;
    }

    public final int hashCode() {
        return this.signature.hashCode();
    }

    public final String toString() {
        // Prints, for example, "MemberSignature(signature=x)".
        return Hashing.finishWithChar(new StringBuilder("MemberSignature(signature="), this.signature, ')');
    }
}
