/*
 * Stand-in for the Tencent GDT (Youlianghui) ad SDK, which is not served by Maven Central and whose
 * native ad engine cannot run under Robolectric. Only the members the app code uses are here.
 * The app implements this interface without calling or overriding any member of it.
 */
package com.qq.e.ads.interstitial2;

public interface UnifiedInterstitialADListener {
}
