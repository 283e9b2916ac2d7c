/*
 * Constant whose type ignores the wrapped value: getType asks the module for i().m() and returns
 * that type made nullable.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;

import org.jetbrains.annotations.NotNull;

public final class NullableAnyTypeProvider extends ConstantValueBase {
    public NullableAnyTypeProvider(final Object o) {
        super(o);
    }
    @NotNull
    @Override
    public BaseSimpleType getType(@NotNull final ModuleDescriptor moduleDescriptor) {
        final BaseSimpleType makeNullable = moduleDescriptor.i().m().makeNullable(true);
        return makeNullable;
    }
}
