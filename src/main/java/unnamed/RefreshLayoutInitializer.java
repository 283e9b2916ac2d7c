/*
 * Configures a refresh layout each time one is passed in. It installs refresh and load-more
 * listeners built from the shared Compose state objects. It then makes sure the host's cache holds
 * a scroll container under key -1, shows that container, hides every other one, and sets the
 * Compose content of both the host view and that container. The host objects come from the
 * layout's tag, which must already hold a ComposeHostHolder. All captured states are only
 * forwarded, so the listeners and the composed content read and write the same objects.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.OneShotPreDrawListener;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class RefreshLayoutInitializer implements Function1 {
    /**
     * Captured state shared with the listeners and the composed content; this class never reads or
     * writes the values itself.
     */
    public final MutableState $emptyState;
    public final MutableState $errorState;
    public final Function2 $footerContent;
    public final MutableState $footerState;
    public final MutableState $hasMore;
    public final MutableState $items;
    public final float $itemHeightDp;
    public final MutableLongState $lastLoadTime;
    public final MutableLongState $lastRefreshTime;
    public final MutableState $listState;
    public final MutableState $loading;
    /**
     * Switches load-more on the layout and is also passed to the load-more listener.
     */
    public final boolean $loadMoreEnabled;
    public final Function1 $onItemClick;
    public final MutableIntState $pageCounter;
    public final MutableState $pageIndex;
    public final MutableIntState $pageSize;
    public final MutableState $refreshing;
    public final CoroutineScope $scope;
    public final Set $tags;
    public final Context $context;

    public RefreshLayoutInitializer(boolean loadMoreEnabled, CoroutineScope scope, MutableState refreshing, MutableState pageIndex, MutableState items, MutableState loading, MutableState hasMore, MutableIntState pageCounter, Context context, MutableLongState lastRefreshTime, MutableState errorState, MutableState emptyState, MutableState listState, MutableIntState pageSize, MutableLongState lastLoadTime, MutableState footerState, Function2 footerContent, float itemHeightDp, Set tags, Function1 onItemClick) {
        this.$loadMoreEnabled = loadMoreEnabled;
        this.$scope = scope;
        this.$refreshing = refreshing;
        this.$pageIndex = pageIndex;
        this.$items = items;
        this.$loading = loading;
        this.$hasMore = hasMore;
        this.$pageCounter = pageCounter;
        this.$context = context;
        this.$lastRefreshTime = lastRefreshTime;
        this.$errorState = errorState;
        this.$emptyState = emptyState;
        this.$listState = listState;
        this.$pageSize = pageSize;
        this.$lastLoadTime = lastLoadTime;
        this.$footerState = footerState;
        this.$footerContent = footerContent;
        this.$itemHeightDp = itemHeightDp;
        this.$tags = tags;
        this.$onItemClick = onItemClick;
    }

    /**
     * Runs once per layout configuration and returns the shared unit result; a tag that is not a
     * ComposeHostHolder makes the cast fail with ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) obj;
        Object tag = smartRefreshLayout.getTag();
        ComposeHostHolder composeHostHolder = (ComposeHostHolder) tag;
        Map map = composeHostHolder.cache;
        CoordinatorLayout coordinatorLayout = composeHostHolder.coordinator;
        MutableLongState mutableLongState = this.$lastRefreshTime;
        MutableState mutableState = this.$errorState;
        // The refresh listener gets the layout itself along with the shared states.
        RefreshListener refreshListener = new RefreshListener(smartRefreshLayout, this.$scope, this.$refreshing, this.$pageIndex, this.$items, this.$loading, this.$hasMore, this.$pageCounter, this.$context, mutableLongState, mutableState, this.$emptyState, this.$listState, this.$pageSize, this.$lastLoadTime, this.$footerState);
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        boolean z = this.$loadMoreEnabled;
        smartRefreshLayout.setEnableLoadMore(z);
        // Only when load-more is on is the no-more-data flag reset, so an earlier end-of-list
        // state does not block further loading; when it is off, the flag is left as it was.
        if (z) {
            smartRefreshLayout.resetNoMoreData();
        }
        // The load-more listener is installed even when load-more is disabled; it receives the
        // flag as well.
        smartRefreshLayout.setOnLoadmoreListener(new LoadMoreListener(this.$scope, this.$loadMoreEnabled, this.$errorState, this.$emptyState, this.$pageSize, this.$lastRefreshTime, this.$listState, this.$lastLoadTime, this.$footerState, this.$pageIndex, this.$context));
        // Key -1 is reserved for the main scroll container, which is built only the first time it
        // is missing from the cache.
        ScrollComposeHolder scrollComposeHolder = (ScrollComposeHolder) map.get(-1L);
        if (scrollComposeHolder == null) {
            Context context = coordinatorLayout.getContext();
            ComposeView composeView = new ComposeView(context, null, 0, 6, null);
            // The Compose view is disposed when it detaches from the window; it fills the width
            // and wraps its content height.
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow.INSTANCE);
            composeView.setElevation(0.0f);
            composeView.setTranslationZ(0.0f);
            composeView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
            NestedScrollView nestedScrollView = new NestedScrollView(coordinatorLayout.getContext());
            // The scroll view stretches short content to fill the viewport and never shows an
            // over-scroll effect.
            nestedScrollView.setFillViewport(true);
            nestedScrollView.setOverScrollMode(2);
            nestedScrollView.setElevation(0.0f);
            nestedScrollView.setTranslationZ(0.0f);
            CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(-1, -1);
            // ScrollingViewBehavior lets the coordinator lay this scroll view out below an
            // AppBarLayout and scroll it together with the bar.
            layoutParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
            nestedScrollView.setLayoutParams(layoutParams);
            nestedScrollView.addView(composeView);
            coordinatorLayout.addView(nestedScrollView);
            ScrollComposeHolder scrollComposeHolder2 = new ScrollComposeHolder(nestedScrollView, composeView);
            // Stored so that later calls reuse the same views instead of adding another scroll
            // view to the coordinator.
            map.put(-1L, scrollComposeHolder2);
            scrollComposeHolder = scrollComposeHolder2;
        }
        ScrollComposeHolder scrollComposeHolder3 = scrollComposeHolder;
        // Shows the -1 container (VISIBLE) and hides every other cached container (GONE).
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            long longValue = ((Number) entry.getKey()).longValue();
            ScrollComposeHolder scrollComposeHolder4 = (ScrollComposeHolder) entry.getValue();
            if (longValue == -1) {
                View view = scrollComposeHolder4.scrollView;
                boolean z2 = false;
                if (view.getVisibility() != 0) {
                    z2 = true;
                }
                view.setVisibility(0);
                // The pre-draw runnable is added only when the -1 container was not visible before
                // this call, e.g. when it comes back from GONE.
                if (z2) {
                    OneShotPreDrawListener.add(view, new PreDrawRunnable(view, 1, scrollComposeHolder4));
                }
            } else {
                // The current scroll offset is saved in lastMeasuredHeight before the container is
                // hidden.
                scrollComposeHolder4.lastMeasuredHeight = scrollComposeHolder4.scrollView.getScrollY();
                scrollComposeHolder4.scrollView.setVisibility(8);
            }
        }
        // The host Compose view shows the footer content, the items and the has-more state.
        composeHostHolder.composeView.setContent(ComposableLambdaKt.composableLambdaInstance(16748683, true, new HostContentLambda(this.$footerContent, this.$items, this.$hasMore, 1)));
        // The scroll container's Compose view gets the list content, with the item height, tags
        // and click handler.
        scrollComposeHolder3.composeView.setContent(ComposableLambdaKt.composableLambdaInstance(-1996803724, true, new ScrollContentLambda(this.$pageIndex, this.$emptyState, this.$itemHeightDp, this.$tags, this.$scope, this.$context, this.$onItemClick, this.$footerState, this.$pageSize, this.$lastLoadTime, 1)));
        // The scroll listener is bound to the same holder whose content was just set.
        scrollComposeHolder3.scrollView.setOnScrollChangeListener(new HolderScrollChangeListener(scrollComposeHolder3));
        return UnitResult.INSTANCE;
    }
}
