/*
 * Constant that wraps a double and reports its type as the double type from the module's
 * built-ins.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;

import org.jetbrains.annotations.NotNull;

public final class DoubleConstant extends cq {
    public DoubleConstant(double d) {
        super(Double.valueOf(d));
    }

    @Override
    @NotNull
    public ol1 getType(@NotNull ModuleDescriptor moduleDescriptor) {
        moduleDescriptor.getClass();
        gm0 builtIns = moduleDescriptor.getBuiltIns();
        builtIns.getClass();
        ol1 type = builtIns.r(d61.DOUBLE);
        // If the built-ins return no type, gm0.a is called and a NullPointerException follows from
        // throw null.
        if (type == null) {
            gm0.a(61);
            throw null;
        }
        return type;
    }

    public final String toString() {
        return ((Number) this.a).doubleValue() + ".toDouble()";
    }
}
