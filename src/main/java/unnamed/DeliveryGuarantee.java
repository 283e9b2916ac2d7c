/*
 * Enum whose constants each carry a fixed integer, 0, 1 or 2 in declaration order, which A()
 * returns.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.Internal$EnumLite;

public enum DeliveryGuarantee implements Internal$EnumLite {
    AT_MOST_ONCE(0),
    EXACTLY_ONCE(1),
    AT_LEAST_ONCE(2);

    public final int qosLevel;

    DeliveryGuarantee(int qos) {
        this.qosLevel = qos;
    }

    @Override
    public final int A() {
        return this.qosLevel;
    }
}
