package unnamed

import android.util.Log
import com.tencent.smtt.sdk.QbSdk

/**
 * Logs the end of the X5 WebView setup. When the X5 core is not loaded, WebViews fall back to the
 * system WebView, so nothing else is done here.
 */
class X5InitCallback : QbSdk.PreInitCallback {
    override fun onCoreInitFinished() {
        Log.i(TAG, "X5 core init finished")
    }

    override fun onViewInitFinished(isX5Core: Boolean) {
        Log.i(TAG, "X5 view init finished, x5 core=$isX5Core")
    }

    private companion object {
        const val TAG = "X5InitCallback"
    }
}
