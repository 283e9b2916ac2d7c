/*
 * Enumerates three scopes with protobuf numbers 0, 1 and 2, which getNumber returns from value.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.Internal;

public enum NameScope implements Internal.EnumLite {
    CLASS(0),
    PACKAGE(1),
    LOCAL(2);

    public final int value;

    NameScope(int i) {
        this.value = i;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
