/*
 * Callback that binds one fixed member to each descriptor it is given by calling
 * collector.bindOverride(member, next), always returning UnitValue.INSTANCE.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

public final class OverrideBinder implements Function1 {
    public final MathUtils collector;
    public final CallableMemberDescriptor member;
    public OverrideBinder(final MathUtils collector, final CallableMemberDescriptor member) {
        this.collector = collector;
        this.member = member;
    }
    @Override
    public final Object invoke(final Object o) {
        // The argument must be a CallableMemberDescriptor or the cast throws; the fixed member is
        // always passed first.
        final CallableMemberDescriptor next = (CallableMemberDescriptor)o;
        this.collector.bindOverride(this.member, next);
        return UnitValue.INSTANCE;
    }
}
