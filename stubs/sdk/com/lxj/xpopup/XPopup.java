/*
 * Stand-in for the XPopup library (com.lxj.xpopup), which is not served by Maven Central. A popup is
 * shown as a plain full-screen overlay in the activity's decor view. Only the members the app code
 * uses are here.
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

public final class XPopup {
    private XPopup() {
    }

    /**
     * Collects the settings of a popup. enableDrag and isLightStatusBar are accepted and have no
     * effect: the stand-in's popups cannot be dragged and leave the status bar as it is.
     */
    public static final class Builder {
        private final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
        }

        public Builder popupWidth(int width) {
            popupInfo.popupWidth = width;
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            popupInfo.maxWidth = maxWidth;
            return this;
        }

        public Builder enableDrag(boolean enableDrag) {
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean dismissOnTouchOutside) {
            popupInfo.isDismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public Builder isLightStatusBar(boolean lightStatusBar) {
            return this;
        }

        /** Gives the popup these settings; call show() on it to show it. */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}
