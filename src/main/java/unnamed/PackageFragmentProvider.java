/*
 * Package fragment for a module and a package name whose member scope is always
 * MemberScopes.EMPTY; mode is stored and read but never changes that result.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

public final class PackageFragmentProvider extends PackageFragmentBase {

    public final int mode;

    public PackageFragmentProvider(ModuleDescriptor module,
                                   PackageName fqName, int mode) {

        super(module, fqName);

        this.mode = mode;
    }

    @Override
    public final MemberScope getMemberScope() {
        int i = this.mode;
        return MemberScopes.EMPTY;
    }
}
