/*
 * Static one-line wrappers around Android window-inset calls. They build animation bounds and
 * animations, set insets and visibility on a WindowInsets.Builder, and set a window's decor-fits
 * flag. Each passes its arguments through unchanged, so callers must already be on an SDK level
 * that provides these platform classes.
 */
package unnamed;

import android.graphics.Insets;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class WindowInsetsHelper {
   public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
      return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
   }

   public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
      // durationMillis goes to the platform constructor as given.
      return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
   }

   public static void noOp() {
   }

   public static void setDecorFitsSystemWindows(Window window) {
      // Always passes true; this helper cannot clear the flag.
      window.setDecorFitsSystemWindows(true);
   }

   public static void setInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
      builder.setInsets(typeMask, insets);
   }

   /**
    * Takes the same arguments as setInsets but calls the builder's visibility-ignoring variant.
    */
   public static void setInsetsIgnoringVisibility(WindowInsets.Builder builder, int typeMask, Insets insets) {
      builder.setInsetsIgnoringVisibility(typeMask, insets);
   }

   public static void setVisible(WindowInsets.Builder builder, int typeMask, boolean visible) {
      builder.setVisible(typeMask, visible);
   }
}
