/*
 * Holds an unsigned short constant. getType looks up the UShort class in the given module and
 * returns l() of the found descriptor. When the class or that result is missing, it falls back to
 * an error type of kind NOT_FOUND_UNSIGNED_TYPE with "UShort" as its argument.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;

import org.jetbrains.annotations.NotNull;

public final class UShortValue extends UnsignedConstant {

    @Override
    @NotNull
    public KotlinTypeRef getType(@NotNull ModuleDescriptor moduleDescriptor) {

    moduleDescriptor.getClass();

    ClassDescriptor classDescriptor = ModuleLookup.findClass(moduleDescriptor, UnsignedClassIds.USHORT);

    SimpleTypeRef type = null;

    if (classDescriptor != null) {
        type = classDescriptor.l();
    }
    if (type == null) {
        String[] args = new String[1];
        args[0] = "UShort";
        type = ErrorTypes.createErrorType(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, args);

    }
    return type ;
}

    public UShortValue(short v) {
        super(v);
    }

    @Override
    public final String toString() {
        // Prints the stored short as an int, e.g. 7 gives "7.toUShort()". A negative short prints
        // negative, e.g. -1 gives "-1.toUShort()".
        return ((Number) value).intValue() + ".toUShort()";
    }
}
