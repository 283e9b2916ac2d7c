/*
 * TypeSubstitution that replaces nothing: substitute returns null for every type, and toString
 * reports it as empty.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.TypeProjection;

public final class EmptyTypeSubstitution extends TypeSubstitution {
    @Override
    public final TypeProjection substitute(TypeWrapper typeWrapper) {
        return null;
    }

    @Override
    public final String toString() {
        return "Empty TypeSubstitution";
    }
}
