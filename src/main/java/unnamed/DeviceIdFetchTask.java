/*
 * Polls a device-id provider and saves the first usable id under the "device_id" shared
 * preference. An empty id or "0" reposts this same runnable on the handler after 15 seconds, so it
 * keeps retrying until a value arrives.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.bytedance.zw.wc.s_2;

public final class DeviceIdFetchTask implements Runnable {
    /**
     * Must be assigned before run() first executes, because a failed attempt reschedules through
     * it.
     */
    public Handler handler;

    @Override // java.lang.Runnable
    public final void run() {
        String deviceId = ((s_2) AppStorage.current.deviceIdProvider).wc();
        if (!TextUtils.isEmpty(deviceId) && !"0".equals(deviceId)) {
            ((SharedPreferences) AppStorage.getInstance().preferences).edit().putString("device_id", deviceId).apply();
            "[DeviceIdTask] did is ".concat(String.valueOf(deviceId));
        } else {
            // retry until a usable device id is available
            this.handler.postDelayed(this, 15000L);
        }
    }
}
