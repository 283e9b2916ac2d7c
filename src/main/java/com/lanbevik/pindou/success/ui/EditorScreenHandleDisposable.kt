package com.lanbevik.pindou.success.ui

import androidx.compose.runtime.DisposableEffectResult
import unnamed.TouchHandler

public class EditorScreenHandleDisposable : DisposableEffectResult {
    @JvmField
    public val handle: TouchHandler?

    public constructor(handle: TouchHandler?) {
        this.handle = handle
    }

    /**
     * A null handle means nothing was acquired, so dispose does nothing.
     */
    override fun dispose() {
        if (handle != null) {
            handle.resource.release()
        }
    }
}
