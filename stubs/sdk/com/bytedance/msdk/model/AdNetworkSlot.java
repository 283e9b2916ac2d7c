/*
 * Stand-in for the Pangle GroMore mediation SDK (com.bytedance.msdk), which is not served by Maven
 * Central. Only the members that the code in src/main/java uses are here.
 */
package com.bytedance.msdk.model;

/**
 * One ad network slot of a mediated placement.
 */
public interface AdNetworkSlot {
    String getSlotId();

    boolean isBiddingType();
}
