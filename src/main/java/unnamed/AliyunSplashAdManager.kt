package unnamed

import android.app.Activity
import android.util.Log
import android.widget.FrameLayout
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspending entry to the splash ad for the splash overlay.
 */
object AliyunSplashAdManager {
    /**
     * Shows the splash ad in container and returns true once a shown ad has closed, false when no ad
     * could be shown. Cancelling the caller stops the wait; the ad's outcome is then dropped.
     */
    suspend fun presentPreloadedSplashAd(activity: Activity, container: FrameLayout, adSource: String): Boolean =
        suspendCancellableCoroutine { continuation ->
            Log.i("SplashAdManager", "presenting splash ad, source=$adSource")
            SplashAdManager.show(
                activity,
                container,
                onShown = { continuation.resume(true) },
                onFallback = { continuation.resume(false) }
            )
        }
}
