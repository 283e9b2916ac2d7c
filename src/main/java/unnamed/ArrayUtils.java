package unnamed;

import kotlin.collections.ArraysKt;

/**
 * The name the decompiled code uses for kotlin.collections' Array.getOrNull (ArraysKt), to which
 * it hands on.
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static <T> T getOrNull(T[] array, int index) {
        return ArraysKt.getOrNull(array, index);
    }
}
