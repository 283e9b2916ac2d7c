/*
 * Pairs a NestedScrollView with its ComposeView and tracks a last measured height. The height
 * starts at 0, and nothing shown here writes it.
 */
package unnamed;

import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;

public final class ScrollComposeHolder {
    public int lastMeasuredHeight;
    public final NestedScrollView scrollView;
    public final ComposeView composeView;

    public ScrollComposeHolder(NestedScrollView nestedScrollView, ComposeView composeView) {
        this.scrollView = nestedScrollView;
        this.composeView = composeView;
    }
}
