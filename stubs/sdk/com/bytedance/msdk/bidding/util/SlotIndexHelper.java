/*
 * Stand-in for the Pangle GroMore mediation SDK (com.bytedance.msdk), which is not served by Maven
 * Central. Only the members that the code in src/main/java uses are here.
 */
package com.bytedance.msdk.bidding.util;

import android.text.TextUtils;

import com.bytedance.msdk.model.AdNetworkSlot;

import java.util.List;

public final class SlotIndexHelper {
    private SlotIndexHelper() {
    }

    /**
     * Index of the first slot in slots with the same slot id as slot, or -1 when there is none.
     */
    public static int indexOf(List<AdNetworkSlot> slots, AdNetworkSlot slot) {
        if (slots == null || slot == null) {
            return -1;
        }
        for (int i = 0; i < slots.size(); i++) {
            AdNetworkSlot candidate = slots.get(i);
            if (candidate != null && TextUtils.equals(candidate.getSlotId(), slot.getSlotId())) {
                return i;
            }
        }
        return -1;
    }
}
