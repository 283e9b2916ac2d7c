/*
 * Stand-in for the Pangle GroMore mediation SDK (com.bytedance.msdk), which is not served by Maven
 * Central. Only the members that the code in src/main/java uses are here.
 */
package com.bytedance.msdk.bidding.filter;

import com.bytedance.msdk.bidding.config.rule.BidConfig;
import com.bytedance.msdk.core.bid.BidItem;
import com.bytedance.msdk.model.AdNetworkSlot;

import java.util.List;

/**
 * Decides whether a bidding winner may be used.
 */
public interface BidFilter {
    boolean accept(BidConfig config, AdNetworkSlot winner, List<BidItem> normalBidsList);
}
