/*
 * Holds a font's family name and file path, along with a mutable typeface field that starts as
 * null.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontDescriptor {
    public final String fontPath;
    public final String familyName;
    public Typeface typeface;

    // the second argument is not kept
    public FontDescriptor(String familyName, String weightStyle, String fontPath) {
        this.familyName = familyName;
        this.fontPath = fontPath;
    }
}
