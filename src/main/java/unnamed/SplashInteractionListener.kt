package unnamed

import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.CSJSplashAd
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Ends a splash show when its ad closes: with onShown if the ad was shown, else with onFallback.
 */
class SplashInteractionListener(
    private val container: FrameLayout,
    private val handled: AtomicBoolean,
    private val onShown: () -> Unit,
    private val onFallback: () -> Unit
) : CSJSplashAd.SplashAdListener {
    private var shown = false

    override fun onSplashAdShow(ad: CSJSplashAd) {
        shown = true
    }

    override fun onSplashAdClose(ad: CSJSplashAd) {
        SplashAdManager.finish(handled, container, if (shown) onShown else onFallback)
    }
}
