package unnamed

/**
 * When the signed-in user was last fetched from the server (EffectInitializer.syncUserIfStale), in
 * milliseconds; 0 until the first fetch succeeds in this process.
 */
object UserSyncState {
    var lastSyncTime: Long = 0L
}
