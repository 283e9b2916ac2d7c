/*
 * Stand-in for the XPopup library (com.lxj.xpopup), which is not served by Maven Central. A popup is
 * shown as a plain full-screen overlay in the activity's decor view. Only the members the app code
 * uses are here.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A popup: a full-screen dimmed overlay holding the content inflated from getImplLayoutId(). It
 * takes every touch, so nothing under it reacts while it is shown.
 */
public abstract class BasePopupView extends FrameLayout {
    private static final int SHADOW_COLOR = 0x7F000000;

    public PopupInfo popupInfo;
    private View implView;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(SHADOW_COLOR);
    }

    /** Layout resource of the popup content. */
    protected abstract int getImplLayoutId();

    /** Where the content goes inside the overlay. */
    protected abstract int getContentGravity();

    /** Called once, after the content is inflated and before the popup is first shown. */
    protected void onCreate() {
    }

    /** The inflated content, null before the first show. */
    public View getPopupImplView() {
        return implView;
    }

    /**
     * Adds the popup on top of the activity's content. The content is inflated and onCreate runs on
     * the first show only. Does nothing while the popup is already shown, or when the context
     * belongs to no activity.
     */
    public BasePopupView show() {
        if (getParent() != null) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null) {
            Log.w("XPopup", "popup context is not an activity; not shown");
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        if (implView == null) {
            implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            LayoutParams params = (LayoutParams) implView.getLayoutParams();
            params.gravity = getContentGravity();
            if (popupInfo.popupWidth > 0) {
                params.width = popupInfo.popupWidth;
            }
            if (popupInfo.maxWidth > 0 && params.width > popupInfo.maxWidth) {
                params.width = popupInfo.maxWidth;
            }
            addView(implView, params);
            onCreate();
        }
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return this;
    }

    /** Removes the popup; it can be shown again. */
    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return true;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
