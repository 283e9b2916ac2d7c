/*
 * Stand-in for the XPopup library (com.lxj.xpopup), which is not served by Maven Central. A popup is
 * shown as a plain full-screen overlay in the activity's decor view. Only the members the app code
 * uses are here.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

/**
 * A popup whose content sits at the bottom of the screen.
 */
public abstract class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getContentGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }
}
