package unnamed

import android.util.Log
import com.umeng.commonsdk.listener.OnGetOaidListener

/**
 * Keeps the OAID the Umeng SDK reports in OaidProvider. kind is the caller's tag for the listener;
 * every kind does the same.
 */
class OaidListener(private val kind: Int) : OnGetOaidListener {
    override fun onGetOaid(oaid: String?) {
        Log.i("OaidListener", "oaid received, empty=${oaid.isNullOrEmpty()}")
        OaidProvider.update(oaid)
    }
}
