/*
 * Stand-in for the Tencent GDT (Youlianghui) ad SDK, which is not served by Maven Central and whose
 * native ad engine cannot run under Robolectric. Only the members the app code uses are here.
 * Only the type is used: the stand-in never delivers ad data.
 */
package com.qq.e.ads.nativ;

public interface NativeUnifiedADData {
}
