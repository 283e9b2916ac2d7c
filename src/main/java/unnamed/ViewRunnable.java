/*
 * Runnable that hands its stored Function0 to AndroidViewHolder.a when mode is 0 and to
 * androidx.core.view.ViewKt.a for any other mode; run itself never invokes the action.
 */
package unnamed;

import androidx.compose.ui.viewinterop.AndroidViewHolder;

import kotlin.jvm.functions.Function0;

public final class ViewRunnable implements Runnable {
    public final int mode;
    public final Function0 action;

    public ViewRunnable(Function0 action, int mode) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                AndroidViewHolder.a(action);
                break;
            default:
                androidx.core.view.ViewKt.a(action);
                break;
        }
    }
}
