/*
 * Implements the ad SDK's unified native listener interface with an empty class body of its own.
 */
package unnamed;

import com.qq.e.ads.nativ.NativeADUnifiedListener;

public final class NoOpUnifiedAdListener implements NativeADUnifiedListener {
}
