package com.lanbevik.pindou.success.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.lanbevik.base.payment.WechatPayManager

class VipRechargePendingDisposable(
    val owner: LifecycleOwner,
    val observer: LifecycleEventObserver,
    val paymentPending: MutableState<Boolean>
) : DisposableEffectResult {
    override fun dispose() {
        // The observer is always detached. A WeChat Pay callback is dropped only while a payment
        // is still pending, so no callback outlives the screen.
        owner.lifecycle.removeObserver(observer)
        if (paymentPending.value) {
            WechatPayManager.clearPendingCallback()
        }
    }
}
