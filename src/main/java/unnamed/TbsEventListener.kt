package unnamed

import android.util.Log
import com.tencent.smtt.sdk.TbsListener

/**
 * Logs how the download and install of the X5 WebView core go. kind is the caller's tag for the
 * listener; every kind logs the same way.
 */
class TbsEventListener(private val kind: Int) : TbsListener {
    override fun onDownloadFinish(code: Int) {
        Log.i(TAG, "X5 core download finished: $code")
    }

    override fun onInstallFinish(code: Int) {
        Log.i(TAG, "X5 core install finished: $code")
    }

    override fun onDownloadProgress(percent: Int) {
        Log.d(TAG, "X5 core download progress: $percent")
    }

    private companion object {
        const val TAG = "TbsEventListener"
    }
}
