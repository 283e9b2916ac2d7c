/*
 * Stand-in for the Pangle GroMore mediation SDK (com.bytedance.msdk), which is not served by Maven
 * Central. Only the members that the code in src/main/java uses are here.
 */
package com.bytedance.msdk.core.bid;

/**
 * One bid; the natural order puts the winning bid first.
 */
public interface BidItem extends Comparable<BidItem> {
    String getSlotId();
}
