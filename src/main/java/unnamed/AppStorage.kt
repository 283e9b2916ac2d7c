package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.bytedance.zw.wc.s_2

/**
 * App-wide storage for the device id task: the application context, the preferences the id is
 * stored in and the ad SDK's device id source. All start null; current is the one instance.
 */
class AppStorage {
    @JvmField
    var preferences: SharedPreferences? = null

    @JvmField
    var deviceIdProvider: s_2? = null

    companion object {
        @JvmField
        var context: Context? = null

        @JvmField
        val current = AppStorage()

        @JvmStatic
        fun getInstance(): AppStorage = current
    }
}
