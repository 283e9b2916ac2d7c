/*
 * Enumerates ad-union event kinds and gives a lowercase form of each constant's name.
 */
package unnamed;

public enum AdUnionEvent {
    NO_VALUE,
    AD_UNION_EXCITATION,
    AD_UNION_INSERT,
    AD_UNION_FEED,
    AD_UNION_DRAW;

    public final String toLowerName() {
        String name = name();
        return name.toLowerCase();
    }
}
