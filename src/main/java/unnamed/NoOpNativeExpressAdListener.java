/*
 * Implements the ad SDK's native express listener interface with an empty class body of its own.
 */
package unnamed;

import com.qq.e.ads.nativ.NativeExpressAD;

public final class NoOpNativeExpressAdListener implements NativeExpressAD.NativeExpressADListener {
}
