/*
 * Shared singleton module-visibility helper whose only method has an empty body, so any call with
 * any arguments, null included, returns at once without throwing.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorWithVisibility;
import kotlin.reflect.jvm.internal.impl.util.ModuleVisibilityHelper;

public final class NoOpModuleVisibilityHelper implements ModuleVisibilityHelper {
    public static final NoOpModuleVisibilityHelper INSTANCE = new NoOpModuleVisibilityHelper();

    @Override // kotlin.reflect.jvm.internal.impl.util.ModuleVisibilityHelper
    public final void a(DeclarationDescriptorWithVisibility what, DeclarationDescriptor from) {
    }
}
