/*
 * Stand-in for the Tencent GDT (Youlianghui) ad SDK, which is not served by Maven Central and whose
 * native ad engine cannot run under Robolectric. Only the members the app code uses are here.
 * The bidding side of a GDT ad: the stand-in never loads an ad, so nothing is ever notified.
 */
package com.qq.e.comm.pi;

public interface IBidding {
    void sendLossNotification(int price, int reason, String winnerAdnId);
}
