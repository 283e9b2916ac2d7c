package unnamed

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.lanbevik.base.payment.AliPayManager
import com.lanbevik.base.payment.PayCallback
import com.lanbevik.base.payment.PayResult
import com.lanbevik.base.payment.WechatPayManager
import com.lanbevik.base.payment.WechatPayParams
import com.lanbevik.pindou.success.network.PaymentOrderCreateData
import com.lanbevik.pindou.success.network.PindouRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Pays for a VIP package: creates the order, hands it to WeChat Pay or Alipay, then asks the
 * server whether the order is paid. Only the server's "paid" status counts as bought; what the
 * payment SDK reports only starts that check.
 */
object IaaPaymentHelper {

    /**
     * [deviceId] is the page's entry source (the route's source); the order carries it as its
     * pay_source. [onProgressVisible] drives the progress overlay and its title, [onPollingStarted]
     * says the order status is being checked, [onPaySuccess] follows a paid order and
     * [onRiskDialog] an order still unpaid after the checks. [awaitingResult] holds while WeChat
     * Pay's answer is awaited; [sheetVisible] is the page's flag that the app was left meanwhile.
     */
    fun submitPayment(
        context: Context,
        scope: CoroutineScope,
        deviceId: String,
        paymentChannel: String,
        packageId: String,
        packageTitle: String,
        onProgressVisible: (Boolean, String) -> Unit,
        onRiskDialog: () -> Unit,
        onPollingStarted: () -> Unit,
        onPaySuccess: () -> Unit,
        awaitingResult: MutableState<Boolean>,
        sheetVisible: MutableState<Boolean>,
    ) {
        scope.launch {
            // The built-in packages shown before the page loads have no server id to order.
            val productId = packageId.toLongOrNull()
            if (productId == null) {
                fail(context, onProgressVisible, "创建支付订单失败")
                return@launch
            }
            val order = runCatching {
                PindouRepository.createPaymentOrder(
                    productId = productId,
                    payMethod = paymentChannel,
                    paySource = deviceId,
                )
            }.getOrElse {
                fail(context, onProgressVisible, it.message ?: "创建支付订单失败")
                return@launch
            }
            // A mock-mode or not-ready order never reaches either payment SDK.
            if (order.mockMode || !order.paymentReady) {
                fail(context, onProgressVisible, "支付配置未完成，暂时无法发起支付")
                return@launch
            }

            val callback = object : PayCallback {
                override fun onSuccess(result: PayResult) {
                    awaitingResult.value = false
                    scope.launch {
                        confirmPaid(order, paymentChannel, packageTitle, onProgressVisible, onRiskDialog, onPollingStarted, onPaySuccess)
                    }
                }

                // Alipay's "still confirming" is checked with the server the same way.
                override fun onProcessing(result: PayResult) {
                    onSuccess(result)
                }

                override fun onCancel(result: PayResult) {
                    awaitingResult.value = false
                    fail(context, onProgressVisible, "已取消支付")
                }

                override fun onError(result: PayResult) {
                    awaitingResult.value = false
                    fail(context, onProgressVisible, result.message)
                }
            }

            // Any channel other than "wechat" is paid through Alipay.
            if (paymentChannel == "wechat") {
                val wechatOrder = order.wechat
                if (wechatOrder == null) {
                    fail(context, onProgressVisible, "微信支付参数缺失")
                    return@launch
                }
                onProgressVisible(true, "正在拉起微信支付...")
                awaitingResult.value = true
                setSheetVisible(sheetVisible, false)
                WechatPayManager.pay(
                    context,
                    WechatPayParams(
                        appId = wechatOrder.appId,
                        partnerId = wechatOrder.partnerId,
                        prepayId = wechatOrder.prepayId,
                        packageValue = wechatOrder.packageValue,
                        nonceStr = wechatOrder.nonceStr,
                        timeStamp = wechatOrder.timeStamp,
                        sign = wechatOrder.sign,
                    ),
                    callback,
                )
            } else {
                val orderInfo = order.alipay?.orderInfo.orEmpty()
                if (orderInfo.isBlank()) {
                    fail(context, onProgressVisible, "支付宝支付参数缺失")
                    return@launch
                }
                val activity = context as? Activity
                if (activity == null) {
                    fail(context, onProgressVisible, "当前环境无法拉起支付")
                    return@launch
                }
                onProgressVisible(true, "正在拉起支付宝支付...")
                AliPayManager.pay(activity, orderInfo, callback)
            }
        }
    }

    /**
     * Asks for the order's status once a second, ten times at most. A paid order refreshes the
     * account (VIP state) and is reported as a purchase; an order still unpaid raises the risk
     * dialog.
     */
    private suspend fun confirmPaid(
        order: PaymentOrderCreateData,
        paymentChannel: String,
        packageTitle: String,
        onProgressVisible: (Boolean, String) -> Unit,
        onRiskDialog: () -> Unit,
        onPollingStarted: () -> Unit,
        onPaySuccess: () -> Unit,
    ) {
        onPollingStarted()
        onProgressVisible(true, "支付成功，正在同步会员状态...")
        val orderId = order.order.orderId
        repeat(10) {
            delay(1_000)
            val latest = runCatching { PindouRepository.paymentOrderDetail(orderId) }.getOrNull()
            if (latest?.status == "paid") {
                runCatching { PindouRepository.me() }.onSuccess { UserProfileState.updateFromUserData(it) }
                AttributionReporter.trackPurchase("vip", packageTitle, orderId, paymentChannel, latest.amount)
                AttributionReporter.trackCompleteOrder("vip", packageTitle, orderId, paymentChannel, latest.amount)
                onProgressVisible(false, "")
                onPaySuccess()
                return
            }
        }
        onProgressVisible(false, "")
        onRiskDialog()
    }

    private fun fail(context: Context, onProgressVisible: (Boolean, String) -> Unit, message: String) {
        onProgressVisible(false, "")
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
