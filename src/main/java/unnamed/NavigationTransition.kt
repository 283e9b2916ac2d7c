/*
 * Registers navigation destinations with a shared set of transition handlers and wraps
 * LaunchedEffect for keyed one-off work. addComposableDestination forwards route, arguments and
 * content to Navigation Compose, filling all four transition slots from ActionDispatcher.
 */
package unnamed

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * The spread items act as LaunchedEffect keys: a change to any of them cancels block and starts it
 * again.
 */
@Composable
fun NavigationReadyLaunchedEffect(
    vararg items: Any?,
    block: suspend () -> Unit,
) {
    LaunchedEffect(*items) { block() }
}

// 注册页面，进入、退出及返回时使用统一的转场动画
fun NavGraphBuilder.addComposableDestination(
    route: String,
    arguments: List<NamedNavArgument>,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) {
    composable(
        route = route,
        arguments = arguments,
        enterTransition = ActionDispatcher(5) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?,
        exitTransition = ActionDispatcher(6) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?,
        popEnterTransition = ActionDispatcher(7) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?,
        popExitTransition = ActionDispatcher(8) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?,
        content = content,
    )
}
