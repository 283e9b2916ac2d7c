package unnamed

import android.os.IBinder
import org.repackage.openid.client.aidl.IOpenID

/**
 * Client side of a bound OpenID service; OpenIdClient sends its requests through remote.
 */
class OpenIdProxy(@JvmField val remote: IBinder) : IOpenID
