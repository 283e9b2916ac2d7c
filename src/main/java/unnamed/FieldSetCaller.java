/*
 * A caller that writes a value into a static field by reflection and returns unit. call validates
 * the argument array with checkArguments and then assigns the value taken by
 * ArrayUtils.unwrapArgument. The null receiver passed to Field.set works only for a static field;
 * for an instance field it throws NullPointerException.
 */
package unnamed;

import java.lang.reflect.Field;

import kotlin.reflect.jvm.internal.calls.BoundCaller;

import org.jetbrains.annotations.NotNull;

public final class FieldSetCaller extends ReflectiveCallerBase implements BoundCaller {
    @Override
    @NotNull
    public Object call(@NotNull Object[] args) throws IllegalAccessException {
        // Null-checks the argument array before any validation happens.
        args.getClass();
        checkArguments(args);
        ((Field) this.member).set(null, ArrayUtils.unwrapArgument(args));
        return UnitValue.INSTANCE;
    }

    public FieldSetCaller(Field field, boolean firstOption, boolean secondOption) {
        super(field, firstOption, secondOption);
    }
}
