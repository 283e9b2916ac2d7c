/*
 * Shared TypeDescriptor named "Boolean" that uses DescriptorFunctions.DEFAULT_FACTORY as its
 * instance factory; the constructor only forwards both values to the superclass.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class BooleanTypeDescriptor extends TypeDescriptor {
    public static final BooleanTypeDescriptor INSTANCE = new BooleanTypeDescriptor("Boolean", DescriptorFunctions.DEFAULT_FACTORY);

    public BooleanTypeDescriptor(String name, Function1 instanceFactory) {
        super(name, instanceFactory);
    }
}
