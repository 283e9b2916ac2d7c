/*
 * Gives Java callers static access to list creation, index helpers and float rounding; a list from
 * newBuilder is filled first and then passed to build, after which it accepts no more changes.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;
import kotlin.ranges.IntRange;

/**
 * The name the decompiled code uses for the kotlin.collections list builders (CollectionsKt) and
 * kotlin.math.roundToInt. Each member hands on to the library function.
 */
public final class ListFactory {
    private ListFactory() {
    }

    public static <T> List<T> listOf(T[] elements) {
        return CollectionsKt.listOf(elements);
    }

    public static <T> List<T> listOf(T element) {
        return CollectionsKt.listOf(element);
    }

    /**
     * Returns an empty mutable list to add to; pass it to build before handing it out.
     */
    public static <E> List<E> newBuilder() {
        return CollectionsKt.createListBuilder();
    }

    public static <E> List<E> build(List<E> builder) {
        return CollectionsKt.build(builder);
    }

    public static IntRange indices(Collection<?> collection) {
        return CollectionsKt.getIndices(collection);
    }

    /**
     * Last valid index, size minus one, so an empty list gives -1.
     */
    public static int maxIndex(List<?> list) {
        return CollectionsKt.getLastIndex(list);
    }

    public static int roundToInt(float value) {
        return MathKt.roundToInt(value);
    }

    /**
     * Rounds to the nearest integer, as roundToInt does: 2.6 gives 3, not 2.
     */
    public static int toInt(float value) {
        return MathKt.roundToInt(value);
    }
}
