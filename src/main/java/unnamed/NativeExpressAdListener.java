/*
 * Implements the ad SDK's NativeExpressADListener so it can be registered for native express ad
 * events: loading, render success or failure, exposure, clicks, overlays, leaving the app, closing
 * and the no-ad error. Every callback body is empty, so each event is received and ignored.
 */
package unnamed;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * 广告回调监听器
 */
public final class NativeExpressAdListener implements NativeExpressAD.NativeExpressADListener {

    @Override
    public void onADLoaded(List<NativeExpressADView> ads) {
    }

    @Override
    public void onRenderFail(NativeExpressADView ad) {
    }

    @Override
    public void onRenderSuccess(NativeExpressADView ad) {
    }

    @Override
    public void onADExposure(NativeExpressADView ad) {
    }

    @Override
    public void onADClicked(NativeExpressADView ad) {
    }

    @Override
    public void onADClosed(NativeExpressADView ad) {
    }

    @Override
    public void onADLeftApplication(NativeExpressADView ad) {
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView ad) {
    }

    @Override
    public void onNoAD(AdError error) {
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
    }

}
