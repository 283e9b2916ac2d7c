package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The name the decompiled code uses for further kotlin.collections functions (CollectionsKt).
 * Each member hands on to the library function.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    // The size of a collection, or defaultSize for any other iterable.
    public static int collectionSizeOrDefault(Iterable<?> items, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }

    public static <T> T first(List<? extends T> list) {
        return CollectionsKt.first(list);
    }

    public static <T> T firstOrNull(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    public static <T> List<T> take(Iterable<? extends T> items, int n) {
        return CollectionsKt.take(items, n);
    }

    public static <T> List<List<T>> chunked(Iterable<? extends T> items, int size) {
        return CollectionsKt.chunked(items, size);
    }
}
