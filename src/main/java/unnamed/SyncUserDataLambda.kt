package unnamed

import kotlin.coroutines.cancellation.CancellationException

/**
 * Refreshes the signed-in user's data when [enabled]; a failed request is ignored.
 */
suspend fun syncUserData(enabled: Boolean) {
    if (!enabled) return
    if (!AppMmkvStore.isLoggedIn()) return
    // A failed fetch is ignored and leaves the account state unchanged.
    val result = runCatching { AppMmkvStore.fetchCurrentUser() }.onFailure { if (it is CancellationException) throw it }
    result.onSuccess { user ->
        UserProfileState.updateFromUserData(user)
    }
}
