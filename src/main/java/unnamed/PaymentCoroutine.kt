/*
 * Suspend block that creates a payment order through PindouRepository and then starts either a
 * WeChat or an Alipay payment. A failed request or a null order hides the three UI flags and shows
 * the error message. An order in mock mode or not paymentReady only hides the loading state. For a
 * usable order, statusText is set, and a ClickAction result callback and a ScreenLambda error
 * notifier are built and handed to the chosen payment manager's callback.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.lanbevik.base.payment.AliPayManager
import com.lanbevik.base.payment.WechatPayManager
import com.lanbevik.base.payment.WechatPayParams
import com.lanbevik.pindou.success.network.PindouRepository
import kotlinx.coroutines.CoroutineScope

class PaymentCoroutine(
    private val goodsId: Long,
    private val payMethod: String,
    private val orderSource: String,
    private val context: Context,
    private val activity: Activity?,
    private val loadingState: MutableState<Boolean>,
    private val statusText: MutableState<String>,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val pendingFlag: MutableState<Boolean>,
    private val processingFlag: MutableState<Boolean>,
    private val resultState: MutableState<Boolean?>,
    private val dialogState: MutableState<UserVipRechargeMethod?>
) : suspend (CoroutineScope) -> Unit {
    public override suspend fun invoke(coroutineScope: CoroutineScope): Unit {
        // runCatching turns any exception from the order request into a null order, handled just
        // below.
        val paymentResult = runCatching {
            PindouRepository.createPaymentOrder(
                productId = goodsId,
                payMethod = payMethod,
                paySource = orderSource,
                deviceType = "android"
            )
        }
        val paymentOrder = paymentResult.getOrNull()
        if (paymentOrder == null) {
            val throwable = paymentResult.exceptionOrNull()
            setPanelVisible(pendingFlag, false)
            setSheetVisible(processingFlag, false)
            setDialogVisible(loadingState, false)
            Toast.makeText(context, throwable?.message ?: "创建支付订单失败", Toast.LENGTH_LONG).show()
            return Unit
        }

        // This exit hides only loadingState, so pendingFlag and processingFlag keep their current
        // values.
        if (paymentOrder.mockMode || !paymentOrder.paymentReady) {
            setDialogVisible(loadingState, false)
            Toast.makeText(context, "支付配置未完成，暂时无法发起支付", Toast.LENGTH_LONG).show()
            return Unit
        }

        // Only the exact string "wechat" picks WeChat. Every other payMethod value takes the
        // Alipay path further down.
        statusText.value = if (payMethod == "wechat") {
            "正在拉起微信支付..."
        } else {
            "正在拉起支付宝支付..."
        }
        val callback = ClickAction(
            paymentOrder,
            payMethod,
            scope,
            pendingFlag,
            processingFlag,
            resultState,
            statusText,
            loadingState,
            dialogState
        )
        val notify = ScreenLambda(context, pendingFlag, processingFlag, loadingState, 5)

        if (payMethod == "wechat") {
            val wechatParams = paymentOrder.wechat
            // Missing WeChat parameters go to the notifier instead of to the payment manager.
            if (wechatParams == null) {
                notify("微信支付参数缺失")
                return Unit
            }
            // On the WeChat path pendingFlag is set to true before pay is called. The Alipay path
            // sets it to false instead.
            setPanelVisible(pendingFlag, true)
            setSheetVisible(processingFlag, false)
            WechatPayManager.pay(
                context = context,
                params = WechatPayParams(
                    appId = wechatParams.appId,
                    partnerId = wechatParams.partnerId,
                    prepayId = wechatParams.prepayId,
                    packageValue = wechatParams.packageValue,
                    nonceStr = wechatParams.nonceStr,
                    timeStamp = wechatParams.timeStamp,
                    sign = wechatParams.sign
                ),
                callback = WechatPayCallback(callback, notify)
            )
            return Unit
        }

        setPanelVisible(pendingFlag, false)
        setSheetVisible(processingFlag, false)
        val orderInfo = paymentOrder.alipay?.orderInfo.orEmpty()
        // A null alipay block or a null orderInfo becomes an empty string through orEmpty, so it
        // reaches the blank check and the notifier.
        if (StringUtils.isBlank(orderInfo)) {
            notify("支付宝支付参数缺失")
        } else {
            AliPayManager.pay(activity, orderInfo, AlipayPayCallback(callback, notify))
        }
        return Unit
    }
}
