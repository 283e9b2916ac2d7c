/*
 * Keeps one route layer composed and animated. It shows the current layerKey or, once that becomes
 * null, the last non-null key held in openContent. Per-route state, a RouteKey and an Animatable
 * seeded from offset, lives inside key(current), so switching routes discards it and starts fresh.
 * A relaunching effect receives the flags, the offset, the animatable and openContent, and the
 * graphics layer is built from the same animatable around the caller's content.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import kotlinx.coroutines.CoroutineScope

/**
 * 分层渲染单层路由：
 * - 由上层状态决定 open/closed；
 * - 以路由内容为 key 保留同一路由节点；
 * - 通过 Animatable 在 open/closed 之间动画。
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
@Composable
fun retainRouteLayer(
    layerKey: Any?,
    isClosed: Boolean,
    isVisible: Boolean,
    offset: Float,
    modifier: Modifier,
    content: @Composable (Any, RouteKey) -> Unit
) {
    // 记住最近一次非空的路由内容，layerKey 清空后仍可继续渲染
    val openContent = remember { mutableStateOf<Any?>(null) }
    // Only a new non-null key schedules a side effect, which runs after composition commits and
    // gets the key and the openContent holder. remember(layerKey) reuses one action object per
    // key.
    if (layerKey != null && openContent.value != layerKey) {
        SideEffect(remember(layerKey) { UiAction(25, layerKey, openContent) } as () -> Unit)
    }
    // With neither a live key nor a stored one, the function returns and composes nothing.
    val current = layerKey ?: openContent.value ?: return
    key(current) {
        val routeKey = remember { RouteKey() }
        val percent = remember { Animatable(offset) }
        DisposableEffect(
            routeKey,
            remember(routeKey) { TaggedInvoker(routeKey, 22) } as DisposableEffectScope.() -> DisposableEffectResult
        )
        // Changing isClosed, isVisible, offset or current cancels the running block and starts the
        // remembered block for the new values.
        LaunchedEffect(
            isClosed,
            isVisible,
            offset,
            current,
            block = remember(isClosed, isVisible, offset, percent) {
                RouteLayerAnimation(isClosed, isVisible, offset, percent, openContent, null)
            } as suspend CoroutineScope.() -> Unit
        )
        Box(
            Modifier
                .fillMaxSize()
                .graphicsLayer(remember(percent) { TaggedInvoker(percent, 23) } as GraphicsLayerScope.() -> Unit)
        ) {
            // content receives the shown route and this route's RouteKey, which stays the same
            // object while current is unchanged.
            content(current, routeKey)
        }
    }
}
