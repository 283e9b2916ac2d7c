/*
 * Detaches the editor lifecycle observer from its owner's lifecycle when the Compose effect that
 * created this result leaves composition.
 */
package com.lanbevik.pindou.success.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import unnamed.EditorLifecycleObserver

public class EditorEntryUsageGateObserverDisposable(
    public val lifecycleOwner: LifecycleOwner,
    public val observer: EditorLifecycleObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
