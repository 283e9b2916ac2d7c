/*
 * Thin wrappers over the platform window-insets animation API: a cast to the control listener
 * type, a request to take control of an insets animation, and a call that shows the insets fully.
 */
package unnamed;

import android.graphics.Insets;
import android.os.CancellationSignal;
import android.view.WindowInsetsAnimationControlListener;
import android.view.WindowInsetsAnimationController;
import android.view.WindowInsetsController;

public abstract class InsetsAnimationHelper {
    public static WindowInsetsAnimationControlListener asControlListener(Object listener) {
        return (WindowInsetsAnimationControlListener) listener;
    }

    public static void controlAnimation(WindowInsetsController ic, int type, CancellationSignal cancel, WindowInsetsAnimationControlListener listener) {
        // Passes -1 as the duration, meaning no fixed length, and passes no interpolator.
        ic.controlWindowInsetsAnimation(type, -1L, null, cancel, listener);
    }

    public static void setFullyShown(WindowInsetsAnimationController wac, Insets shownInsets) {
        wac.setInsetsAndAlpha(shownInsets, 1f, 0f);
    }
}
