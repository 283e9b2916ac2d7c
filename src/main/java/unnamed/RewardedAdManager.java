/*
 * Initializes the ad SDK and loads rewarded video ads on request. showRewardAd checks login first,
 * then picks the makeup or normal slot id from the runtime config and trims it. It loads an ad
 * only when the initialized flag is set and the id is non-empty; otherwise the callback receives
 * false and a fixed message. initPangle runs the SDK's init and start inside a try and logs any
 * throwable instead of propagating it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.lanbevik.pindou.success.network.AppRuntimeConfig;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

public final class RewardedAdManager {
   public static final RewardedAdManager instance = new RewardedAdManager();
   /**
    * Volatile, so the check in showRewardAd reads the latest value written by any thread.
    */
   public static volatile boolean initialized;

   public static void showRewardAd(Activity activity, boolean makeup, Function2 callback) {
      AppMmkvStore store = AppMmkvStore.INSTANCE;
      if (!AppMmkvStore.isLoggedIn()) {
         // When no user is logged in, the callback receives false and a fixed message, and no ad
         // is loaded.
         callback.invoke(Boolean.FALSE, "\u8bf7\u5148\u767b\u5f55\u540e\u518d\u89c2\u770b\u5e7f\u544a");
      } else {
         AppRuntimeConfig config = AppRuntimeConfig.INSTANCE;
         String slotId;
         if (makeup) {
            slotId = config.getMakeupRewardAdSlotId();
         } else {
            slotId = config.getRewardAdSlotId();
         }

         // Trimming makes a whitespace-only id such as "  " empty, which then takes the
         // unavailable branch.
         String trimmedSlotId = StringUtils.trim(slotId).toString();
         if (initialized && trimmedSlotId.length() != 0) {
            // The load listener receives both the callback and the activity, so it reports the
            // outcome of this load.
            TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(new AdSlot.Builder().setCodeId(trimmedSlotId).setAdLoadType(TTAdLoadType.LOAD).build(), new RewardVideoLoadListener(callback, activity));
         } else {
            callback.invoke(Boolean.FALSE, "\u6fc0\u52b1\u5e7f\u544a\u6682\u4e0d\u53ef\u7528");
         }
      }
   }

   public final void initPangle(Context context) {
      String appId = StringUtils.trim("YOUR_PANGLE_APP_ID").toString();
      // Runs only with a non-empty id and while the initialized flag is unset, so once the flag is
      // set, later calls do nothing.
      if (appId.length() != 0 && !initialized) {
         Object result;
         try {
            // Initializes single-process, with debug off and mediation on, using an empty
            // mediation config.
            TTAdSdk.init(context.getApplicationContext(), new TTAdConfig.Builder().appId(appId).appName("\u62fc\u8c46\u5457").supportMultiProcess(false).debug(false).setMediationConfig(new MediationConfig.Builder().build()).useMediation(true).build());
            TTAdSdk.start(new PangleStartCallback());
            result = UnitValue.INSTANCE;
         } catch (Throwable error) {
            // Any throwable from init or start is wrapped as a failure result. exceptionOrNull
            // returns null on success, so the success path logs nothing.
            result = ResultKt.createFailure(error);
         }

         Throwable failure = Results.exceptionOrNull(result);
         if (failure != null) {
            Log.e("RewardedAdManager", "Pangle init error", failure);
         }

      }
   }
}
