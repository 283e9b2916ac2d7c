/*
 * Starts WeChat Pay through the WeChat open SDK and reports the outcome to a PayCallback kept in
 * one shared field. pay stores the callback and launches the request. The result arrives later
 * through handleResp, which fires that callback once and clears it. Only one payment can be
 * pending, because a second pay call replaces the stored callback.
 */
package com.lanbevik.base.payment

import android.content.Context
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WechatPayManager {

    private const val PROVIDER = "wechat"

    private var callback: PayCallback? = null

    fun pay(
        context: Context,
        params: WechatPayParams,
        callback: PayCallback
    ) {
        this.callback = callback

        val api = WXAPIFactory.createWXAPI(context.applicationContext, params.appId, true)
        api.registerApp(params.appId)
        // The callback is cleared before the error is reported, so a later response cannot fire it
        // a second time.
        if (!api.isWXAppInstalled) {
            this.callback = null
            callback.onError(
                PayResult(
                    provider = PROVIDER,
                    code = PayResult.CODE_FAILED,
                    message = "WeChat is not installed"
                )
            )
            return
        }

        val request = PayReq().apply {
            appId = params.appId
            partnerId = params.partnerId
            prepayId = params.prepayId
            packageValue = params.packageValue
            nonceStr = params.nonceStr
            timeStamp = params.timeStamp
            sign = params.sign
        }

        // When the request starts, nothing is reported here; the outcome comes only through
        // handleResp.
        val started = api.sendReq(request)
        if (!started) {
            this.callback = null
            callback.onError(
                PayResult(
                    provider = PROVIDER,
                    code = PayResult.CODE_FAILED,
                    message = "Failed to launch WeChat Pay"
                )
            )
        }
    }

    fun handleResp(resp: BaseResp?) {
        // Responses of other types are ignored, so they do not use up the pending payment
        // callback.
        if (resp == null || resp.type != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return
        }

        val result = PayResult(
            provider = PROVIDER,
            code = resp.errCode,
            message = resp.errStr.orEmpty()
        )
        // The callback is taken and cleared before dispatch, so a duplicate response finds null
        // and is dropped.
        val payCallback = callback
        callback = null

        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> payCallback?.onSuccess(result)
            BaseResp.ErrCode.ERR_USER_CANCEL -> payCallback?.onCancel(result)
            else -> payCallback?.onError(result)
        }
    }

    /**
     * Lets callers drop the pending callback, so a late response reaches no callback.
     */
    fun clearPendingCallback() {
        callback = null
    }
}
