/*
 * Creates a server payment order for a bean package, checks that it can be paid, then launches
 * either WeChat Pay or Alipay with the order's parameters. Every failure before launch clears
 * isPaying, shows a toast and returns early, so nothing reaches a payment SDK. The result from
 * either SDK goes through one BeanRechargeLaunchAction, wrapped in a channel-specific callback
 * that also gets the context and isPaying. Any paymentMethod other than "wechat" is handled as
 * Alipay.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.lanbevik.base.payment.AliPayManager
import com.lanbevik.base.payment.WechatPayManager
import com.lanbevik.base.payment.WechatPayParams
import com.lanbevik.pindou.success.network.BeanPackageData
import com.lanbevik.pindou.success.network.PaymentOrderCreateData
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.ui.BeanRechargeUiViewModel
import kotlinx.coroutines.CoroutineScope

internal suspend fun startBeanRechargePayment(
    packageData: BeanPackageData,
    paymentMethod: String,
    context: Context,
    activity: Activity,
    isPaying: MutableState<Boolean>,
    statusMessage: MutableState<String?>,
    scope: CoroutineScope,
    totalAmountFen: Long,
    viewModel: BeanRechargeUiViewModel,
) {
    // runCatching turns any exception from order creation into a failure result, so it does not
    // propagate out of this suspend function.
    val orderResult = runCatching {
        PindouRepository.createPaymentOrder(
            productId = packageData.id,
            payMethod = paymentMethod,
            productType = "beans",
            paySource = "bean_recharge",
        )
    }

    // On failure the paying flag is cleared so the user can try again. The exception message is
    // shown, or fixed text when the message is null, and the return ends the whole function.
    val payOrder: PaymentOrderCreateData = orderResult.getOrElse { error ->
        isPaying.value = false
        Toast.makeText(context, error.message ?: "创建订单失败", Toast.LENGTH_LONG).show()
        return
    }

    // Even when order creation succeeds, an order in mock mode or not marked ready is refused
    // before any SDK is called.
    if (payOrder.mockMode || !payOrder.paymentReady) {
        isPaying.value = false
        Toast.makeText(context, "支付配置未完成，暂时无法发起支付", Toast.LENGTH_LONG).show()
        return
    }

    // Only the exact string "wechat" selects WeChat; any other value takes the Alipay text here
    // and the Alipay branch below.
    statusMessage.value = if (paymentMethod == "wechat") {
        "正在拉起微信支付..."
    } else {
        "正在拉起支付宝支付..."
    }

    // Shared handler for the result of either payment channel
    val onPayResult = BeanRechargeLaunchAction(
        scope,
        statusMessage,
        totalAmountFen,
        packageData,
        payOrder,
        paymentMethod,
        viewModel,
        isPaying,
    )

    if (paymentMethod == "wechat") {
        val wechatOrder = payOrder.wechat
        if (wechatOrder == null) {
            showPaymentToast(context, isPaying, "微信支付参数缺失")
            return
        }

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
            PayCallbackImpl(onPayResult, context, isPaying),
        )
    } else {
        val alipayOrder = payOrder.alipay
        // A null alipay block or a null orderInfo becomes an empty string, so one blank check
        // covers null, empty and whitespace-only order info.
        val orderInfo = alipayOrder?.orderInfo.orEmpty()
        if (orderInfo.isBlank()) {
            showPaymentToast(context, isPaying, "支付宝支付参数缺失")
            return
        }
        // Alipay is launched with the Activity, while WeChat only receives the Context.
        AliPayManager.pay(
            activity,
            orderInfo,
            AlipayPayCallback(onPayResult, context, isPaying),
        )
    }
}
