/*
 * Value key combining a ClassId with a list, for use in maps or sets. Equality, hashing and
 * toString all use both fields.
 */
package unnamed;

import java.util.List;

public final class ClassRequest {
    public final ClassId classId;
    public final List typeParametersCount;

    public ClassRequest(ClassId classId, List typeParametersCount) {
        // getClass on null throws NullPointerException, so a null classId fails at construction.
        // The list is not checked and is only used later in equals and hashCode.
        classId.getClass();
        this.classId = classId;
        this.typeParametersCount = typeParametersCount;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ClassRequest) && CommonUtils.safeEquals(this.classId, ((ClassRequest) obj).classId) && this.typeParametersCount.equals(((ClassRequest) obj).typeParametersCount);
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.typeParametersCount.hashCode() + (this.classId.hashCode() * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ClassRequest(classId=" + this.classId + ", typeParametersCount=" + this.typeParametersCount + ')';
    }
}
