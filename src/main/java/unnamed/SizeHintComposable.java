/*
 * Draws the small hint line under a size input, as a composable lambda taking the composer and
 * change flags. When the input text is non-empty and skipHint is false, it shows an error-coloured
 * range message. Otherwise it shows an explanatory note whose wording depends on whether the view
 * model already has an image.
 */
package unnamed;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.TextUnitKt;

import com.lanbevik.pindou.success.ui.EditorViewModel;

import kotlin.jvm.functions.Function2;

public final class SizeHintComposable implements Function2 {
   public final boolean skipHint;
   public final EditorViewModel viewModel;
   public final MutableState inputState;

   public SizeHintComposable(boolean skipHint, EditorViewModel viewModel, MutableState inputState) {
      this.skipHint = skipHint;
      this.viewModel = viewModel;
      this.inputState = inputState;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      // When the low two change bits equal 2 and the composer is skipping, nothing this lambda
      // reads has changed, so the previous output is kept.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1565990245, changed, -1, "com.lanbevik.pindou.success.ui.EditorScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EditorScreen.kt:3319)");
         }

         if (((String)this.inputState.getValue()).length() > 0 && !this.skipHint) {
            // Each branch opens its own replace group with a distinct key, so switching between
            // the error text and the note replaces the group instead of reusing its slots.
            composer.startReplaceGroup(-480531012);
            TextKt.Text__4IGK_g("请输入 52 到 256 之间的整数", null, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getError_0d7_KjU(), TextUnitKt.getSp(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
            composer.endReplaceGroup();
         } else {
            composer.startReplaceGroup(-480221415);
            String message = this.viewModel.hasImage() ? "确认后会按该尺寸重新分析当前导入图片。" : "确认后会切换为对应正方形画布。";
            long fontSize = TextUnitKt.getSp(11);
            MaterialTheme theme = MaterialTheme.INSTANCE;
            int stable = MaterialTheme.$stable;
            TextKt.Text__4IGK_g(message, null, theme.getColorScheme(composer, stable).getOnSurfaceVariant_0d7_KjU(), fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
            composer.endReplaceGroup();
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return UnitValue.INSTANCE;
   }
}
