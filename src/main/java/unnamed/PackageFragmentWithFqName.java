/*
 * A deserialized member container that also carries its fully qualified name, which getFqName
 * returns unchanged. The constructor passes its arguments to the superclass first and only then
 * null-checks fqName and nameResolver.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver;

public final class PackageFragmentWithFqName extends DeserializedMemberBase {
    public final FqName fqName;

    public PackageFragmentWithFqName(FqName fqName, NameResolver nameResolver, ItemList itemList, SourceElement containerSource) {
        super(nameResolver, itemList, containerSource);
        fqName.getClass();
        nameResolver.getClass();
        this.fqName = fqName;
    }

    @Override
    public final FqName getFqName() {
        return this.fqName;
    }
}
