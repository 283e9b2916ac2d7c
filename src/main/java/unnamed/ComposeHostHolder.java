/*
 * Bundles a coordinator layout, the ComposeView it hosts and a map for cached entries; each holder
 * gets its own map, which starts empty and keeps insertion order.
 */
package unnamed;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ComposeHostHolder {
    public final Map cache;
    public final CoordinatorLayout coordinator;
    public final ComposeView composeView;

    public ComposeHostHolder(CoordinatorLayout coordinatorLayout, ComposeView composeView) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        this.coordinator = coordinatorLayout;
        this.composeView = composeView;
        this.cache = linkedHashMap;
    }
}
