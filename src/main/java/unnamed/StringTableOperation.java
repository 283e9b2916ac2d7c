/*
 * Protobuf enum of string-table operations, where A() returns each constant's numeric value: 0, 1
 * or 2 in declaration order.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.Internal$EnumLite;

public enum StringTableOperation implements Internal$EnumLite {
    NONE(0),
    INTERNAL_TO_CLASS_ID(1),
    DESC_TO_CLASS_ID(2);

    public final int value;

    StringTableOperation(int value) {
        this.value = value;
    }

    @Override // kotlin.reflect.jvm.internal.impl.protobuf.Internal$EnumLite
    public final int A() {
        return this.value;
    }
}
