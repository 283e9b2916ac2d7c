/*
 * Enum of four modality kinds whose numbers, returned by A(), run 0 to 3 in declaration order.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.Internal$EnumLite;

public enum ModalityType implements Internal$EnumLite {
    FINAL(0),
    OPEN(1),
    ABSTRACT(2),
    SEALED(3);

    public final int number;

    ModalityType(int i) {
        this.number = i;
    }

    @Override
    public final int A() {
        return this.number;
    }
}
