/*
 * Resolves the built-in Int type from a module's BuiltIns. A null result is passed to
 * BuiltIns.reportNull, and then throw null raises a NullPointerException, so callers never get
 * null back.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;

import org.jetbrains.annotations.NotNull;

public final class IntPrimitiveTypeProvider extends PrimitiveTypeProvider {
    public IntPrimitiveTypeProvider(int i) {
        super(i);
    }

    @NotNull
    @Override
    public BuiltInType getType(@NotNull ModuleDescriptor moduleDescriptor) {
        BuiltIns builtIns = moduleDescriptor.getBuiltIns();
        BuiltInType type = builtIns.getPrimitiveType(PrimitiveKind.INT);
        if (type == null) {
            BuiltIns.reportNull(58);
            throw null;
        }
        return type;
    }
}
