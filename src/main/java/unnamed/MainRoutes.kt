/*
 * Compose destinations and navigation helpers that share one NavHostController. Screen callbacks
 * are turned into route strings, with slice data encoded by jsonString before it goes into a path
 * or query. The recharge helpers send attribution events, and for VIP also an analytics event once
 * the terms are agreed, before they navigate. SplashAdOverlay puts a native view over the activity
 * for the splash ad and reports exactly one outcome.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.lanbevik.pindou.success.ui.EditorViewModel
import com.umeng.analytics.MobclickAgent

import kotlinx.coroutines.flow.first

/**
 * Shows a preloaded splash ad in a full-screen native container and calls either onAdFinished or
 * onAdTimeout, depending on the result from the ad manager.
 */
@Composable
fun SplashAdOverlay(
    activity: ComponentActivity,
    adSource: String,
    onAdFinished: () -> Unit,
    onAdTimeout: () -> Unit
) {
    // Keyed on activity, so recompositions reuse one FrameLayout. It starts black, INVISIBLE and
    // at alpha 0, and this composable never changes that.
    val adContainer = remember(activity) {
        FrameLayout(activity).apply {
            setBackgroundColor(android.graphics.Color.BLACK)
            visibility = View.INVISIBLE
            alpha = 0f
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    DisposableEffect(activity, adContainer) {
        // addContentView puts the container above the activity's existing content. onDispose
        // detaches it from whatever parent it has, and the cast means a container that is already
        // detached is skipped.
        activity.addContentView(adContainer, adContainer.layoutParams)
        onDispose {
            (adContainer.parent as? ViewGroup)?.removeView(adContainer)
        }
    }

    // The effect runs again if adSource changes. If the composable leaves composition while the ad
    // is still presenting, the coroutine is cancelled and neither callback runs.
    LaunchedEffect(adContainer, adSource) {
        val completed = AliyunSplashAdManager.presentPreloadedSplashAd(
            activity = activity,
            container = adContainer,
            adSource = adSource
        )
        if (completed) {
            onAdFinished()
        } else {
            onAdTimeout()
        }
    }
}

/**
 * Suspends until the controller's current back stack entry is resumed and still current.
 */
suspend fun awaitCurrentEntryResumed(navController: NavHostController) {
    // A loop is needed because the entry can be destroyed or replaced while this waits. In either
    // case the next pass takes whatever entry is current then.
    while (true) {
        // Without a live current entry, wait for the next one that is not destroyed
        val entry: NavBackStackEntry = navController.currentBackStackEntry
            ?.takeIf { it.lifecycle.currentState != Lifecycle.State.DESTROYED }
            ?: navController.currentBackStackEntryFlow.first {
                it.lifecycle.currentState != Lifecycle.State.DESTROYED
            }
        // Stopping on DESTROYED as well keeps the wait from hanging on an entry that will never
        // resume.
        val state = entry.lifecycle.currentStateFlow.first {
            it.isAtLeast(Lifecycle.State.RESUMED) || it == Lifecycle.State.DESTROYED
        }
        // The identity check rejects an entry that resumed but was no longer current, for example
        // one popped during the wait.
        if (state.isAtLeast(Lifecycle.State.RESUMED) && navController.currentBackStackEntry === entry) {
            return
        }
    }
}

/**
 * ("splash","main") and ("login","main") are true, while ("main","login") is false. A null route
 * matches only when the other side is "splash".
 */
fun isStartupTransition(fromRoute: String?, toRoute: String?): Boolean =
    fromRoute == "splash" || toRoute == "splash" || (fromRoute == "login" && toRoute == "main")

/**
 * Always sends the view-content and recharge-entry attribution events. The extra action event is
 * sent only when trackedAction is true, and MainRoute relies on the default false. The source is
 * not carried into the route.
 */
fun navigateToBeanRecharge(
    navController: NavHostController,
    source: String,
    trackedAction: Boolean = false
) {
    AttributionReporter.trackViewContent(
        contentName = "拼豆充值页",
        contentId = "bean_recharge",
        source = source
    )
    AttributionReporter.trackRechargeEntry(
        productType = "beans",
        source = source
    )
    if (trackedAction) {
        AttributionReporter.trackAction(
            actionId = "ChibiRechargeEntry",
            parameters = mapOf("source" to source)
        )
    }
    navController.navigate("bean_recharge")
}

fun navigateToVipRecharge(
    navController: NavHostController,
    source: String
) {
    // A blank or whitespace-only source such as "  " becomes "unknown" for every event and for the
    // route.
    val normalizedSource = source.ifBlank { "unknown" }
    val context = navController.context
    val props = mapOf("source" to normalizedSource)
    // Analytics are only sent after the user has agreed to the terms
    if (context.applicationContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .getBoolean("has_agreed_to_terms", false)
    ) {
        // Catching Throwable means an analytics failure never stops the attribution calls or the
        // navigation that follow.
        try {
            if (props.isEmpty()) {
                MobclickAgent.onEvent(context, "enter_vip_recharge")
            } else {
                MobclickAgent.onEvent(context, "enter_vip_recharge", props)
            }
        } catch (e: Throwable) {
            // Analytics failures are ignored
        }
    }
    AttributionReporter.trackViewContent(
        contentName = "会员充值页",
        contentId = "vip_recharge",
        source = normalizedSource
    )
    AttributionReporter.trackRechargeEntry(
        productType = "vip",
        source = normalizedSource
    )
    // Encoding keeps sources that contain spaces or '&' from breaking the query, so "a b" becomes
    // "a%20b".
    navController.navigate("vip_recharge?source=${Uri.encode(normalizedSource)}")
}

/**
 * Scopes the EditorViewModel to the hosting activity, so every destination gets the same instance.
 * LocalContext must be a ComponentActivity, or the cast throws.
 */
@Composable
fun rememberEditorViewModel(): EditorViewModel {
    val activity = LocalContext.current as ComponentActivity
    return viewModel(viewModelStoreOwner = activity)
}
