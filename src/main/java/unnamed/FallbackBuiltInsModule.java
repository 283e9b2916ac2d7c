/*
 * Provides one eagerly built BuiltIns instance: the static initializer creates it over
 * ModuleCapabilities labelled "FallbackBuiltIns", calls initialize(true) and only then stores it
 * in instance, and EmptyAnnotations.NO_FILTER is returned as the platform declaration filter.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter;

public final class FallbackBuiltInsModule extends BuiltIns {

    public static final FallbackBuiltInsModule instance;

    @Override
    public final PlatformDependentDeclarationFilter getPlatformDependentDeclarationFilter() {
        return EmptyAnnotations.NO_FILTER;
    }

    static {
        FallbackBuiltInsModule module = new FallbackBuiltInsModule(new ModuleCapabilities("FallbackBuiltIns"));
        module.initialize(true);
        instance = module;
    }

    public FallbackBuiltInsModule(ModuleCapabilities moduleCapabilities) {
        super(moduleCapabilities);
    }
}
