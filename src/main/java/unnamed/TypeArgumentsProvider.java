/*
 * A Function0 over a list of KType values. Kind 0 yields the list's size as an Integer, and any
 * other kind yields a() of the first type.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

public final class TypeArgumentsProvider implements Function0 {
    public final int kind;
    public final List types;

    public TypeArgumentsProvider(List list, int i) {
        this.kind = i;
        this.types = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Integer.valueOf(this.types.size());
            case 1:
                // For kinds other than 0, an empty list makes get(0) throw
                // IndexOutOfBoundsException.
                return ((KType) this.types.get(0)).a();
            default:
                return ((KType) this.types.get(0)).a();
        }
    }
}
