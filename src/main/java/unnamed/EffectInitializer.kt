/*
 * Refreshes the in-memory user profile from the local cache on every call, then, for logged-in
 * users only, fetches the current user from the server when the last successful sync is old
 * enough.
 */
package unnamed

import com.lanbevik.pindou.success.network.UserData
import kotlin.coroutines.cancellation.CancellationException

/**
 * 当前用户信息同步
 */
object EffectInitializer {

    /**
     * 用本地缓存刷新用户状态，登录后按间隔向服务端重新拉取用户信息
     */
    suspend fun syncUserIfStale() {
        // 先用本地缓存的用户信息刷新状态，再做后台校验。
        AppMmkvStore.getCurrentUser()?.let(UserProfileState::updateFromUserData)
        // The time is read before the login check so the same instant drives both the staleness
        // test and the stored sync time.
        val now = System.currentTimeMillis()
        if (!AppMmkvStore.isLoggedIn()) return
        // 登录后 5 分钟最多触发一次服务端校验。
        if (now - UserSyncState.lastSyncTime <= 300000L) return
        // 校验失败不清缓存、不影响页面。
        runCatching { AppMmkvStore.fetchCurrentUser() }.onFailure { if (it is CancellationException) throw it }
            .onSuccess { user: UserData ->
                UserProfileState.updateFromUserData(user)
                // Only a successful fetch moves the sync time, so a failed fetch is retried on the
                // next call; e.g. last sync 1,000,000 and now 1,200,000 gives 200,000, not above
                // 300,000, so the fetch is skipped.
                UserSyncState.lastSyncTime = now
            }
    }
}
