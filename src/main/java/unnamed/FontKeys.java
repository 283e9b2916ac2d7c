/*
 * Holds one shared KeyPath built from four font field names.
 */
package unnamed;

public abstract class FontKeys {
    public static final KeyPath FONT_KEYS = KeyPath.of("fFamily", "fName", "fStyle", "ascent");
}
