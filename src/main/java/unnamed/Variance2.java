/*
 * Lists three variance values, each with a fixed wire number that A() returns.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.Internal$EnumLite;

public enum Variance2 implements Internal$EnumLite {
    IN(0),
    OUT(1),
    INV(2);
    
    public final int number;

    Variance2(int number) {
        this.number = number;
    }

    @Override
    public final int A() {
        return this.number;
    }
}
