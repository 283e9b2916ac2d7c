package unnamed;

import com.qq.e.ads.splash.SplashADZoomOutListener;

/**
 * 无操作的开屏缩放监听器。
 */
public final class SplashZoomOutNoOp implements SplashADZoomOutListener {
}
