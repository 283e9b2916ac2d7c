/*
 * Orders items in one of two ways, chosen by the mode fixed at construction.
 */
package unnamed;

import java.util.Comparator;

import kotlin.collections.IndexedValue;
import kotlin.jvm.internal.Intrinsics;

public final class IndexComparator implements Comparator {
    public final int mode;

    public IndexComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (mode) {
            case 0:
                // Mode 0 orders IndexedValue entries by ascending index.
                return Intrinsics.compare(((IndexedValue) left).getIndex(), ((IndexedValue) right).getIndex());
            default:
                // Any other mode orders PreviewColorItem entries by descending count because the
                // arguments are swapped; counts 5 and 2 put 5 first.
                return Intrinsics.compare(((PreviewColorItem) right).count, ((PreviewColorItem) left).count);
        }
    }
}
