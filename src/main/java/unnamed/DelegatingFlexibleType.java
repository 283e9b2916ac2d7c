/*
 * Models a flexible type as a pair of lower and upper bounds, while every type query is answered
 * by a delegate that the subclass chooses. Arguments, annotations, constructor, member scope and
 * nullability all come from getDelegate(), so the subclass decides which type this one behaves as.
 * Rendering is also left to subclasses, and toString hands the whole object to gv.e.V.
 */
package unnamed;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.model.FlexibleTypeMarker;

public abstract class DelegatingFlexibleType extends su1 implements FlexibleTypeMarker {
    public final ol1 lowerBound;
    public final ol1 upperBound;

    public DelegatingFlexibleType(ol1 lowerBound, ol1 upperBound) {
        // Both bounds must be non-null: getClass throws before either field is assigned.
        lowerBound.getClass();
        upperBound.getClass();
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    public abstract ol1 getDelegate();

    public abstract String renderType(gv options, gv renderer);

    @Override
    public final List getArguments() {
        return getDelegate().getArguments();
    }

    @Override
    public final ClassEntryList getAnnotations() {
        return getDelegate().getAnnotations();
    }

    @Override
    public final TypeConstructor getConstructor() {
        return getDelegate().getConstructor();
    }

    @Override
    public MemberScope getMemberScope() {
        return getDelegate().getMemberScope();
    }

    @Override
    public final boolean isMarkedNullable() {
        return getDelegate().isMarkedNullable();
    }

    @Override
    public String toString() {
        return gv.e.V(this);
    }
}
