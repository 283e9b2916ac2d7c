/*
 * Carries a Kotlin reflection ClassDescriptor in a CoroutineLauncher subclass, passing 16 to the
 * base constructor.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

public final class ClassDescriptorWrapper extends CoroutineLauncher {
    public final ClassDescriptor descriptor;

    public ClassDescriptorWrapper(ClassDescriptor classDescriptor) {
        super(16);
        this.descriptor = classDescriptor;
    }
}
