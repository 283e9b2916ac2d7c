package unnamed;

import kotlin.text.StringsKt;

/**
 * The name the decompiled code uses for the kotlin.text string functions (StringsKt). Each member
 * hands on to the library function. A trailing int mask follows the library's default-argument
 * convention: a set bit means that parameter takes its default value.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static boolean isNullOrBlank(CharSequence text) {
        return text == null || StringsKt.isBlank(text);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static int lastIndex(CharSequence text) {
        return StringsKt.getLastIndex(text);
    }

    public static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(text, other, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) == 0 && ignoreCase);
    }

    public static int indexOfChar(CharSequence text, char c, int startIndex, int mask) {
        return StringsKt.indexOf(text, c, (mask & 2) != 0 ? 0 : startIndex, false);
    }

    // The first n characters, or the whole string if it is shorter (StringsKt.take).
    public static String firstChars(int n, String text) {
        return StringsKt.take(text, n);
    }

    public static String clip(int n, String text) {
        return StringsKt.take(text, n);
    }
}
