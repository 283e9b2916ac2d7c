/*
 * Mutable holder that groups a context, a device-id service interface and the device-id info read
 * from it.
 */
package unnamed;

import android.content.Context;

import org.repackage.com.zui.deviceidservice.IDeviceidInterface;

public final class DeviceIdHolder {
    public Context context;
    public IDeviceidInterface deviceIdService;
    public DeviceIdInfo deviceIdInfo;
}
