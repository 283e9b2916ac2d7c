/*
 * Stand-in for the Pangle GroMore mediation SDK (com.bytedance.msdk), which is not served by Maven
 * Central. Only the members that the code in src/main/java uses are here.
 */
package com.bytedance.msdk.bidding.config.rule;

import com.bytedance.msdk.model.AdNetworkSlot;

import java.util.List;

/**
 * Bidding rule of one ad placement: its ad network slots and the rule type of each.
 */
public interface BidConfig {
    List<AdNetworkSlot> getSlots();

    AdnTypes getAdnTypes();

    /** Rule type per slot index. */
    interface AdnTypes {
        int getType(int index);
    }
}
