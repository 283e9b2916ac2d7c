/*
 * Removes the held lifecycle observer from the owner's lifecycle when the Compose effect that
 * returned this result is disposed.
 */
package com.lanbevik.pindou.success.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import unnamed.LifecycleObserverHolder

public class BeadInventoryScreenObserverDisposable(
    public val lifecycleOwner: LifecycleOwner,
    public val observer: LifecycleObserverHolder,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
