/*
 * Stand-in for the XPopup library (com.lxj.xpopup), which is not served by Maven Central. A popup is
 * shown as a plain full-screen overlay in the activity's decor view. Only the members the app code
 * uses are here.
 */
package com.lxj.xpopup.util;

import android.os.Build;

import java.util.Locale;

public final class FuckRomUtils {
    private FuckRomUtils() {
    }

    /**
     * The device's ROM. The stand-in does not probe ROM properties; it names the ROM after the
     * device maker, in lower case (for example "xiaomi").
     */
    public static RomInfo getRomInfo() {
        RomInfo info = new RomInfo();
        info.name = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        return info;
    }

    public static final class RomInfo {
        public String name;
    }
}
