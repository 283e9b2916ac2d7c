/*
 * Stand-in for the Tencent GDT (Youlianghui) ad SDK, which is not served by Maven Central and whose
 * native ad engine cannot run under Robolectric. Only the members the app code uses are here.
 * The app has implementers that leave both callbacks out, so both have empty default bodies.
 */
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    default void onADLoaded(List<NativeUnifiedADData> ads) {
    }

    default void onNoAD(AdError error) {
    }
}
