package unnamed

import android.app.Activity
import android.util.Log
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

/**
 * Shows a loaded rewarded video on activity and reports to callback once: (true, "") when the ad
 * closes after a valid reward, (false, message) when it closes without one or fails to load.
 */
class RewardVideoLoadListener(
    private val callback: (Boolean, String) -> Unit,
    private val activity: Activity
) : TTAdNative.RewardVideoAdListener {
    override fun onError(code: Int, message: String?) {
        Log.w(TAG, "reward ad load failed: $code $message")
        callback(false, message ?: "激励广告加载失败")
    }

    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
        var rewarded = false
        ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
            override fun onRewardArrived(isRewardValid: Boolean) {
                if (isRewardValid) {
                    rewarded = true
                }
            }

            override fun onAdClose() {
                callback(rewarded, if (rewarded) "" else "广告未看完，未获得奖励")
            }
        })
        ad.showRewardVideoAd(activity)
    }

    private companion object {
        const val TAG = "RewardedAdManager"
    }
}
