/*
 * Removes the bead inventory lifecycle observer from its owner's lifecycle when the Compose effect
 * that returned this result is disposed, so it stops receiving events.
 */
package com.lanbevik.pindou.success.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import unnamed.BeadInventoryEntryLifecycleObserver

public class MainScreenBeadInventoryObserverDisposable(
    public val lifecycleOwner: LifecycleOwner,
    public val observer: BeadInventoryEntryLifecycleObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
