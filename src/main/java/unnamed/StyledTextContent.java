/*
 * Composable lambda that draws its text at 11sp, in bold or normal weight. invoke skips its body
 * when the composer allows skipping and the change flags say nothing changed. Otherwise it draws
 * the text, wrapped in trace start and end events when tracing is on.
 */
package unnamed;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.jvm.functions.Function2;

public final class StyledTextContent implements Function2 {
   public final String text;
   public final boolean bold;

   public StyledTextContent(String text, boolean bold) {
      this.text = text;
      this.bold = bold;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      // Skips only when the low two bits of changed equal 2 (for example, 6 & 3 == 2) and the
      // composer reports skipping. The previous output is then kept.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         // The trace start here pairs with the end below, and both are guarded by the same check.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2074600636, changed, -1, "com.lanbevik.pindou.success.ui.BrandColorDetailRouteScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BrandColorDetailScreen.kt:295)");
         }

         long fontSize = TextUnitKt.getSp(11);
         FontWeight weight;
         if (this.bold) {
            weight = FontWeight.Companion.getBold();
         } else {
            weight = FontWeight.Companion.getNormal();
         }

         // Only the text, font size, weight and composer are set; every other parameter is passed
         // as null, 0 or false.
         TextKt.Text__4IGK_g(this.text, null, 0L, fontSize, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131030);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return UnitValue.INSTANCE;
   }
}
