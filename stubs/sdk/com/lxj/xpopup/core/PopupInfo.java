/*
 * Stand-in for the XPopup library (com.lxj.xpopup), which is not served by Maven Central. A popup is
 * shown as a plain full-screen overlay in the activity's decor view. Only the members the app code
 * uses are here.
 */
package com.lxj.xpopup.core;

/**
 * Settings of one popup, filled by XPopup.Builder.
 */
public class PopupInfo {
    public Boolean isDismissOnTouchOutside = true;
    /** Width of the popup content in px; 0 keeps the content's own width. */
    public int popupWidth;
    /** Largest width of the popup content in px; 0 means no limit. */
    public int maxWidth;
}
