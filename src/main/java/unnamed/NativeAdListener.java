/*
 * Implements both native ad callbacks as empty methods, so load failures and loaded ads are
 * ignored.
 */
package unnamed;

import java.util.List;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

public final class NativeAdListener implements NativeADUnifiedListener {

    @Override // com.qq.e.ads.nativ.NativeADUnifiedListener
    public final void onNoAD(AdError error) {
    }

    @Override // com.qq.e.ads.nativ.NativeADUnifiedListener
    public final void onADLoaded(List<NativeUnifiedADData> list) {
    }
}
