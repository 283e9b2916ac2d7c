/*
 * Holds five loosely typed fields whose meaning depends on which constructor built the instance.
 * The constructors fill them with maps and lists, with font and asset state taken from a drawable
 * callback's view, or with a type registry and a lazy value. fetchOuid reads the fields as strings
 * and a binder proxy. On first use it fills in the package name and a signing-certificate
 * fingerprint and caches both in the fields. It then makes one binder transaction to the proxy and
 * returns the identifier from the reply.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Lazy;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.TypeParameterResolver;

import org.repackage.openid.client.aidl.IOpenID;

public final class OpenIdClient {
    /**
     * Kind 5 sets up maps and copy-on-write lists with no callback; any other kind leaves three
     * fields null, uses a plain object as the lock and binds a callback to this instance.
     */
    public OpenIdClient(int kind) {
        switch (kind) {
            case 5:
                this.proxy = new HashMap<>();
                this.packageName = new HashMap<>();
                new CopyOnWriteArrayList<>();
                this.signature = new CopyOnWriteArrayList<>();
                new CopyOnWriteArrayList<>();
                this.lock = new CopyOnWriteArrayList<>();
                this.callback = null;
                return;
            default:
                this.proxy = null;
                this.packageName = null;
                this.signature = null;
                this.lock = new Object();
                this.callback = new OpenIdCallback(this);
                return;
        }
    }

    public OpenIdClient(ResourceSourceA proxy, FloatAnimatableValue signature, FloatAnimatableValue lock, FloatAnimatableValue packageName, FloatAnimatableValue callback) {
        this.proxy = proxy;
        this.signature = signature;
        this.lock = lock;
        this.packageName = packageName;
        this.callback = callback;
    }

    public OpenIdClient(ResourceSourceA proxy, ResourceSourceA packageName, FloatAnimatableValue signature, FloatAnimatableValue lock, ResourceSourceA callback) {
        this.proxy = proxy;
        this.packageName = packageName;
        this.signature = signature;
        this.lock = lock;
        this.callback = callback;
    }

    public OpenIdClient(Drawable.Callback callback) {
        this.proxy = new FontKey();
        this.packageName = new HashMap<>();
        this.signature = new HashMap<>();
        this.callback = ".ttf";
        // Without a host view there is no context to reach the assets, so lock stays null after a
        // warning.
        if (!(callback instanceof View)) {
            DebugLog.warning("LottieDrawable must be inside of a view for images to work.");
            this.lock = null;
            return;
        }
        this.lock = ((View) callback).getContext().getAssets();
    }

    public OpenIdClient(TypeRegistry registry, TypeParameterResolver typeResolver, Lazy lazy) {
        this.proxy = registry;
        this.packageName = typeResolver;
        this.signature = lazy;
        this.lock = lazy;
        this.callback = new ServiceBinder(this, typeResolver);
    }

    public Object packageName;
    public Object proxy;
    public Object signature;
    public final Object lock;
    public Object callback;

    /**
     * Requires proxy to be an OpenIdProxy and packageName and signature to be null or strings, or
     * the casts fail; a null or empty reply becomes an empty string.
     */
    public String fetchOuid(Context context) throws RemoteException {
        // A null or empty package name falls back to the caller's own package and stays cached in
        // the field for later calls.
        if (TextUtils.isEmpty((String) this.packageName)) {
            this.packageName = context.getPackageName();
        }

        if (TextUtils.isEmpty((String) this.signature)) {
            String packageName = (String) this.packageName;
            String signature = null;
            Signature[] signatures;
            try {
                // If the package can't be found, signatures stays null, so the signature also
                // stays null and is sent as null.
                signatures = context.getPackageManager().getPackageInfo(packageName, 64).signatures;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                signatures = null;
            }

            // Only the first signing certificate is hashed.
            if (signatures != null && signatures.length > 0) {
                byte[] certificate = signatures[0].toByteArray();
                try {
                    MessageDigest digest = MessageDigest.getInstance("SHA1");
                    if (digest != null) {
                        byte[] hash = digest.digest(certificate);
                        StringBuilder builder = new StringBuilder();
                        // Two lowercase hex digits per byte
                        for (byte value : hash) {
                            // OR-ing with 0x100 forces three hex digits, so substring(1, 3) keeps
                            // a leading zero; for example, byte 0x0a becomes "10a" and then "0a".
                            builder.append(Integer.toHexString(value & 0xff | 0x100).substring(1, 3));
                        }
                        signature = builder.toString();
                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }

            // A null fingerprint is stored as well, and because the field is still empty the
            // lookup runs again on the next call.
            this.signature = signature;
        }

        IOpenID openId = (IOpenID) this.proxy;
        String packageName = (String) this.packageName;
        String signature = (String) this.signature;
        OpenIdProxy service = (OpenIdProxy) openId;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String id;
        try {
            data.writeInterfaceToken("com.heytap.openid.IOpenID");
            data.writeString(packageName);
            data.writeString(signature);
            data.writeString("OUID");
            // Transaction code 1 with flags 0 blocks until the reply arrives; readException
            // rethrows any remote failure before the string is read.
            service.remote.transact(1, data, reply, 0);
            reply.readException();
            id = reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
        return TextUtils.isEmpty(id) ? "" : id;
    }
}
