/*
 * Empties the holder's route collection when the Compose effect that returned this result leaves
 * composition.
 */
package com.lanbevik.pindou.success.ui.base

import androidx.compose.runtime.DisposableEffectResult

import unnamed.RetainedRouteHolder

private class RetainedRouteDisposable(
    private val holder: RetainedRouteHolder,
) : DisposableEffectResult {
    override fun dispose() {
        holder.routes.clear()
    }
}
