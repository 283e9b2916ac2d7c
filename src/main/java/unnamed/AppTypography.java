/*
 * Builds one Material 3 Typography when the class loads and overrides a single text style in it.
 * That style uses the system default font family at normal weight, 16 sp text, a 24 sp line height
 * and 0.5 sp letter spacing.
 */
package unnamed;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.SystemFontFamily;
import androidx.compose.ui.unit.TextUnitKt;

public abstract class AppTypography {
    public static final Typography appTypography;

    static {
        SystemFontFamily fontFamily = FontFamily.Companion.getDefault();
        FontWeight normal = FontWeight.Companion.getNormal();
        long sp = TextUnitKt.getSp(16);
        TextStyle textStyle = new TextStyle(0L, sp, normal, null, null, fontFamily, null, TextUnitKt.getSp(0.5d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(24), null, null, null, 0, 0, null, 16645977, null);
        // The custom style fills one constructor slot; every other slot is passed null and is left
        // to Typography's defaults through the trailing mask argument.
        appTypography = new Typography(null, null, null, null, null, null, null, null, null, textStyle, null, null, null, null, null, 32255, null);
    }
}
