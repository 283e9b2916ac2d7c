/*
 * Draws a screen's top bar as a composable lambda, with variant choosing the style. Variant 0
 * draws the home-style bar with the title, or a fixed fallback text when the title is blank, and
 * passes onRefresh along. Any other variant draws a Material 3 TopAppBar whose slots are
 * composable lambdas built from the title and from onRefresh, colored with the theme's background.
 */
package unnamed;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TitleBarContent implements Function2 {
    public final int variant;
    public final Function0 onRefresh;
    public final String title;

    public TitleBarContent(String str, Function0 function0, int i) {
        this.variant = i;
        this.title = str;
        this.onRefresh = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        kotlin.Unit unit = UnitValue.INSTANCE;
        String str = this.title;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // Skips only when intValue & 3 equals 2 and the composer allows skipping; 6 & 3 =
                // 2 skips, while 3 & 3 = 3 redraws.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1671668424, intValue, -1, "com.lanbevik.pindou.success.ui.CategoryWorkListScreen.<anonymous> (CategoryWorkListScreen.kt:228)");
                    }
                    HomeStyleTopBarKt.HomeStyleTopBar(StringUtils.isBlank(str) ? "作品分类" : str, this.onRefresh, null, null, composer, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                // Uses the same skip rule as variant 0.
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1644094104, intValue2, -1, "com.lanbevik.pindou.success.ui.WorkListScreenFrame.<anonymous> (ProfileRecordScreens.kt:359)");
                    }
                    // Only the container color comes from the theme; the other four colors are
                    // passed as 0L with the mask 30. The two lambdas are remembered under fixed
                    // keys.
                    AppBarKt.TopAppBar_GHTll3U(ComposableLambdaKt.rememberComposableLambda(-240984492, true, new BatchDialogTextLambda(str, 4), composer2, 54), null, ComposableLambdaKt.rememberComposableLambda(-297849838, true, new ComposableContentLambda2(this.onRefresh, 17), composer2, 54), null, 0.0f, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(MaterialTheme.INSTANCE.getColorScheme(composer2, MaterialTheme.$stable).getBackground_0d7_KjU(), 0L, 0L, 0L, 0L, composer2, TopAppBarDefaults.$stable << 15, 30), null, composer2, 390, 186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
        }
    }
}
