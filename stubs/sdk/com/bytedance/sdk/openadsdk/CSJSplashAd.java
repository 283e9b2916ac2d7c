/*
 * Stand-in for the Pangle (CSJ) ad SDK, which is not served by Maven Central and whose ad engine
 * cannot run under Robolectric. Only the members the code in src/main/java uses are here.
 * The stand-in never loads one; only the app's listener code refers to it.
 */
package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

/**
 * A loaded splash ad.
 */
public interface CSJSplashAd {
    void setSplashAdListener(SplashAdListener listener);

    void showSplashView(ViewGroup container);

    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad);
    }
}
