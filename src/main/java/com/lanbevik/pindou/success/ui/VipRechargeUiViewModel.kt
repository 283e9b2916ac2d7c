package com.lanbevik.pindou.success.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.lanbevik.pindou.success.network.PaymentMethodData
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.network.VipPageData
import com.lanbevik.pindou.success.ui.base.ActivityLikeRouteViewModel

import unnamed.AppMmkvStore

import kotlin.coroutines.cancellation.CancellationException

/**
 * State of the VIP recharge page: the page data (packages, banners, reviews, purchase showcases)
 * and the payment methods. Both stay null until their request succeeds.
 */
public class VipRechargeUiViewModel : ActivityLikeRouteViewModel() {
    public val pageData: MutableState<VipPageData?> = mutableStateOf(null)

    public val paymentMethods: MutableState<List<PaymentMethodData>?> = mutableStateOf(null)

    /**
     * Orders are made for the signed-in account, so VIP can be bought only while someone is
     * logged in.
     */
    public fun isVipPurchaseAvailable(): Boolean = AppMmkvStore.isLoggedIn()

    /**
     * Loads the page and the payment methods. A failed request leaves its value as it was.
     */
    public suspend fun loadVipPage() {
        runCatching { PindouRepository.vipPage() }
            .onFailure { if (it is CancellationException) throw it }
            .onSuccess { pageData.value = it }
        runCatching { PindouRepository.paymentMethods() }
            .onFailure { if (it is CancellationException) throw it }
            .onSuccess { paymentMethods.value = it }
    }
}
