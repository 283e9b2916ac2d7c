/*
 * Paint subclass whose mode field picks its behaviour. In mode 0, used by the no-argument and
 * blend-mode constructors, alpha goes through ux0.c and text locales are ignored; any other mode
 * passes both calls straight to Paint.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

public final class PorterDuffPaint extends Paint {
   public final int mode;


   public PorterDuffPaint() {
      this.mode = 0;
   }

   /**
    * Any nonzero mode makes the overridden calls behave as on a plain Paint.
    */
   public PorterDuffPaint(int flags, int mode) {
      super(flags);
      this.mode = mode;
   }

   public PorterDuffPaint(PorterDuff.Mode blendMode) {
      // Flag 1 is Paint.ANTI_ALIAS_FLAG; the blend mode is then installed as a PorterDuffXfermode.
      super(1);
      this.mode = 0;
      this.setXfermode(new PorterDuffXfermode(blendMode));
   }

   private final void applyTextLocales(LocaleList locales) {}

   @Override
   public void setAlpha(int alpha) {
      switch(this.mode) {
      case 0:
         // below API 30 the alpha is written straight into the color's top byte
         if (Build.VERSION.SDK_INT < 30) {
            int color = this.getColor();
            // Keeps the low 24 RGB bits and puts ux0.c(alpha) in the top byte; with color
            // 0x80FF0000 and ux0.c giving 0x40, the result is 0x40FF0000.
            this.setColor(color & 16777215 | ux0.c(alpha) << 24);
         } else {
            super.setAlpha(ux0.c(alpha));
         }
         break;
      default:
         super.setAlpha(alpha);
      }
   }

   @Override
   public void setTextLocales(LocaleList locales) {
      switch(this.mode) {
      case 0:
         // Mode 0 drops the locales, so whatever text locales the paint already had stay in place.
         break;
      default:
         super.setTextLocales(locales);
      }
   }
}
