/*
 * Stand-in for the Tencent GDT (Youlianghui) ad SDK, which is not served by Maven Central and whose
 * native ad engine cannot run under Robolectric. Only the members the app code uses are here.
 * A request never loads an ad: the listener is told there is none.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeExpressAD {
    /** Code reported for every request: the stand-in has no ad to fill it. */
    public static final int NO_AD = 5004;

    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.listener = listener;
    }

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener, String adm) {
        this.listener = listener;
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void setVideoOption(VideoOption option) {
    }

    /** Reports "no ad" on the main thread, as the SDK reports load results. */
    public void loadAD(int count) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError(NO_AD, "no ad (stand-in SDK)")));
    }

    /**
     * The app has an implementer that leaves every callback out, so all have empty default bodies.
     */
    public interface NativeExpressADListener {
        default void onADLoaded(List<NativeExpressADView> ads) {
        }

        default void onRenderFail(NativeExpressADView ad) {
        }

        default void onRenderSuccess(NativeExpressADView ad) {
        }

        default void onADExposure(NativeExpressADView ad) {
        }

        default void onADClicked(NativeExpressADView ad) {
        }

        default void onADClosed(NativeExpressADView ad) {
        }

        default void onADLeftApplication(NativeExpressADView ad) {
        }

        default void onADOpenOverlay(NativeExpressADView ad) {
        }

        default void onADCloseOverlay(NativeExpressADView ad) {
        }

        default void onNoAD(AdError error) {
        }
    }
}
