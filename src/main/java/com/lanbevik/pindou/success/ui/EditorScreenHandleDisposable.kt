/*
 * Releases the resource held by an optional drag handle when the Compose effect that returned it
 * is disposed; with a null handle, disposal does nothing.
 */
package com.lanbevik.pindou.success.ui

import androidx.compose.runtime.DisposableEffectResult
import unnamed.DragState

public class EditorScreenHandleDisposable : DisposableEffectResult {
    @JvmField
    public val handle: DragState?

    public constructor(handle: DragState?) {
        this.handle = handle
    }

    override fun dispose() {
        if (handle != null) {
            handle.resource.release()
        }
    }
}
