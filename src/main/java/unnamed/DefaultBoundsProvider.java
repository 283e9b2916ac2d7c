/*
 * BoundsProvider whose createToken ignores its flag and returns a new ItemToken built from 1,
 * false and the shared EmptyList.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class DefaultBoundsProvider extends BoundsProvider {
    @Override
    public final ItemToken createToken(boolean z) {
        return new ItemToken(1, false, EmptyList.INSTANCE);
    }

    public DefaultBoundsProvider(ModuleCapabilities moduleCapabilities, Function0 function0) {
        super(moduleCapabilities, function0);
    }
}
