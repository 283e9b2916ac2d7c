/*
 * Member index with no declarations. Every name-set query returns the same empty set, and the
 * by-name field and record-component lookups return null. The collection lookup returns m40.a for
 * any name. The object holds no state, so the single shared INSTANCE serves every caller.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.DeclaredMemberIndex;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaRecordComponent;

public final class EmptyMemberIndex implements DeclaredMemberIndex {
    public static final EmptyMemberIndex INSTANCE = new EmptyMemberIndex();

    @Override // kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.DeclaredMemberIndex
    public final Set a() {
        return EmptyCoordinateSet.INSTANCE;
    }

    @Override // kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.DeclaredMemberIndex
    public final JavaField b(IdentifierName name) {
        // Null signals that no field of that name exists, so callers must handle a missing result.
        return null;
    }

    @Override // kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.DeclaredMemberIndex
    public final Set c() {
        return EmptyCoordinateSet.INSTANCE;
    }

    @Override // kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.DeclaredMemberIndex
    public final Set d() {
        return EmptyCoordinateSet.INSTANCE;
    }

    @Override // kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.DeclaredMemberIndex
    public final JavaRecordComponent e(IdentifierName name) {
        return null;
    }

    @Override // kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.DeclaredMemberIndex
    public final Collection f(IdentifierName name) {
        // The name is ignored; every call returns this same shared value.
        return m40.a;
    }
}
