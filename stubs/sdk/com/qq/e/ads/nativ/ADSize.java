/*
 * Stand-in for the Tencent GDT (Youlianghui) ad SDK, which is not served by Maven Central and whose
 * native ad engine cannot run under Robolectric. Only the members the app code uses are here.
 */
package com.qq.e.ads.nativ;

/**
 * Requested size of an express ad (-1 and -2 are the full-width and auto-height values). The
 * stand-in renders no ad, so the size is not kept.
 */
public final class ADSize {
    public ADSize(int width, int height) {
    }
}
