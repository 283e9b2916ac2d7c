/*
 * Ends a tracked page view in the analytics SDK when a Compose disposable effect is torn down. If
 * trackPage is false, disposal does nothing.
 */
package com.lanbevik.pindou.success.ui.base

import androidx.compose.runtime.DisposableEffectResult

import com.umeng.analytics.MobclickAgent

private class PageTrackingDisposable(
    private val trackPage: Boolean,
    private val pageName: String,
) : DisposableEffectResult {
    override fun dispose() {
        if (trackPage) {
            // Analytics failures must not break disposal.
            try {
                MobclickAgent.onPageEnd(pageName)
            } catch (e: Throwable) {
            }
        }
    }
}
