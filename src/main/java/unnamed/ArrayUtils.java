package unnamed;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.sequences.Sequence;

/**
 * The name the decompiled code uses for the kotlin.collections functions on arrays (ArraysKt).
 * Each member hands on to the library function.
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static <T> T getOrNull(T[] array, int index) {
        return ArraysKt.getOrNull(array, index);
    }

    public static <T> T first(T[] array) {
        return ArraysKt.first(array);
    }

    public static <T> T firstOrNull(T[] array) {
        return ArraysKt.firstOrNull(array);
    }

    public static <T> T single(T[] array) {
        return ArraysKt.single(array);
    }

    public static <T> T[] copyOfRange(T[] array, int fromIndex, int toIndex) {
        return ArraysKt.copyOfRange(array, fromIndex, toIndex);
    }

    public static int indexOf(int[] array, int element) {
        return ArraysKt.indexOf(array, element);
    }

    public static <T> List<T> toList(T[] array) {
        return ArraysKt.toList(array);
    }

    public static <T> Sequence<T> asSequence(T[] array) {
        return ArraysKt.asSequence(array);
    }
}
