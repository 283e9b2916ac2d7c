/*
 * Maps a subscriber count to sharing commands. A positive count emits START at once. Zero or less
 * waits stopTimeout, then emits STOP and waits replayExpiration when that is positive, then resets
 * the replay cache.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionTimeoutCollector(
    private val source: StartedWhileSubscribed,
) {
    suspend fun collect(collector: FlowCollector<SharingCommand>, count: Int) {
        val stopAndResetReplayCacheTimeout = source.replayExpiration
        if (count > 0) {
            collector.emit(SharingCommand.START)
        } else {
            delay(source.stopTimeout)
            // With replayExpiration 0, the STOP step is skipped and the reset follows stopTimeout
            // directly.
            if (stopAndResetReplayCacheTimeout > 0) {
                collector.emit(SharingCommand.STOP)
                delay(stopAndResetReplayCacheTimeout)
            }
            collector.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
        }
    }
}
