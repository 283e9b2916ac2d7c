/*
 * Makes a member scope answer as an empty scope by default: classifier lookup gives null, the
 * filtered and name-based member lookups give the shared empty list, and g gives null. The two
 * name-set methods build their result from f, asking it for functions or variables over all names
 * and collecting each matching descriptor's name. A subclass that overrides f therefore also
 * changes what those name sets contain, with no further overrides needed.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.VariableDescriptor;
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

public abstract class BaseMemberScope implements MemberScope {
    @Override
    public ClassifierDescriptor d(IdentifierName identifierName, LookupLocation location) {
        // The getClass calls only make null arguments fail with a NullPointerException; neither
        // argument is otherwise used.
        identifierName.getClass();
        location.getClass();
        return null;
    }

    @Override
    public Collection f(KindFilter kindFilter, Function1 nameFilter) {
        kindFilter.getClass();
        return EmptyListHolder.INSTANCE;
    }

    @Override
    public Set g() {
        // Returns null rather than an empty set, so callers must handle a null result.
        return null;
    }

    @Override
    public Collection b(IdentifierName name, LookupSource location) {
        name.getClass();
        return EmptyListHolder.INSTANCE;
    }

    @Override
    public Collection e(IdentifierName name, LookupLocation location) {
        name.getClass();
        return EmptyListHolder.INSTANCE;
    }

    @Override
    public Set a() {
        Iterable descriptors = f(KindFilter.FUNCTIONS, Predicates.ALL_NAMES);
        // LinkedHashSet keeps names in the order f yields them and drops repeats, such as several
        // functions sharing one name.
        LinkedHashSet names = new LinkedHashSet();
        for (Object obj : descriptors) {
            // The kind filter is not relied on alone; the instanceof check skips any other
            // descriptor type f may return.
            if (obj instanceof SimpleFunctionDescriptor) {
                names.add(((SimpleFunctionDescriptor) obj).getName());
            }
        }
        return names;
    }

    @Override
    public Set c() {
        Iterable descriptors = f(KindFilter.VARIABLES, Predicates.ALL_NAMES);
        LinkedHashSet names = new LinkedHashSet();
        for (Object obj : descriptors) {
            if (obj instanceof VariableDescriptor) {
                names.add(((VariableDescriptor) obj).getName());
            }
        }
        return names;
    }
}
