/*
 * Interstitial ad listener that declares no members of its own.
 */
package unnamed;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;

public final class InterstitialAdListenerStub implements UnifiedInterstitialADListener {
}
