/*
 * Lambda that takes a Composer and an Integer and calls one of three button composables with the
 * text, enabled flag, modifier and click handler it captured. The Integer is only null-checked and
 * otherwise unused. Instead, the captured changedFlags are passed on after
 * updateChangedFlags(changedFlags | 1), so every call reuses the flags stored at construction.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableCallLambda implements Function2 {
   public final int mode;
   public final String text;
   public final boolean enabled;
   public final Function0 onClick;
   public final Modifier modifier;
   public final int changedFlags;

   public ComposableCallLambda(String text, boolean enabled, Modifier modifier, Function0 onClick, int changedFlags) {
      // This constructor always picks the default branch, SliceModeChip.
      this.mode = 2;
      this.text = text;
      this.enabled = enabled;
      this.modifier = modifier;
      this.onClick = onClick;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      int mode = this.mode;
      kotlin.Unit unit = UnitValue.INSTANCE;
      int changedFlags = this.changedFlags;
      switch (mode) {
      case 0: {
         Composer composer = (Composer) first;
         ((Integer) second).getClass();
         // OR-ing 1 sets the lowest changed bit, which Compose reads as forcing the callee to
         // recompose rather than skip.
         EditorScreenKt.ExportWatermarkChoice(RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), composer, this.modifier, this.text, this.onClick, this.enabled);
         return unit;
      }
      case 1: {
         Composer composer = (Composer) first;
         ((Integer) second).getClass();
         EditorScreenKt.CanvasEdgeModeButton(RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), composer, this.modifier, this.text, this.onClick, this.enabled);
         return unit;
      }
      default: {
         Composer composer = (Composer) first;
         ((Integer) second).getClass();
         SlicePatternScreenKt.SliceModeChip(RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), composer, this.modifier, this.text, this.onClick, this.enabled);
         return unit;
      }
      }
   }

   /**
    * Mode 0 calls ExportWatermarkChoice and mode 1 calls CanvasEdgeModeButton; every other value
    * falls through to SliceModeChip.
    */
   public ComposableCallLambda(int changedFlags, int mode, Modifier modifier, String text, Function0 onClick, boolean enabled) {
      this.mode = mode;
      this.text = text;
      this.enabled = enabled;
      this.onClick = onClick;
      this.modifier = modifier;
      this.changedFlags = changedFlags;
   }
}
