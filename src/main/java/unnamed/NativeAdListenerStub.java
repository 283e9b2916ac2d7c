/*
 * Declares NativeADUnifiedListener as implemented but adds no members of its own.
 */
package unnamed;

import com.qq.e.ads.nativ.NativeADUnifiedListener;

public final class NativeAdListenerStub implements NativeADUnifiedListener {
}
