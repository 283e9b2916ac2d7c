/*
 * Builds, once at class load, an immutable map from five type singletons to indexes 0, 1 or 2; two
 * types share index 0 and two share index 1.
 */
package unnamed;

public abstract class LookupTables {
    public static final KeyedMap typeIndexMap;

    static {
        KeyedMap map = new KeyedMap();
        map.put(IndexZeroType.INSTANCE, 0);
        map.put(AltIndexZeroType.INSTANCE, 0);
        map.put(IndexOneType.INSTANCE, 1);
        map.put(AltIndexOneType.INSTANCE, 1);
        map.put(IndexTwoType.INSTANCE, 2);
        typeIndexMap = map.toImmutable();
    }
}
