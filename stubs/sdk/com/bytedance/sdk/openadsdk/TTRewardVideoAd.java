/*
 * Stand-in for the Pangle (CSJ) ad SDK, which is not served by Maven Central and whose ad engine
 * cannot run under Robolectric. Only the members the code in src/main/java uses are here.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * A loaded rewarded video ad.
 */
public interface TTRewardVideoAd {
    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void showRewardVideoAd(Activity activity);

    interface RewardAdInteractionListener {
        /** The user has watched enough for the reward; isRewardValid says whether it counts. */
        void onRewardArrived(boolean isRewardValid);

        void onAdClose();
    }
}
