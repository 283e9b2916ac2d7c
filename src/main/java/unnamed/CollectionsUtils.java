package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;

/**
 * The name the decompiled code uses for the kotlin.collections functions on sets (SetsKt).
 * Each member hands on to the library function.
 */
public final class CollectionsUtils {
    private CollectionsUtils() {
    }

    public static <T> Set<T> plus(Set<? extends T> set, T element) {
        return SetsKt.plus(set, element);
    }

    public static <T> Set<T> minus(Set<? extends T> set, T element) {
        return SetsKt.minus(set, element);
    }

    public static <T> Set<T> minus(Set<? extends T> set, Iterable<? extends T> elements) {
        return SetsKt.minus(set, elements);
    }
}
