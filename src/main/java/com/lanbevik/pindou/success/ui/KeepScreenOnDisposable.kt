/*
 * When the Compose effect is disposed, sets the view's keep-screen-on flag to the value given at
 * construction.
 */
package com.lanbevik.pindou.success.ui

import android.view.View
import androidx.compose.runtime.DisposableEffectResult

class KeepScreenOnDisposable(
    val view: View,
    val keepScreenOn: Boolean
) : DisposableEffectResult {
    override fun dispose() {
        view.keepScreenOn = keepScreenOn
    }
}
