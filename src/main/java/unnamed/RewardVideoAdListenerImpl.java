/*
 * Abstract class that implements the ad SDK's reward video listener and declares no callbacks,
 * leaving them to subclasses.
 */
package unnamed;

import com.qq.e.ads.rewardvideo.RewardVideoADListener;

public abstract class RewardVideoAdListenerImpl implements RewardVideoADListener {
}
