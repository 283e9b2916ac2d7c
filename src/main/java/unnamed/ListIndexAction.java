/*
 * Wraps a list in a one-argument function that takes an index and returns null. The argument must
 * be a Number, and the only visible effect is the list's range check, which throws for an index
 * outside 0 to size-1.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class ListIndexAction extends SerializableLambda implements Function1 {
    public final ArrayList arr;
    public final int variant;

    public ListIndexAction(ArrayList arrayList, int i) {
        super(1);
        this.variant = i;
        this.arr = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        ArrayList arrayList = this.arr;
        // Every variant only reads the element at the index and discards it.
        switch (i) {
            case 0:
                arrayList.get(((Number) obj).intValue());
                return null;
            case 1:
                arrayList.get(((Number) obj).intValue());
                return null;
            case 2:
                arrayList.get(((Number) obj).intValue());
                return null;
            default:
                arrayList.get(((Number) obj).intValue());
                return null;
        }
    }
}
