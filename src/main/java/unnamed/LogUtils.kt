package unnamed

import android.util.Log

/**
 * Warning log of the security SDK's signature-block reader (ms.bz.bd.c.Pgl.pblc).
 */
object LogUtils {
    private const val TAG = "Pgl"

    @JvmStatic
    fun warn(message: String?) {
        Log.w(TAG, message.toString())
    }
}
