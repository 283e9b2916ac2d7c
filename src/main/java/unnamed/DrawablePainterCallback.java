/*
 * Routes a Drawable's callbacks to a Compose DrawablePainter. Invalidation increments the
 * painter's b state and stores a freshly computed size in c_3. Frame scheduling and unscheduling
 * go to one shared main-thread Handler.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import androidx.compose.ui.geometry.Size;

import com.google.accompanist.drawablepainter.DrawablePainter;

import java.util.Objects;

public final class DrawablePainterCallback implements Drawable.Callback {
    public final DrawablePainter painter;

    public DrawablePainterCallback(DrawablePainter drawablePainter) {
        this.painter = drawablePainter;
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void invalidateDrawable(Drawable drawable) {
        Objects.requireNonNull(drawable);
        // Each invalidation raises the stored number by one, for example from 4 to 5, so the b
        // state gets a new value even when the same drawable invalidates again.
        this.painter.b.setValue(Integer.valueOf(((Number) this.painter.b.getValue()).intValue() + 1));
        DrawablePainter drawablePainter = this.painter;
        drawablePainter.c_3.setValue(Size.box_impl(PainterHandlers.intrinsicSize(drawablePainter.a)));
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long j) {
        Objects.requireNonNull(drawable);
        // postAtTime takes j as an absolute uptime-millis time, which is the clock Drawable uses
        // when scheduling, so the runnable runs on the main thread at that moment.
        Objects.requireNonNull(runnable);
        ((Handler) PainterHandlers.MAIN_HANDLER.getValue()).postAtTime(runnable, j);
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        Objects.requireNonNull(drawable);
        // Only the given runnable is removed from the handler; the drawable argument is checked
        // for null but is not used to filter callbacks.
        Objects.requireNonNull(runnable);
        ((Handler) PainterHandlers.MAIN_HANDLER.getValue()).removeCallbacks(runnable);
    }
}
