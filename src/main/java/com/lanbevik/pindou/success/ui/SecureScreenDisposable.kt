/*
 * When the effect is disposed, clears FLAG_SECURE on the window, but only if secure was true; a
 * null window or a false flag does nothing.
 */
package com.lanbevik.pindou.success.ui

import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult

class SecureScreenDisposable(
    val window: Window?,
    val secure: Boolean
) : DisposableEffectResult {
    override fun dispose() {
        if (secure) {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }
}
