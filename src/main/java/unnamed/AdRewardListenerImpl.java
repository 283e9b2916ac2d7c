/*
 * Implements the ad SDK's reward listener interface but declares no members of its own.
 */
package unnamed;

import com.qq.e.comm.listeners.ADRewardListener;

public final class AdRewardListenerImpl implements ADRewardListener {
}
