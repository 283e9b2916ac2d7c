/*
 * Decides whether a winning ad slot passes the filter. A winner whose adn type, looked up by its
 * position in the config's slot list, is 0 passes at once. Any other winner passes only if it is a
 * bidding slot whose id matches the first bid after sorting.
 */
package com.bytedance.msdk.bidding.filter;

import android.text.TextUtils;

import com.bytedance.msdk.bidding.config.rule.BidConfig;
import com.bytedance.msdk.bidding.util.SlotIndexHelper;
import com.bytedance.msdk.core.bid.BidItem;
import com.bytedance.msdk.model.AdNetworkSlot;
import com.bytedance.msdk.util.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TopBidFilter implements BidFilter {

    /**
     * 判断竞价结果是否排在全量竞价列表的首位
     *
     * @param slot           待判断的广告位
     * @param normalBidsList 全量竞价列表
     */
    public boolean isTopRankedBidder(AdNetworkSlot slot, List<BidItem> normalBidsList) {
        // A null slot or an empty slot id falls through to false.
        if (slot != null && !TextUtils.isEmpty(slot.getSlotId())) {

            if (!slot.isBiddingType()) {
                return false;
            }

            if (ListUtils.isEmpty(normalBidsList)) {
                return false;
            }
            // Sorting a copy leaves the caller's list in its original order.
            List<BidItem> bidsList = new ArrayList<>();
            bidsList.addAll(normalBidsList);

            // The top bidder is whatever BidItem's natural ordering puts first.
            Collections.sort(bidsList);
            if (ListUtils.isNullOrEmpty(bidsList)) {
                return false;
            }

            // Only the slot id is compared, so any bid sharing the winner's id counts.
            if (slot.getSlotId().equals(bidsList.get(0).getSlotId())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean accept(BidConfig config, AdNetworkSlot winner, List<BidItem> normalBidsList) {
        if (config == null || winner == null) {
            return false;
        }
        // The slot's position selects its entry in the adn type list.
        int winnerIndex = SlotIndexHelper.indexOf(config.getSlots(), winner);
        // 类型为 0 的广告位直接通过
        if (config.getAdnTypes().getType(winnerIndex) == 0) {
            return true;
        }
        return isTopRankedBidder(winner, normalBidsList);
    }
}
