/*
 * Sets a reflected field on a receiver fixed at construction: call validates the argument array
 * through the inherited checks, writes its single value into boundReceiver's field and returns
 * Unit.
 */
package unnamed;

import java.lang.reflect.Field;

import kotlin.reflect.jvm.internal.calls.BoundCaller;

import org.jetbrains.annotations.NotNull;

public final class BoundFieldCaller extends FieldAccessor implements BoundCaller {
    public final Object boundReceiver;

    public BoundFieldCaller(Field field, boolean z, Object obj) {
        super(field, z, false);
        field.getClass();
        this.boundReceiver = obj;
    }

    @Override
    @NotNull
    public Object call(@NotNull Object[] args) throws IllegalAccessException {
        args.getClass();
        checkArguments(args);
        ((Field) this.field).set(this.boundReceiver, ArrayUtils.singleValue(args));
        return UnitValue.INSTANCE;
    }
}
