/*
 * Stand-in for the Pangle GroMore mediation SDK (com.bytedance.msdk), which is not served by Maven
 * Central. Only the members that the code in src/main/java uses are here.
 */
package com.bytedance.msdk.adapter.gdt;

/**
 * The mediation side of a GDT banner request: its slot data and where a failure is reported.
 */
public interface GdtBannerLoader {
    boolean isServerBidding();

    String getAdnId();

    String getAdm();

    void notifyAdFailed(int code, String message);
}
