/*
 * Receives splash-ad load and render results from the ad SDK. A load or render failure logs the
 * error code and message and then calls SplashAdManager.finishWithFallback with the shared flag,
 * container and fallback. A successful render stores the ad, attaches a SplashInteractionListener
 * that shares the same flag and callbacks, and shows the ad in the container starting fully
 * transparent.
 */
package unnamed;

import android.util.Log;
import android.widget.FrameLayout;

import androidx.core.view.OneShotPreDrawListener;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

public final class SplashAdListener implements TTAdNative.CSJSplashAdListener {
    public final FrameLayout container;
    /**
     * The same AtomicBoolean is shared with SplashInteractionListener and finishWithFallback, so
     * all completion paths see one flag.
     */
    public final AtomicBoolean handled;
    public final Function0 onFallback;
    public final Function0 onShown;

    public SplashAdListener(FrameLayout frameLayout, AtomicBoolean atomicBoolean, Function0 function0, Function0 function02) {
        this.handled = atomicBoolean;
        this.container = frameLayout;
        this.onFallback = function0;
        this.onShown = function02;
    }

    @Override
    public final void onSplashLoadFail(CSJAdError cSJAdError) {
        StringBuilder sb = new StringBuilder("splash load failed: ");
        sb.append(cSJAdError.getCode());
        sb.append(' ');
        sb.append(cSJAdError.getMsg());
        Log.w("SplashAdManager", sb.toString());
        SplashAdManager.finishWithFallback(this.handled, this.container, this.onFallback);
    }

    @Override
    public final void onSplashLoadSuccess(CSJSplashAd cSJSplashAd) {
    }

    @Override
    public final void onSplashRenderFail(CSJSplashAd cSJSplashAd, CSJAdError cSJAdError) {
        StringBuilder sb = new StringBuilder("splash render failed: ");
        sb.append(cSJAdError.getCode());
        sb.append(' ');
        sb.append(cSJAdError.getMsg());
        Log.w("SplashAdManager", sb.toString());
        SplashAdManager.finishWithFallback(this.handled, this.container, this.onFallback);
    }

    @Override
    public final void onSplashRenderSuccess(CSJSplashAd cSJSplashAd) {
        // The ad is kept in a static field so other SplashAdManager code can reach it.
        SplashAdManager.currentSplashAd = cSJSplashAd;
        cSJSplashAd.setSplashAdListener(new SplashInteractionListener(this.container, this.handled, this.onShown, this.onFallback));
        FrameLayout frameLayout = this.container;
        // Previous children are cleared before the ad view is added.
        frameLayout.removeAllViews();
        // Alpha 0 keeps the ad invisible even after setVisibility(0), which is View.VISIBLE, until
        // the pre-draw runnable runs.
        frameLayout.setAlpha(0.0f);
        cSJSplashAd.showSplashView(frameLayout);
        frameLayout.setVisibility(0);
        // The runnable runs once, just before the container's next draw, after the ad view has
        // been added.
        OneShotPreDrawListener.add(frameLayout, new PreDrawRunnable(frameLayout, 3, frameLayout));
    }
}
