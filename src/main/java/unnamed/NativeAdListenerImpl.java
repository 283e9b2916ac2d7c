/*
 * Declares NativeADUnifiedListener with an empty body, so it adds no members.
 */
package unnamed;

import com.qq.e.ads.nativ.NativeADUnifiedListener;

public final class NativeAdListenerImpl implements NativeADUnifiedListener {
}
