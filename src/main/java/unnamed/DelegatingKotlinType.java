/*
 * Base for a type that forwards each query to the wrapped type from getDelegate. G0, H0, I0, J0
 * and k return the delegate's own answers. K0 and N0 both go through refineUsing, so subclasses
 * control refinement only by how copyWithDelegate builds the copy.
 */
package unnamed;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;

public abstract class DelegatingKotlinType extends ol1 {
    public abstract DelegatingKotlinType copyWithDelegate(ol1 delegate);

    public abstract ol1 getDelegate();

    @Override
    public final List G0() {
        return getDelegate().G0();
    }

    @Override
    public vr1 H0() {
        return getDelegate().H0();
    }

    @Override
    public final TypeConstructor I0() {
        return getDelegate().I0();
    }

    @Override
    public boolean J0() {
        return getDelegate().J0();
    }

    @Override
    public tm0 K0(wm0 refiner) {
        return refineUsing(refiner);
    }

    @Override
    public su1 N0(wm0 refiner) {
        return refineUsing(refiner);
    }

    /**
     * The refiner is only null-checked and is never applied; the result is a fresh copy built by
     * copyWithDelegate around the current delegate.
     */
    public ol1 refineUsing(wm0 refiner) {
        refiner.getClass();
        ol1 delegate = getDelegate();
        delegate.getClass();
        return copyWithDelegate(delegate);
    }

    @Override
    public final MemberScope k() {
        return getDelegate().k();
    }
}
