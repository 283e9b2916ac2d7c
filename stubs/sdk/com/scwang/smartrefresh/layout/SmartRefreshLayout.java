/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), which is not served by
 * Maven Central in that version. Only the members the app code uses are here.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * A plain FrameLayout that calls its listeners: pulling down by TRIGGER_DP while the content under
 * the finger is at its top starts a refresh; pulling up by TRIGGER_DP while it is at its bottom
 * loads more (when load-more is on and there is more data). It draws no header or footer.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final float TRIGGER_DP = 64f;

    private final int touchSlop;
    private final float triggerDistance;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;
    private float downX;
    private float downY;
    /** 1 while a pull-down gesture is taken, -1 for a pull-up, 0 otherwise. */
    private int pull;

    public SmartRefreshLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = TRIGGER_DP * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /** The stand-in draws no header or footer, so their colours have nothing to apply to. */
    @Override
    public void setPrimaryColorsId(int... colorIds) {
    }

    public void finishRefresh() {
        refreshing = false;
    }

    @Override
    public void finishLoadmore() {
        loading = false;
    }

    @Override
    public void finishLoadmoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
    }

    @Override
    public void resetNoMoreData() {
        noMoreData = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(event);
                return false;
            case MotionEvent.ACTION_MOVE:
                return detectPull(event);
            default:
                return false;
        }
    }

    /**
     * Gets the gestures this layout intercepted, and those no child took; a gesture no child took
     * is followed here so a pull over empty content works too.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                detectPull(event);
                return true;
            case MotionEvent.ACTION_UP: {
                float dy = event.getY() - downY;
                if (pull > 0 && dy >= triggerDistance && canRefresh()) {
                    refreshing = true;
                    refreshListener.onRefresh(this);
                } else if (pull < 0 && -dy >= triggerDistance && canLoadMore()) {
                    loading = true;
                    loadmoreListener.onLoadmore(this);
                }
                pull = 0;
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                pull = 0;
                return true;
            default:
                return true;
        }
    }

    private void startGesture(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        pull = 0;
    }

    /** Takes the gesture as a pull once it has moved past the touch slop the right way. */
    private boolean detectPull(MotionEvent event) {
        if (pull == 0) {
            float dy = event.getY() - downY;
            if (dy > touchSlop && canRefresh() && !canScroll(this, -1, downX, downY)) {
                pull = 1;
            } else if (dy < -touchSlop && canLoadMore() && !canScroll(this, 1, downX, downY)) {
                pull = -1;
            }
        }
        return pull != 0;
    }

    private boolean canRefresh() {
        return refreshListener != null && !refreshing && !loading;
    }

    private boolean canLoadMore() {
        return loadmoreListener != null && enableLoadMore && !noMoreData && !refreshing && !loading;
    }

    /**
     * Whether view, or a descendant under the point (x, y) in view's coordinates, can scroll
     * vertically in direction (-1 up, 1 down).
     */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float childX = x + view.getScrollX() - child.getLeft();
                float childY = y + view.getScrollY() - child.getTop();
                if (child.getVisibility() == VISIBLE && childX >= 0 && childY >= 0
                        && childX < child.getWidth() && childY < child.getHeight()
                        && canScroll(child, direction, childX, childY)) {
                    return true;
                }
            }
        }
        return false;
    }
}
