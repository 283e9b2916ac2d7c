/*
 * Runs one-time setup of the analytics SDK, the X5 web view SDK, the QQ SDK permission flag, the
 * attribution reporter and the rewarded-ad SDK. A volatile flag and a lock on the singleton keep
 * the setup to one run; later calls only re-initialise the attribution reporter. Each SDK step
 * except the ad step catches any Throwable into a Result and logs it, so one failing SDK does not
 * stop the steps after it. The order is fixed: analytics (which may request the OAID), then X5,
 * then the permission flag, then the reporter, then ads, and last the flag.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;

public final class ThirdPartySdkInitializer {
    private static final String TAG = "ThirdPartySdkInitializer";

    public static volatile boolean initialized;
    public static final ThirdPartySdkInitializer INSTANCE = new ThirdPartySdkInitializer();

    public final void initialize(Context context) {
        // Fast path once setup has finished. Each later call still runs
        // AttributionReporter.initialize with the application context and the current channel.
        if (initialized) {
            Context appContext = context.getApplicationContext();
            AttributionReporter.INSTANCE.initialize(appContext, MmkvUtils.INSTANCE.getChannel(appContext));
            return;
        }
        synchronized (this) {
            // Rechecked inside the lock, so two threads that both read false before the lock run
            // the setup only once.
            if (!initialized) {
                Context appContext = context.getApplicationContext();

                initUmeng(appContext);
                initTencentX5(appContext);
                Object result;
                // Uses the same capture-and-log pattern as the other SDK steps. A failure here is
                // only logged.
                try {
                    Tencent.setIsPermissionGranted(true);
                    result = Unit.INSTANCE;
                } catch (Throwable e) {
                    result = ResultKt.createFailure(e);
                }
                Throwable error = Results.exceptionOrNull(result);
                if (error != null) {
                    Log.e(TAG, "initQQ failed", error);
                }

                String channel = MmkvUtils.INSTANCE.getChannel(appContext);
                Log.i(TAG, "initializing DataNexus API reporter with channel=".concat(channel));
                AttributionReporter.INSTANCE.initialize(appContext, channel);

                // Not wrapped, so an exception here leaves the method before the flag is set. The
                // next call then runs the whole sequence again.
                RewardedAdManager.instance.initPangle(appContext);

                // Set last, so the fast path is taken only after every step above has returned.
                initialized = true;
            }
        }
    }

    public static void initUmeng(Context context) {
        Object result;
        try {
            String key = "YOUR_UMENG_APP_KEY";
            // A blank key skips the whole init, including the OAID request, and logs a warning.
            if (StringUtils.isBlank(key)) {
                Log.w(TAG, "UMENG_APP_KEY is empty, skip Umeng init");
                return;
            }

            UMConfigure.submitPolicyGrantResult(context.getApplicationContext(), true);

            String channel = MmkvUtils.INSTANCE.getChannel(context);
            UMConfigure.init(context, key, channel, 1, null);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            // Reached only when the calls above did not throw.
            initOaid(context);
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        Throwable error = Results.exceptionOrNull(result);
        if (error != null) {
            Log.e(TAG, "initUmeng failed", error);
        }
    }

    public static void initOaid(Context context) {
        String oaid = OaidProvider.getOaid();
        // Only request the OAID when the cached one is missing or a placeholder of zeros
        if (!oaid.equals("00000000-0000-123456") && !StringUtils.isBlank(oaid)) {
            // For example, "0000" falls through to the request, while "a1b2" returns at its first
            // character and keeps the cached value.
            for (int i = 0; i < oaid.length(); i++) {
                if (oaid.charAt(i) != '0') {
                    return;
                }
            }
        }
        Object result;
        try {
            UMConfigure.getOaid(context, new OaidListener(4));
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        Throwable error = Results.exceptionOrNull(result);
        if (error != null) {
            Log.e(TAG, "getOaid failed", error);
        }
    }

    public static void initTencentX5(Context context) {
        Object result;
        try {
            // Application.getProcessName needs API 28. A process whose name differs from the
            // package name gets its own data directory suffix; the main process, or an empty name,
            // leaves it unset.
            String myProcessName = Application.getProcessName();
            if (!TextUtils.isEmpty(myProcessName) && !TextUtils.equals(context.getPackageName(), myProcessName)) {
                WebView.setDataDirectorySuffix(myProcessName);
            }

            Pair[] settings = new Pair[2];
            Boolean enabled = Boolean.TRUE;
            settings[0] = new Pair("use_speedy_classloader", enabled);
            settings[1] = new Pair("use_dexloader_service", enabled);
            // The map is sized by mapCapacity for exactly the two settings, both set to true.
            HashMap<String, Object> map = new HashMap<>(kotlin.collections.MapsKt.mapCapacity(2));
            kotlin.collections.MapsKt.putAll(map, settings);
            QbSdk.initTbsSettings(map);
            QbSdk.setDownloadWithoutWifi(true);
            QbSdk.setTbsListener(new TbsEventListener(8));
            QbSdk.initX5Environment(context, new X5InitCallback());
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        Throwable error = Results.exceptionOrNull(result);
        if (error != null) {
            Log.e(TAG, "initTencentX5 failed", error);
        }
    }
}
