/*
 * Holds module data as a lazily computed value built from the given class on first access.
 * delegatedProperties describes the moduleData property for reflective access.
 */
package unnamed;

import kotlin.reflect.KProperty;

public abstract class ModuleDataHolder {
    public static final KProperty[] delegatedProperties = {ClassReferences.factory.property1(new PropertyAccessor(ClassReferences.factory.getOrCreateKotlinClass(ModuleDataHolder.class), "moduleData", "getModuleData()Lorg/jetbrains/kotlin/descriptors/runtime/components/RuntimeModuleData;"))};
    public final LazySoftValue moduleData;

    public ModuleDataHolder(ClassBase classBase) {
        // No initial value is supplied, so the CapturingLambda runs on the first read.
        this.moduleData = ListFactory.lazySoft(null, new CapturingLambda(classBase, 15));
    }
}
