/*
 * Stand-in for the Pangle (CSJ) ad SDK, which is not served by Maven Central and whose ad engine
 * cannot run under Robolectric. Only the members the code in src/main/java uses are here.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
