package unnamed

import android.util.Log
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * Marks the Pangle SDK ready once it has started, so RewardedAdManager starts loading ads. A failed
 * start is logged and leaves ads off.
 */
class PangleStartCallback : TTAdSdk.Callback {
    override fun success() {
        RewardedAdManager.initialized = true
        Log.i(TAG, "Pangle started")
    }

    override fun fail(code: Int, message: String?) {
        Log.e(TAG, "Pangle start failed: $code $message")
    }

    private companion object {
        const val TAG = "RewardedAdManager"
    }
}
