package unnamed

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.lanbevik.pindou.success.network.AppRuntimeConfig
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Loads and shows the Pangle splash ad of AppRuntimeConfig.splashAdSlotId. Each show ends exactly
 * once, through the handled flag its listeners share.
 */
object SplashAdManager {
    /** How long the SDK may take to load the splash ad before it reports a failure. */
    private const val LOAD_TIMEOUT_MS = 3500

    /** The ad being shown, kept so it outlives its listener. */
    @JvmField
    var currentSplashAd: CSJSplashAd? = null

    /**
     * Loads the splash ad into container. onShown runs when a shown ad closes, onFallback when no ad
     * could be shown.
     */
    fun show(activity: Activity, container: FrameLayout, onShown: () -> Unit, onFallback: () -> Unit) {
        val handled = AtomicBoolean(false)
        val slot = AdSlot.Builder()
            .setCodeId(AppRuntimeConfig.splashAdSlotId)
            .setAdLoadType(TTAdLoadType.LOAD)
            .build()
        TTAdSdk.getAdManager().createAdNative(activity)
            .loadSplashAd(slot, SplashAdListener(container, handled, onFallback, onShown), LOAD_TIMEOUT_MS)
    }

    /** Ends the show without an ad: clears and hides container, then runs onFallback. */
    @JvmStatic
    fun finishWithFallback(handled: AtomicBoolean, container: FrameLayout, onFallback: () -> Unit) {
        finish(handled, container, onFallback)
    }

    /** Unless the show has already ended, forgets the ad, clears and hides container and runs then. */
    fun finish(handled: AtomicBoolean, container: FrameLayout, then: () -> Unit) {
        if (!handled.compareAndSet(false, true)) {
            return
        }
        currentSplashAd = null
        container.removeAllViews()
        container.visibility = View.GONE
        then()
    }
}
